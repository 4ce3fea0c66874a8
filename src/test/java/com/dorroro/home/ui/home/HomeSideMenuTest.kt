package com.dorroro.home.ui.home

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.navigation.fragment.NavHostFragment
import com.domain.persistence.entities.ShowEntity
import com.dorroro.home.ui.homeTv.SearchFragment
import com.dorroro.home.ui.homeTv.TvSearchActivity
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's menu entries: the categories button in portrait, the side menu in landscape. */
@RunWith(RobolectricTestRunner::class)
class HomeSideMenuTest : FromMainActivity() {
    /** Clicks [entry] on the home screen of [activity] and returns the destination it opened, then goes back home. */
    private fun open(activity: MainActivity, entry: (HomeFragment) -> Unit): Int? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        entry(host.childFragmentManager.primaryNavigationFragment as HomeFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host.navController.currentDestination?.id.also { host.navController.popBackStack(); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        // Portrait: the categories button (the bottom bar's settings and my list run in FromSettings and MyListScreenTest).
        val portrait = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(R.id.categoriesFragment, open(portrait.get()) { it.binding.fab.performClick() })
        portrait.pause().stop().destroy()

        // Landscape: the side menu; its search opens the TV search screen.
        RuntimeEnvironment.setQualifiers("+land")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for ((entry, destination) in listOf(R.id.homeMenuItem to R.id.categoriesFragment, R.id.categories_menu to R.id.categoriesFragment,
            R.id.myList to R.id.mylistFragment, R.id.setting_menu to R.id.settingsFragment))
            assertEquals(app.resources.getResourceEntryName(destination), destination, open(activity) { it.requireView().findViewById<View>(entry)!!.performClick() })
        activity.findViewById<View>(R.id.search_menu)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TvSearchActivity::class.java.name, started.component?.className)

        // Typed into the TV search, a query gives the TMDB stand-in's results: its shows row.
        val search = Robolectric.buildActivity(TvSearchActivity::class.java, started).setup().get()
        search.findViewById<EditText>(androidx.leanback.R.id.lb_search_text_editor)!!.setText("Lantern")
        val rows = (search.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchFragment).resultsAdapter
        until { rows.size() == 2 }
        assertEquals(listOf("The Lantern Keepers"), ((rows.get(1) as ListRow).adapter as ArrayObjectAdapter).unmodifiableList<ShowEntity>().map { it.general.title })
    }
}
