package com.dorroro.player

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import com.dorroro.player.ui.PlayerMenuFragment
import com.prisator.FromMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Hosts
import ui.player.adapter.PlayerMenuAdapter

/**
 * The player menu page from the app's start, as the stream list hands it a stream with its chosen subtitle (in the
 * drawer's menu): a missing player's row offers Install, which opens its store page; once installed, choosing it and
 * pressing Play hands it the stream and the subtitle.
 */
@RunWith(RobolectricTestRunner::class)
class ChoosePlayerTest : FromMainActivity() {
    @Test
    fun aMissingPlayerOpensItsStorePageAndTheChosenPlayerGetsTheStream() {
        openSubtitles(1).binding.subtitlesList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val menu = inDrawer<PlayerMenuFragment>()
        val list = menu.binding.recyclerView
        fun row(source: String): View {
            val position = (laidOut(list).adapter as PlayerMenuAdapter).currentList.indexOfFirst { it.source == source }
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
        assertEquals(Hosts.url("pages/file/900001-720p.mp4"), play.dataString)
        assertEquals(Hosts.url("opensubtitles/files/1001.vtt"), play.getStringExtra("subtitles_location"))
    }
}
