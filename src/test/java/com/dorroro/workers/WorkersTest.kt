package com.dorroro.workers

import android.net.Uri
import android.provider.MediaStore
import androidx.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.domain.network.api.sstream.model.AdConfig
import com.dorroro.workers.downloader.ApkDownloader
import com.dorroro.workers.getAdsConfig.GetAdsConfig
import com.dorroro.workers.scapers.CheckScraper
import com.dorroro.workers.update.CheckUpdate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prisator.App
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AppServer
import java.io.ByteArrayOutputStream

/** The workers as WorkManager runs them with the app's configuration (its Hilt worker factory), against the app server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        AppServer.start(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        workManager = WorkManager.getInstance(app)
    }

    @After
    fun stop() = AppServer.stop()

    @Test
    fun updateCheckFindsTheNewerVersionAndTheApkDownloadsWithProgress() {
        val check = OneTimeWorkRequest.from(CheckUpdate::class.java)
        workManager.enqueueUniqueWork("check_new_version_woker", ExistingWorkPolicy.KEEP, check)
        val update = run(check).outputData
        assertEquals(AppServer.VERSION_CODE, update.getInt("apk_version", 0))
        assertEquals(AppServer.apk.size.toLong(), update.getLong("apk_size", 0))

        // The downloads stand-in: Robolectric's resolver hands out the first inserted row's stream.
        val saved = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        val download = OneTimeWorkRequest.Builder(ApkDownloader::class.java).setInputData(
            workDataOf("key_file_url" to update.getString("apk_url"), "key_file_name" to update.getString("apk_name"), "key_file_type" to "apk")
        ).build()
        workManager.enqueue(download)
        val progress = sortedSetOf<Int>()
        val done = run(download) { progress += it.progress.getInt("progress", -1) }
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        assertTrue(progress.toString(), progress.any { it in 1..99 })
        assertArrayEquals(AppServer.apk, saved.toByteArray())
        assertEquals(AppServer.APK_NAME.removeSuffix(".apk"),
            shadowOf(app.contentResolver).insertStatements.single().contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
    }

    @Test
    fun adsConfigIsFetchedAndStored() {
        val request = OneTimeWorkRequest.from(GetAdsConfig::class.java)
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, run(request).state)
        val stored: List<AdConfig> = Gson().fromJson(prefs.getString("pref_ads_config", null), object : TypeToken<List<AdConfig>>() {}.type)
        assertEquals(listOf("unity", "houseAd", "admob"), stored.map { it.name })
        assertEquals("admob-banner", stored.last().banner)
    }

    @Test
    fun scraperSwitchFollowsTheServer() {
        AppServer.scraperEnabled = true
        prefs.edit().putBoolean("pref_enable_scraper", false).commit()
        OneTimeWorkRequest.from(CheckScraper::class.java).also { workManager.enqueue(it); run(it) }
        assertTrue(prefs.getBoolean("pref_enable_scraper", false))

        AppServer.scraperEnabled = false
        OneTimeWorkRequest.from(CheckScraper::class.java).also { workManager.enqueue(it); run(it) }
        assertFalse(prefs.getBoolean("pref_enable_scraper", true))
    }

    /** Waits for the work to finish, handing each state seen on the way to [seen]. */
    private fun run(request: OneTimeWorkRequest, seen: (WorkInfo) -> Unit = {}): WorkInfo {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()
            seen(info)
            if (info.state.isFinished) return info
            check(System.currentTimeMillis() < deadline) { "still ${info.state}" }
            Thread.sleep(2)
        }
    }
}
