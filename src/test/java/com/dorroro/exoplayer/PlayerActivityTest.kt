package com.dorroro.exoplayer

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.dorroro.player.ui.PlayerMenuFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import okio.Buffer
import stubs.Hosts
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The player screen as the app starts it: from the app's start to Harbor Lights' file stream, the player menu's Play
 * (ExoPlayer) starts it; the stream's bytes are the media host's answer, which each test makes.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest : FromMainActivity() {
    private val asked = LinkedBlockingQueue<RecordedRequest>()
    private val answer = CountDownLatch(1)

    @After
    fun close() = answer.countDown()

    /** Play in the player menu the drawer shows, and the player screen started with the intent MainActivity started. */
    private fun play(menu: PlayerMenuFragment = inDrawer()): PlayerActivity {
        menu.binding.btnPlay.performClick()
        return Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun theStreamPlaysWithItsHeadersAndSubtitleLocksAsksBeforeQuittingAndEndsOnASourceError() {
        openSubtitles(1).binding.subtitlesList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The stream's host answers the player, when let, with bytes that are no video.
        Hosts.answer = answer@{ request ->
            if (!request.path!!.startsWith("/pages/file/")) return@answer null
            asked.offer(request)
            answer.await(10, TimeUnit.SECONDS)
            MockResponse().setHeader("Content-Type", "video/mp4").setBody("no video here")
        }

        val activity = play()
        val player = activity.playerManager!!.player!!
        val item = player.currentMediaItem!!.localConfiguration!!
        assertEquals(Hosts.url("pages/file/900001-720p.mp4"), item.uri.toString())
        assertEquals(Hosts.url("opensubtitles/files/1001.vtt"), item.subtitleConfigurations[0].uri.toString())
        assertEquals(MimeTypes.TEXT_VTT, item.subtitleConfigurations[0].mimeType)
        assertEquals("Harbor Lights", activity.findViewById<TextView>(R.id.videoTitle).text.toString())
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        // ExoPlayer fetches the stream with its request headers.
        assertEquals(Hosts.url("pages/atlas/?id=900001"), asked.poll(10, TimeUnit.SECONDS)!!.getHeader("Referer"))

        // Lock: no controller and no double tap; a tap on the screen shows the unlock button, which undoes it.
        val view = activity.playerView!!
        val unlock = activity.findViewById<View>(R.id.unLockBtn)
        activity.findViewById<View>(R.id.lockBtn).performClick()
        assertFalse(view.useController)
        assertFalse(view.doubleTapEnabled)
        activity.findViewById<View>(R.id.root).performClick()
        assertEquals(View.VISIBLE, unlock.visibility)
        unlock.performClick()
        assertTrue(view.useController)
        assertTrue(view.doubleTapEnabled)
        assertEquals(View.INVISIBLE, unlock.visibility)

        // BACK first hides the controller the unlock showed, then asks before leaving; "No" stays.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        val quit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.exit_player_desciption), quit.findViewById<TextView>(android.R.id.message)!!.text.toString())
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(quit.isShowing || activity.isFinishing)

        // The source can't be decoded: the error dialog's "No" ends the player with the position reached.
        answer.countDown()
        var error = ShadowDialog.getLatestDialog()
        // The player's own thread runs on the test's clock: let it move on.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            error = ShadowDialog.getLatestDialog()
            if (error !== quit) break
            Thread.sleep(50)
        }
        (error as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("user", shadowOf(activity).resultIntent.getStringExtra("end_by"))
        assertEquals(player.currentPosition, shadowOf(activity).resultIntent.getLongExtra("position", -1))
    }

    @Test
    fun leavingThePlayerAndComingBackKeepsItsPlayer() {
        openStreams().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Hosts.answer = { if (it.path!!.startsWith("/pages/file/")) MockResponse().also { _ -> answer.await(10, TimeUnit.SECONDS) } else null }
        inDrawer<PlayerMenuFragment>().binding.btnPlay.performClick()
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        val player = controller.get().playerManager!!.player!!

        // Another app in front and back again: the same player goes on.
        controller.pause().stop().restart().start().resume()
        assertSame(player, controller.get().playerManager!!.player)
    }

    @Test
    fun aStreamWhoseAudioNoDecoderPlaysEndsThePlayerAsUnsupported() {
        // A tap on the file stream: the player menu without a subtitle.
        openStreams().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // An MP3 stream: twenty silent frames (MPEG-1 layer III, 128 kbit/s, 44.1 kHz: 417 bytes each).
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte() }
        val mp3 = Buffer().apply { repeat(20) { write(frame) } }
        Hosts.answer = { if (it.path!!.startsWith("/pages/file/")) MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(mp3.copy()) else null }
        val activity = play()

        // The test device has no decoder: ExoPlayer's tracks show the audio unsupported, and the player ends.
        for (i in 0 until 100) {
            if (activity.isFinishing) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("audio_codecs_not_support", shadowOf(activity).resultIntent.getStringExtra("end_by"))
        assertEquals(0L, shadowOf(activity).resultIntent.getLongExtra("position", -1))
        assertEquals(activity.getString(R.string.error_unsupported_audio), ShadowToast.getTextOfLatestToast())
    }
}
