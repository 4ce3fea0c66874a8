package com.dorroro.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.episodes.LocalEpisodeMatcher
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.network.api.sstream.model.AdConfig
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.LoadEpisodes
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.app.GetHouseAd
import com.domain.usecases.local.LocalTraktLinkAccess
import com.dorroro.ads.AdManager
import com.google.gson.Gson
import com.prisator.MainActivity
import config.AppConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackRequest
import retrofit2.Response
import search.Profile
import tmdb.TmdbClientProvider
import trakt.AddToTraktWatchedListAction
import tvdb.TvdbServices

@RunWith(RobolectricTestRunner::class)
class ExternalPlayerResultTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        PlayerManager.getInstance().setType("exoplayer")
        db.close()
    }

    @Test
    fun mxPlayerResultSavesThePositionAndMarksTheMovieWatched() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mxtech.videoplayer.ad" })
        val trakt = AppConfig(prefs)
        val profile = Profile(false, "en-US", "US")
        val watched = WatchedSetUseCase(LocalTraktLinkAccess(db, LoadEpisodes(TmdbClientProvider(prefs), trakt, db, profile,
            LocalEpisodeMatcher(TvdbServices(prefs), profile), prefs), trakt), AddToTraktWatchedListAction(db, trakt), db)
        val api = object : SStreamApi {
            override suspend fun getAds() = Response.success(emptyList<AdConfig>())
            override suspend fun getHouseAd() = Response.success("{}".toResponseBody())
        }
        val adManager = AdManager(prefs, GetHouseAd(NativeLib(), prefs, OkHttpClient(), api, app, Gson()))

        // The main activity hands the players what they need before it starts.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val manager = PlayerManager.getInstance()
        manager.register(activity, watched, adManager, prefs)
        controller.start().resume()

        val movie = MovieEntity(ids = Ids(550, "tt0137523"), general = GeneralInfo("Fight Club"), rating = Rating())
        val stream = StreamEntity("http://127.0.0.1/fight.club.mkv").apply { headers = mapOf("Referer" to "http://127.0.0.1/") }
        val request = PlaybackRequest(stream, "Fight Club", null, 8_340_000L).apply { mediaEntity = movie }
        manager.setType("mxplayer")
        manager.play(request, activity.supportFragmentManager)

        val launched = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.mxtech.videoplayer.ad", launched.intent.`package`)
        assertEquals("http://127.0.0.1/fight.club.mkv", launched.intent.dataString)
        assertEquals(listOf("Referer", "http://127.0.0.1/"), launched.intent.getStringArrayExtra("headers")!!.toList())

        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK,
            Intent().putExtra("position", 1_234_000).putExtra("end_by", "user"))
        // The use case writes off the main thread.
        var stored = db.genreDao().findByIds(Ids(tmdbid = 550))
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (stored?.userAction?.watched_at != null && db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).isNotEmpty()) break
            Thread.sleep(50)
            stored = db.genreDao().findByIds(Ids(tmdbid = 550))
        }
        stored!!
        assertNotNull(stored.userAction.watched_at)
        assertEquals(1_234_000L, stored.userAction.position)
        // Not signed in at Trakt: the watched mark waits as a job for the upload worker.
        assertEquals(listOf(JobEntity.JobAction.WATCHED_SET), db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).map { it.actionId })
        // The first result counts one view and asks for an interstitial, not a review.
        assertEquals(2, prefs.getInt("pref_view_count", 0))
    }
}
