package com.dorroro.home.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PanelAdapter
import com.dorroro.detail.ui.MovieDetailFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import model.CategorySelectedEvent
import model.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen as the app starts on it: its panels filled from the stand-ins (signed out, the Trakt promotion first),
 * a card opening its detail with the title in the toolbar, and a title added to the watchlist there shown in the
 * Watchlist row on going back.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : FromMainActivity() {
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun aCardOpensItsDetailAndTheWatchlistRowShowsItOnGoingBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // The row of the seeded category [name], its cards from the stand-ins.
        fun row(name: String): RecyclerView? {
            val panels = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding.homeRecyclerView
            val position = (panels.adapter as PanelAdapter).currentList
                .indexOfFirst { (it as? CategorySelectedEvent)?.category?.name == name }
            if (position < 0) return null
            panels.scrollToPosition(position)
            return panels.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.mv_rv)
        }
        until { (row("Popular movies")?.childCount ?: 0) > 0 }
        // Signed out of Trakt, the first panel is the Trakt promotion; a card shows its title and release date.
        assertTrue((host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding.homeRecyclerView.let { it.adapter as PanelAdapter }.currentList[0] is ImageItem)
        assertEquals(listOf("Iron Meridian", "2024-07-12"), row("Popular movies")!!.getChildAt(0).texts())

        row("Popular movies")!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as MovieDetailFragment
        assertEquals("Iron Meridian", activity.supportActionBar!!.title)

        detail.binding.addToWatchlistButton.performClick()
        until { detail.binding.addToWatchlistButton.colorFilter != null }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        until { row("Watchlist")?.texts()?.contains("Iron Meridian") == true }
    }
}
