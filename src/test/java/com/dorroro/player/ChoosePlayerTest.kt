package com.dorroro.player

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.clicks.MenuFragment
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.StreamEntity
import com.dorroro.player.ui.PlayerMenuFragment
import com.prisator.App
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackRequest
import stubs.Hosts
import ui.player.adapter.PlayerMenuAdapter

/**
 * The player menu page from the app's start, as the stream list hands it a stream (in the drawer's menu): a missing
 * player's row offers Install, which opens its store page; once installed, choosing it and pressing Play hands it the stream.
 */
@RunWith(RobolectricTestRunner::class)
class ChoosePlayerTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        Hosts.start(app)
    }

    @After
    fun stop() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        PlayerManager.getInstance().setType("exoplayer")
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aMissingPlayerOpensItsStorePageAndTheChosenPlayerGetsTheStream() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val subtitle = PlaybackRequest.Download("http://127.0.0.1/night.train.srt", "night.train.srt", "srt", "en")
        val request = PlaybackRequest(StreamEntity("http://127.0.0.1/night.train.mkv"), "Night Train", listOf(subtitle), 5_400_000L)
        val menu = PlayerMenuFragment().apply { arguments = bundleOf("playData" to request) }
        MenuFragment.MenuFragmentLocator.findMenu(activity)!!.showMenu(menu)
        shadowOf(Looper.getMainLooper()).idle()

        val list = menu.binding.recyclerView
        fun row(source: String): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val position = (list.adapter as PlayerMenuAdapter).currentList.indexOfFirst { it.source == source }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(listOf("exoplayer", "mxplayer", "vlc"), (list.adapter as PlayerMenuAdapter).currentList.map { it.source })

        // VLC is not installed: its row swaps Play for Install, which opens VLC's store page.
        row("vlc").performClick()
        assertEquals(View.GONE, menu.binding.btnPlay.visibility)
        assertEquals(View.VISIBLE, menu.binding.btnInstall.visibility)
        menu.binding.btnInstall.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=org.videolan.vlc", store.dataString)

        // Installed, VLC can be chosen, and Play hands it the stream with its subtitle.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.videolan.vlc" })
        row("vlc").performClick()
        assertEquals(View.VISIBLE, menu.binding.btnPlay.visibility)
        assertEquals("vlc", PlayerManager.getInstance().getType())
        menu.binding.btnPlay.performClick()
        val play = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("org.videolan.vlc.gui.video.VideoPlayerActivity", play.component!!.className)
        assertEquals("http://127.0.0.1/night.train.mkv", play.dataString)
        assertEquals("http://127.0.0.1/night.train.srt", play.getStringExtra("subtitles_location"))
    }
}
