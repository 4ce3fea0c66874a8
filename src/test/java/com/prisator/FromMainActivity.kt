package com.prisator

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.adapter.PanelAdapter
import app.ui.clicks.MenuFragment
import com.domain.persistence.entities.EntityBase
import com.dorroro.detail.ui.MovieDetailFragment
import com.dorroro.detail.ui.menu.MenuDetailFragment
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.player.PlayerManager
import com.dorroro.player.ui.PlayerMenuFragment
import com.dorroro.stream.ui.StreamFragment
import com.dorroro.stream.ui.SubtitlesBottomSheet
import com.norbelor.starone.R
import model.CategorySelectedEvent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubs.Hosts
import ui.player.adapter.PlayerMenuAdapter
import java.time.Duration

/**
 * The start and clean-up of a test that starts MainActivity against the stand-ins: the hosts started and WorkManager
 * bound to this test's application; afterwards the hosts stopped, WorkManager let go, the process-wide database dropped
 * and the default player put back. [until] waits with the main looper's clock moving. The rest are a user's ways from
 * the start: the home screen, a link of the app's own, a home card, Harbor Lights' card to its detail, the detail's menu
 * button, its Scrapers entry to the stream list, a long press on a stream to its subtitles; [inDrawer] is what the side
 * menu shows.
 */
abstract class FromMainActivity {
    protected val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun startTheStandIns() {
        Hosts.start(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @After
    fun stopTheStandIns() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        AppViewModels.close()
        PlayerManager.getInstance().defaultPlayer = "ExoPlayer"
    }

    protected fun until(condition: () -> Boolean) {
        repeat(1200) { if (condition()) return; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) }
        assertTrue("timed out", condition())
    }

    protected lateinit var host: NavHostFragment
    protected val activity get() = host.requireActivity() as MainActivity

    protected fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    protected fun openHome(): HomeFragment = start(null) as HomeFragment

    /** MainActivity started by a VIEW intent for a link the app handles (mmat://detail/...), as the TV search's results start it. */
    protected fun openLink(link: String): Fragment? = start(Intent(Intent.ACTION_VIEW, Uri.parse(link))).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun start(intent: Intent?): Fragment? {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return screen()
    }

    /** Taps [title]'s card in the home panel [panel]. */
    protected fun tapCard(home: HomeFragment, panel: String, title: String) {
        val panels = home.binding.homeRecyclerView
        fun card(): View? {
            val at = (panels.adapter as PanelAdapter).currentList.indexOfFirst { (it as? CategorySelectedEvent)?.category?.name == panel }
            val row = panels.also { it.scrollToPosition(at) }.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<RecyclerView>(R.id.mv_rv)
            val card = (row?.adapter as? ListAdapter<*, *>)?.currentList?.indexOfFirst { (it as EntityBase).general?.title == title } ?: -1
            return if (card < 0) null else row!!.also { it.scrollToPosition(card) }.findViewHolderForAdapterPosition(card)?.itemView
        }
        until { card() != null }
        card()!!.performClick()
    }

    protected fun openMovie(home: HomeFragment = openHome()): MovieDetailFragment {
        tapCard(home, "Popular movies", "Harbor Lights")
        until { (screen() as? MovieDetailFragment)?.view != null && (screen() as MovieDetailFragment).binding.movie != null }
        return screen() as MovieDetailFragment
    }

    protected inline fun <reified F : Fragment> inDrawer(): F {
        val menu = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as MenuFragment
        until { menu.childFragmentManager.fragments.any { it is F && it.view != null } }
        return menu.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    protected fun openDetailMenu(): MenuDetailFragment {
        openMovie().binding.floatingActionButton.performClick()
        return inDrawer<MenuDetailFragment>().also { menu -> until { menu.binding.streamingItems.childCount == 1 } }
    }

    /** The stream list, laid out once both of Harbor Lights' streams are in. */
    protected fun openStreams(): RecyclerView {
        openDetailMenu().binding.streamingItems.getChildAt(0).performClick()
        until { (screen() as? StreamFragment)?.view != null && (screen() as StreamFragment).binding.recyclerView.adapter!!.itemCount >= 2 }
        return laidOut((screen() as StreamFragment).binding.recyclerView)
    }

    /** The second stream's subtitle sheet, once it lists [count] subtitles. */
    protected fun openSubtitles(count: Int): SubtitlesBottomSheet {
        openStreams().findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        fun sheet() = host.childFragmentManager.findFragmentByTag("file_items_bottom_sheet") as? SubtitlesBottomSheet
        until { sheet()?.view != null && sheet()!!.binding.subtitlesList.adapter!!.itemCount >= count }
        return sheet()!!.also { laidOut(it.binding.subtitlesList) }
    }

    protected fun <V : View> laidOut(view: V): V {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        return view.also { it.layout(0, 0, 1080, 1920) }
    }

    /** MX Player installed, Harbor Lights' file stream tapped, MX Player's row and Play: what the activity started for its result. */
    protected fun playInMxPlayer(): ShadowActivity.IntentForResult {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mxtech.videoplayer.ad" })
        openStreams().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val menu = inDrawer<PlayerMenuFragment>()
        val list = laidOut(menu.binding.recyclerView)
        list.findViewHolderForAdapterPosition((list.adapter as PlayerMenuAdapter).currentList.indexOfFirst { it.source == "mxplayer" })!!.itemView.performClick()
        menu.binding.btnPlay.performClick()
        return shadowOf(activity).nextStartedActivityForResult
    }
}
