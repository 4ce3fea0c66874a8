package com.dorroro.detail.ui.menu

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.ui.clicks.MenuFragment
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.dorroro.detail.ui.MovieDetailFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A movie's detail menu, opened from its detail screen's button into the side menu: with pref_enable_scraper on, its
 * scrapers entry opens the stream screen for the movie (the discover links are DetailScreensTest's).
 */
@RunWith(RobolectricTestRunner::class)
class MenuDetailScreenTest : FromMainActivity() {
    @Test
    fun theScrapersEntryOpensTheStreams() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_scraper", true)
            .putBoolean("pref_show_disclaimer", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val sideMenu = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as MenuFragment
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())

        fun openMenu(): MenuDetailFragment {
            nav.navigate(R.id.movieDetailFragment, bundleOf("movieEntity" to movie, "title" to "Harbor Lights"))
            shadowOf(Looper.getMainLooper()).idle()
            val detail = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as MovieDetailFragment
            detail.binding.floatingActionButton!!.performClick()
            var menu: MenuDetailFragment? = null
            until {
                menu = sideMenu.childFragmentManager.fragments.filterIsInstance<MenuDetailFragment>().firstOrNull()
                menu?.let { it.binding.discoverItems.childCount == 4 && it.binding.streamingItems.childCount == 1 } == true
            }
            return menu!!
        }

        openMenu().binding.streamingItems.getChildAt(0).performClick()
        until { nav.currentDestination?.id == R.id.streamFragment }
        assertEquals("Harbor Lights", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        // The entry carries the movie as the detail screen loaded it.
        assertEquals(900001, (nav.currentBackStackEntry!!.arguments!!.getParcelable("entity", EntityBase::class.java) as MovieEntity).ids!!.tmdbid)
    }
}
