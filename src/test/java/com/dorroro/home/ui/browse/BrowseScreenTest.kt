package com.dorroro.home.ui.browse

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityBase
import com.dorroro.detail.ui.MovieDetailFragment
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.home.ui.home.menu.FilterMenuFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import model.CategorySelectedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import java.time.Duration
import com.uwetrottmann.tmdb2.enumerations.SortBy

/** Browse from the home screen: a genre's pages, the side menu's year, sort and vote choices reloading them, the empty view, a card opening its detail. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreenTest : FromMainActivity() {
    private fun BrowseFragment.titles() = pagingAdapter.snapshot().map { (it as EntityBase).general?.title }

    @Test
    fun aGenresPagesReloadWithTheYearFilter() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment

        // A panel header opens browse with its category (here the Drama genre).
        home.onItemSelected(CategorySelectedEvent(0, CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie, 18, CategoryEntity.SourceType.Genre, "Drama")))
        shadowOf(Looper.getMainLooper()).idle()
        val browse = host.childFragmentManager.primaryNavigationFragment as BrowseFragment
        until { browse.pagingAdapter.itemCount == 2 }
        assertEquals(listOf("Northbound Silence", "Harbor Lights"), browse.titles())

        // The toolbar's filter opens the filter menu in the side drawer; its year row a year picker.
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        shadowOf(Looper.getMainLooper()).idle()
        val filterMenu = browse.menuManager!!
        assertTrue(filterMenu.isVisible)
        filterMenu.binding.layoutSelectYear.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(null, LocalDate.now().year - 2019 + 1, 0)
        shadowOf(Looper.getMainLooper()).idle()

        until { browse.pagingAdapter.itemCount == 1 }
        assertEquals(listOf("Harbor Lights"), browse.titles())
        assertEquals("2019", filterMenu.binding.textYearValue.text.toString())

        // A year with no title shows the empty view.
        filterMenu.binding.layoutSelectYear.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, LocalDate.now().year - 1975 + 1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        until { browse.binding.emptyView.visibility == View.VISIBLE }
        assertEquals("Nothing found in Drama", browse.binding.emptyView.contentText.text.toString())
    }

    @Test
    fun aMovieSearchListsItsResultsOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        home.onItemSelected(CategorySelectedEvent(0, CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie, 0, CategoryEntity.SourceType.Search, "Harbor")))
        shadowOf(Looper.getMainLooper()).idle()
        val browse = host.childFragmentManager.primaryNavigationFragment as BrowseFragment
        until { browse.pagingAdapter.itemCount > 0 }
        // The search's one page is the whole list: the list's end asks for no more.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertEquals(listOf("Harbor Lights"), browse.titles())
    }

    @Test
    fun theSortAndVoteChoicesReloadTheList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        home.onItemSelected(CategorySelectedEvent(0, CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie, 18, CategoryEntity.SourceType.Genre, "Drama")))
        shadowOf(Looper.getMainLooper()).idle()
        val browse = host.childFragmentManager.primaryNavigationFragment as BrowseFragment
        until { browse.titles() == listOf("Northbound Silence", "Harbor Lights") }
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        shadowOf(Looper.getMainLooper()).idle()
        val filterMenu = browse.menuManager!!

        // The sort row opens the sort choices in the drawer; the least popular first reverses the list.
        filterMenu.binding.sortLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sortBy = filterMenu.sortOptions
        assertTrue(sortBy.isVisible)
        fun row() = sortBy.binding.sortList.findViewHolderForAdapterPosition(SortBy.values().indexOf(SortBy.POPULARITY_ASC))
        until { row() != null }
        row()!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        until { browse.titles() == listOf("Harbor Lights", "Northbound Silence") }

        // The vote row's picker: "≥ 7" leaves the one rated 7.2.
        filterMenu.binding.layoutVoteAverage.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 0)
        shadowOf(Looper.getMainLooper()).idle()
        until { browse.titles() == listOf("Harbor Lights") }
        assertEquals("\u2265 7", filterMenu.binding.textVoteAvergareValue.text.toString())

        // A card opens its title's detail.
        until { browse.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        browse.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(com.dorroro.ads.R.id.movieDetailFragment, host.navController.currentDestination?.id)
        // The detail's loads end before the test does, so none fails into the next test as its hosts stop.
        val detail = host.childFragmentManager.primaryNavigationFragment as MovieDetailFragment
        until { detail.binding.traktRating.text.isNotEmpty() && detail.castAdapter.itemCount > 0 && detail.recommendAdapter.itemCount > 0 }
    }
}
