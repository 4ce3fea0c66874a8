package com.dorroro.player

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import androidx.room.Room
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
import app.episodes.LocalEpisodeMatcher
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.network.api.sstream.model.AdConfig
import com.domain.usecases.LoadEpisodes
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.app.GetHouseAd
import com.domain.usecases.local.LocalTraktLinkAccess
import com.dorroro.ads.AdManager
import com.google.gson.Gson
import config.AppConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import search.Profile
import tmdb.TmdbClientProvider
import trakt.AddToTraktWatchedListAction
import tvdb.TvdbServices

@RunWith(RobolectricTestRunner::class)
class ChoosePlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        PlayerManager.getInstance().setType("exoplayer")
        db.close()
    }

    @Test
    fun thePickedInAppPlayerGetsTheStreamAndAMissingOneLaunchesNothing() {
        val stream = StreamEntity("http://127.0.0.1/night.train.mkv").apply { headers = mapOf("User-Agent" to "starone") }
        val subtitle = PlaybackRequest.Download("http://127.0.0.1/night.train.srt", "night.train.srt", "srt", "en")
        val request = PlaybackRequest(stream, "Night Train", listOf(subtitle), 5_400_000L)
        val viewModel = PlayerMenuViewModel(app, db, SavedStateHandle(mapOf("playData" to request)))
        shadowOf(Looper.getMainLooper()).idle()

        // The menu lists the players the manager knows, by source.
        assertEquals(listOf("exoplayer", "mxplayer", "vlc"), viewModel.players.value!!.map { it.source })
        assertEquals(request, viewModel.playData.value)

        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val manager = PlayerManager.getInstance()
        val trakt = AppConfig(prefs)
        val profile = Profile(false, "en-US", "US")
        val watched = WatchedSetUseCase(LocalTraktLinkAccess(db, LoadEpisodes(TmdbClientProvider(prefs), trakt, db, profile,
            LocalEpisodeMatcher(TvdbServices(prefs), profile), prefs), trakt), AddToTraktWatchedListAction(db, trakt), db)
        val api = object : SStreamApi {
            override suspend fun getAds() = Response.success(emptyList<AdConfig>())
            override suspend fun getHouseAd() = Response.success("{}".toResponseBody())
        }
        manager.register(activity, watched, AdManager(prefs, GetHouseAd(NativeLib(), prefs, OkHttpClient(), api, app, Gson())), prefs)
        controller.start().resume()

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
