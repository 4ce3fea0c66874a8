package com.dorroro.setting.views.categories

import androidx.preference.Preference
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Source
import com.google.android.material.chip.Chip
import com.norbelor.starone.R
import com.dorroro.home.ui.browse.BrowseFragment
import com.dorroro.setting.FromSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The categories screen from the app's start: the TMDB tab shows the source's categories as chips; tapping an unstored one
 * stores it (the tab badge counts it) and tapping it again removes it; a long press opens the category in Browse.
 */
@RunWith(RobolectricTestRunner::class)
class CategoriesScreenTest : FromSettings() {
    /** Starts the app and opens the categories screen from the settings entry; its TMDB tab, once filled. */
    private fun openTmdbTab(): Pair<CategoriesFragment, CategoriesTabFragment> {
        openSettings().findPreference<Preference>("pref_categories_header")!!.performClick()
        until { (screen() as? CategoriesFragment)?.childFragmentManager?.fragments?.any { it is CategoriesTabFragment } == true }
        val screen = screen() as CategoriesFragment
        val tab = screen.childFragmentManager.fragments.filterIsInstance<CategoriesTabFragment>().single()
        until { tab.view != null && tab.binding.groupMovies.childCount > 0 && tab.binding.groupShows.childCount > 0 }
        return screen to tab
    }

    @Test
    fun aLongPressedChipOpensItsCategoryInBrowse() {
        val (_, tab) = openTmdbTab()
        val chip = tab.binding.groupShows.getChildAt(0) as Chip
        val category = chip.tag as CategoryEntity
        chip.performLongClick()
        until { screen() is BrowseFragment }
        val browse = screen() as BrowseFragment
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
        until { category.name in stored() && badge() == before.size + 1 }
        assertEquals((before + category.name).toSet(), stored().toSet())
        assertEquals(before.size + 1, badge())

        chip.performClick()
        until { category.name !in stored() }
        assertEquals(before.toSet(), stored().toSet())
    }
}
