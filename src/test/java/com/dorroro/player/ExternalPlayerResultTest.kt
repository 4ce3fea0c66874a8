package com.dorroro.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.prisator.MainActivity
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class ExternalPlayerResultTest {

    @After
    fun close() {
        PlayerManager.getInstance().setType("exoplayer")
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun mxPlayerResultSavesThePositionAndMarksTheMovieWatched() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mxtech.videoplayer.ad" })
        // The main activity hands the players its injected use case, ad manager and settings.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val db = MVDatabase.instance

        val movie = MovieEntity(ids = Ids(550, "tt0137523"), general = GeneralInfo("Fight Club"), rating = Rating())
        val stream = StreamEntity("http://127.0.0.1/fight.club.mkv").apply { headers = mapOf("Referer" to "http://127.0.0.1/") }
        val request = PlaybackRequest(stream, "Fight Club", null, 8_340_000L).apply { mediaEntity = movie }
        val manager = PlayerManager.getInstance()
        manager.setType("mxplayer")
        manager.play(request, activity.supportFragmentManager)

        val launched = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.mxtech.videoplayer.ad", launched.intent.`package`)
        assertEquals("http://127.0.0.1/fight.club.mkv", launched.intent.dataString)
        assertEquals(listOf("Referer", "http://127.0.0.1/"), launched.intent.getStringArrayExtra("headers")!!.toList())

        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK,
            Intent().putExtra("position", 1_234_000).putExtra("end_by", "user"))
        // The use case writes off the main thread; the app's database is read off it too.
        fun movieRow() = runBlocking(Dispatchers.IO) { db.genreDao().findByIds(Ids(tmdbid = 550)) }
        fun traktJobs() = runBlocking(Dispatchers.IO) { db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).map { it.actionId } }
        var stored = movieRow()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (stored?.userAction?.watched_at != null && traktJobs().isNotEmpty()) break
            Thread.sleep(50)
            stored = movieRow()
        }
        stored!!
        assertNotNull(stored.userAction.watched_at)
        assertEquals(1_234_000L, stored.userAction.position)
        // Not signed in at Trakt: the watched mark waits as a job for the upload worker.
        assertEquals(listOf(JobEntity.JobAction.WATCHED_SET), traktJobs())
        // The first result counts one view and asks for an interstitial, not a review.
        assertEquals(2, activity.sharedPreferences.getInt("pref_view_count", 0))
    }
}
