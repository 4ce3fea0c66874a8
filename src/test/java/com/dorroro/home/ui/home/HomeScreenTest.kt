package com.dorroro.home.ui.home

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PanelAdapter
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import model.CategorySelectedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen as the app starts on it: its panels filled from the stand-ins, a card opening its detail. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : FromMainActivity() {
    @Test
    fun panelsAreFilledAndACardOpensItsDetail() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val panels = home.binding.homeRecyclerView

        // The seeded category "Popular shows" gets its panel, and its row of cards from the TMDB stand-in.
        fun showsRow(): RecyclerView? {
            val position = (panels.adapter as PanelAdapter).currentList
                .indexOfFirst { (it as? CategorySelectedEvent)?.category?.name == "Popular shows" }
            if (position < 0) return null
            panels.scrollToPosition(position)
            return panels.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.mv_rv)
        }
        until { (showsRow()?.childCount ?: 0) > 0 }

        showsRow()!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(com.dorroro.ads.R.id.showDetailFragment, host.navController.currentDestination?.id)
    }
}
