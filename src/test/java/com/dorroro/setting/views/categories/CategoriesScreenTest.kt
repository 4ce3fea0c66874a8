package com.dorroro.setting.views.categories

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Source
import com.google.android.material.chip.Chip
import com.norbelor.starone.R
import com.dorroro.home.ui.browse.BrowseFragment
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The categories screen from the app's start: the TMDB tab shows the source's categories as chips; tapping an unstored one
 * stores it (the tab badge counts it) and tapping it again removes it; a long press opens the category in Browse.
 */
@RunWith(RobolectricTestRunner::class)
class CategoriesScreenTest : FromMainActivity() {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) } while (!done() && System.currentTimeMillis() < end)
    }

    private lateinit var host: NavHostFragment

    /** Starts the app and opens the categories screen as the settings entry does; its TMDB tab, once filled. */
    private fun openTmdbTab(): Pair<CategoriesFragment, CategoriesTabFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(com.dorroro.ads.R.id.categoriesFragment)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is CategoriesFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as CategoriesFragment
        idleUntil { screen.childFragmentManager.fragments.any { it is CategoriesTabFragment } }
        val tab = screen.childFragmentManager.fragments.filterIsInstance<CategoriesTabFragment>().single()
        idleUntil { tab.binding.groupMovies.childCount > 0 && tab.binding.groupShows.childCount > 0 }
        return screen to tab
    }

    @Test
    fun aLongPressedChipOpensItsCategoryInBrowse() {
        val (_, tab) = openTmdbTab()
        val chip = tab.binding.groupShows.getChildAt(0) as Chip
        val category = chip.tag as CategoryEntity
        chip.performLongClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is BrowseFragment }
        val browse = host.childFragmentManager.primaryNavigationFragment as BrowseFragment
        assertEquals(category, browse.requireArguments().getParcelable<CategoryEntity>("categoryEntity"))
        assertEquals(category.name, browse.requireArguments().getString("title"))
    }

    @Test
    fun aTappedChipIsStoredAndATappedAgainOneRemoved() {
        val (screen, tab) = openTmdbTab()

        // Room refuses the main thread; the test reads the table from another one.
        fun stored() = runBlocking(Dispatchers.IO) { MVDatabase.instance.categoryDao().getBySource(Source.TMDB).map { it.name } }
        fun badge() = screen.binding.categorizedTabsRg.getBadge(R.id.action_tmdb)?.number
        val before = stored()
        val chips = tab.binding.groupMovies
        val chip = chips.getChildAt(chips.childCount - 1) as Chip
        val category = chip.tag as CategoryEntity
        assertTrue(!chip.isChecked && category.name !in before)

        chip.performClick()
        idleUntil { category.name in stored() && badge() == before.size + 1 }
        assertEquals((before + category.name).toSet(), stored().toSet())
        assertEquals(before.size + 1, badge())

        chip.performClick()
        idleUntil { category.name !in stored() }
        assertEquals(before.toSet(), stored().toSet())
    }
}
