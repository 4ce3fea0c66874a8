/*
 * Each test enqueues one worker on a test WorkManager, polls its WorkInfo until the work finishes,
 * then checks what the worker left in the app's default shared preferences. AppServer is started
 * before WorkManager is set up and stopped after each test. The scraper test changes
 * AppServer.scraperEnabled between its two runs, so those runs must stay in that order.
 */
package com.dorroro.workers

import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.domain.network.api.sstream.model.AdConfig
import com.dorroro.workers.getAdsConfig.GetAdsConfig
import com.dorroro.workers.scapers.CheckScraper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prisator.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AppServer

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
        // This call comes after the test initialization, so it returns the test WorkManager.
        workManager = WorkManager.getInstance(app)
    }

    @After
    fun stop() = AppServer.stop()

    @Test
    fun adsConfigIsFetchedAndStored() {
        val request = OneTimeWorkRequest.from(GetAdsConfig::class.java)
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, run(request).state)
        // The worker stores a JSON list under pref_ads_config; the TypeToken keeps AdConfig as the
        // element type through Gson's generic erasure.
        val stored: List<AdConfig> = Gson().fromJson(prefs.getString("pref_ads_config", null), object : TypeToken<List<AdConfig>>() {}.type)
        assertEquals(listOf("unity", "houseAd", "admob"), stored.map { it.name })
        assertEquals("admob-banner", stored.last().banner)
    }

    @Test
    fun scraperSwitchFollowsTheServer() {
        AppServer.scraperEnabled = true
        // The preference starts as the opposite of the server's answer, so the check only passes
        // if the worker wrote it. commit() writes before the work is enqueued.
        prefs.edit().putBoolean("pref_enable_scraper", false).commit()
        OneTimeWorkRequest.from(CheckScraper::class.java).also { workManager.enqueue(it); run(it) }
        assertTrue(prefs.getBoolean("pref_enable_scraper", false))

        AppServer.scraperEnabled = false
        OneTimeWorkRequest.from(CheckScraper::class.java).also { workManager.enqueue(it); run(it) }
        // The default is true, so this passes only when false was actually stored.
        assertFalse(prefs.getBoolean("pref_enable_scraper", true))
    }

    /** Waits for the work to finish. */
    private fun run(request: OneTimeWorkRequest): WorkInfo {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()
            // isFinished also covers FAILED and CANCELLED, so callers must check the returned
            // state themselves.
            if (info.state.isFinished) return info
            // After 20 s this throws IllegalStateException, for example "still RUNNING".
            check(System.currentTimeMillis() < deadline) { "still ${info.state}" }
            Thread.sleep(2)
        }
    }
}
