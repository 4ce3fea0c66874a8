package com.dorroro.exoplayer

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.StreamEntity
import com.dorroro.player.PlayerManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.norbelor.starone.R
import com.prisator.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.prisator.App
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import okio.Buffer
import stubs.Hosts
import playback.PlaybackRequest
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val media = MockWebServer()
    private val asked = LinkedBlockingQueue<RecordedRequest>()
    private val answer = CountDownLatch(1)

    /** WorkManager is bound to this test's application (the home screen queues work) and let go after. */
    @Before
    fun bindWorkManager() {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        Hosts.start(app)
    }

    @After
    fun close() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        PlayerManager.getInstance().setType("exoplayer")
        answer.countDown()
        media.shutdown()
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theStreamPlaysWithItsHeadersAndSubtitleLocksAsksBeforeQuittingAndEndsOnASourceError() {
        // The stream's host answers, when let, with bytes that are no video.
        media.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.offer(request)
                answer.await(10, TimeUnit.SECONDS)
                return MockResponse().setHeader("Content-Type", "video/mp4").setBody("no video here")
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stream = StreamEntity(media.url("/night.train.mp4").toString()).apply { headers = mapOf("User-Agent" to "starone") }
        val subtitle = PlaybackRequest.Download("http://127.0.0.1/night.train.srt", "night.train.srt", "srt", "en")
        PlayerManager.getInstance().setType("exoplayer")
        PlayerManager.getInstance().play(PlaybackRequest(stream, "Night Train", listOf(subtitle), 5_400_000L), main.supportFragmentManager)
        val intent = shadowOf(main).nextStartedActivityForResult.intent

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val player = activity.playerManager!!.player!!
        val item = player.currentMediaItem!!.localConfiguration!!
        assertEquals(stream.originalUrl, item.uri.toString())
        assertEquals("http://127.0.0.1/night.train.srt", item.subtitleConfigurations[0].uri.toString())
        assertEquals(MimeTypes.APPLICATION_SUBRIP, item.subtitleConfigurations[0].mimeType)
        assertEquals("Night Train", activity.findViewById<TextView>(R.id.videoTitle).text.toString())
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        // ExoPlayer fetches the stream with its request headers.
        assertEquals("starone", asked.poll(10, TimeUnit.SECONDS)!!.getHeader("User-Agent"))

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
    fun aStreamWhoseAudioNoDecoderPlaysEndsThePlayerAsUnsupported() {
        // An MP3 stream: twenty silent frames (MPEG-1 layer III, 128 kbit/s, 44.1 kHz: 417 bytes each).
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte() }
        val mp3 = Buffer().apply { repeat(20) { write(frame) } }
        media.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(mp3.copy())
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PlayerManager.getInstance().setType("exoplayer")
        PlayerManager.getInstance().play(PlaybackRequest(StreamEntity(media.url("/night.train.mp3").toString()), "Night Train", null, 0L), main.supportFragmentManager)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()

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
