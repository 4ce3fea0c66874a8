package com.dorroro.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.embeded.Ids
import com.prisator.FromMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Hosts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** MX Player's answer, as the app gets it after the player menu's Play on Harbor Lights' file stream (from the app's start). */
@RunWith(RobolectricTestRunner::class)
class ExternalPlayerResultTest : FromMainActivity() {

    @Test
    fun mxPlayerResultSavesThePositionAndMarksTheMovieWatched() {
        val launched = playInMxPlayer()
        val db = MVDatabase.instance
        assertEquals("com.mxtech.videoplayer.ad", launched.intent.`package`)
        assertEquals(Hosts.url("pages/file/900001-720p.mp4"), launched.intent.dataString)
        assertEquals(listOf("Referer", Hosts.url("pages/atlas/?id=900001")), launched.intent.getStringArrayExtra("headers")!!.toList())

        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK,
            Intent().putExtra("position", 1_234_000).putExtra("end_by", "user"))
        // The use case writes off the main thread; the app's database is read off it too.
        fun movieRow() = runBlocking(Dispatchers.IO) { db.movieDao().findByIds(Ids(tmdbid = 900001)) }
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
