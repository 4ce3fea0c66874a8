package com.dorroro.player

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.StreamEntity
import com.dorroro.player.ui.viewmodel.PlayerMenuViewModel
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackRequest

@RunWith(RobolectricTestRunner::class)
class ChoosePlayerTest {

    @After
    fun close() {
        PlayerManager.getInstance().setType("exoplayer")
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun thePickedInAppPlayerGetsTheStreamAndAMissingOneLaunchesNothing() {
        // The main activity registers the players.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val stream = StreamEntity("http://127.0.0.1/night.train.mkv").apply { headers = mapOf("User-Agent" to "starone") }
        val subtitle = PlaybackRequest.Download("http://127.0.0.1/night.train.srt", "night.train.srt", "srt", "en")
        val request = PlaybackRequest(stream, "Night Train", listOf(subtitle), 5_400_000L)
        val viewModel = PlayerMenuViewModel(RuntimeEnvironment.getApplication(), MVDatabase.instance,
            SavedStateHandle(mapOf("playData" to request)))
        shadowOf(Looper.getMainLooper()).idle()

        // The menu lists the players the manager knows, by source.
        assertEquals(listOf("exoplayer", "mxplayer", "vlc"), viewModel.players.value!!.map { it.source })
        assertEquals(request, viewModel.playData.value)
        val manager = PlayerManager.getInstance()

        // VLC is not installed here: choosing it and pressing play starts nothing.
        manager.setType(viewModel.players.value!!.first { it.source == "vlc" }.source)
        manager.play(viewModel.playData.value!!, activity.supportFragmentManager)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // The app's own player is always there.
        manager.setType(viewModel.players.value!!.first { it.source == "exoplayer" }.source)
        manager.play(viewModel.playData.value!!, activity.supportFragmentManager)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.dorroro.exoplayer.PlayerActivity", intent.component!!.className)
        assertEquals("com.google.android.exoplayer.demo.action.VIEW", intent.action)
        assertEquals("http://127.0.0.1/night.train.mkv", intent.dataString)
        assertEquals("starone", intent.getBundleExtra("request_properties")!!.getString("User-Agent"))
        assertEquals("http://127.0.0.1/night.train.srt", intent.getStringExtra("subtitle_uri"))
    }
}
