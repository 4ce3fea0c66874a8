package com.dorroro.home.ui.mylist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.dorroro.home.ui.browse.BrowseFragment
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.home.ui.home.menu.MyListFilterFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.OffsetDateTime
import java.io.File
import java.io.FileOutputStream

/** My list from the words of the home screen's bottom bar: the watchlist tab, and its filter menu (drawn in the opaque drawer) leaving movies out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyListScreenTest : FromMainActivity() {
    /** The browse grid of the tab shown in [myList]. */
    private fun shownGrid(myList: MyListFragment): BrowseFragment? =
        myList.childFragmentManager.fragments.filterIsInstance<BrowseFragment>()
            .firstOrNull { it.isResumed && it.arguments?.getString("title") == "Watchlist" }

    private fun BrowseFragment.titles() = pagingAdapter.snapshot().map { (it as EntityBase).general?.title }

    /** The view in this one that shows [text], laid out. */
    private fun View.shown(text: String): View? = when {
        this is TextView && this.text.toString() == text && width > 0 -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shown(text) }
        else -> null
    }

    @Test
    fun theWatchlistTabFollowsTheFilterMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val now = OffsetDateTime.now()
        Thread {
            val db = MVDatabase.instance
            db.movieDao().insert(MovieEntity(ids = Ids(900003), general = GeneralInfo("Iron Meridian"), rating = Rating(), userAction = UserAction(watchlist_at = now)))
            db.showDao().insert(ShowEntity(ids = Ids(910001), general = GeneralInfo("The Lantern Keepers"), rating = Rating(), userAction = UserAction(watchlist_at = now),
                releaseTimeZone = null, firstRelease = null, releaseCountry = null, network = null, releaseWeekDay = null,
                lastWatchedEpisodeId = null, lastWatchedMs = null, unwatchedCount = null, notify = false, status = "Ended"))
        }.apply { start(); join() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment

        // The bottom bar shows its items' words; its "My list" opens the tabs; the third is the watchlist.
        home.binding.bottomAppBar!!.shown("My list")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val myList = host.childFragmentManager.primaryNavigationFragment as MyListFragment
        myList.binding.viewPager.currentItem = 2
        until { (shownGrid(myList)?.pagingAdapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("Iron Meridian", "The Lantern Keepers"), shownGrid(myList)!!.titles())

        // The filter icon opens the filter menu in the side drawer; leaving movies out rebuilds the tabs.
        myList.binding.rightIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag")!!
        val filter = menu.childFragmentManager.fragments.filterIsInstance<MyListFilterFragment>().single()
        // A screenshot of the drawer: its entries over an opaque background, not over the screen behind it.
        val drawer = menu.requireView()
        val shot = Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888).also { drawer.draw(Canvas(it)) }
        File("target/screenshots").mkdirs()
        FileOutputStream("target/screenshots/drawer.png").use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        for (x in 0 until shot.width step 8) for (y in 0 until shot.height step 8) assertEquals(255, Color.alpha(shot.getPixel(x, y)))
        assertNotNull(drawer.shown("Movies"))
        filter.binding.moviesCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        myList.binding.viewPager.currentItem = 2
        until { shownGrid(myList)?.pagingAdapter?.itemCount == 1 }
        assertEquals(listOf("The Lantern Keepers"), shownGrid(myList)!!.titles())
    }
}
