package com.dorroro.ads

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.preference.PreferenceManager
import android.view.ViewGroup
import com.dorroro.ads.admob.AdmobProvider
import com.dorroro.ads.houseAd.HouseAdProvider
import com.dorroro.ads.unity.UnityAdProvider
import com.google.android.gms.ads.AdView
import com.prisator.FromMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import stubs.AppServer

/**
 * Ads as the app places them from its start, with the stored ads configuration (AdMob's stand-in): the home screen
 * loads a banner that the movie detail shows, and the stream list loads an interstitial; later starts in the same
 * process take the configuration the first one fetched, each provider once; the house ad shows after an external
 * player's result.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFromMainActivityTest : FromMainActivity() {
    @Before
    fun start() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_ads_config",
            """[{"name":"admob","appID":"a","banner":"admob-banner","interstitial":"admob-interstitial","eCpm":1.0}]""").commit()
    }

    private fun loaded(format: AdFormat) =
        AdmobProvider::class.java.name + " is loaded with " + format.name in ShadowLog.getLogsForTag("starone").map { it.msg }

    @Test
    fun homeLoadsTheBannerTheMovieDetailShows() {
        val home = openHome()
        assertTrue(loaded(AdFormat.BANNER))
        assertTrue(openMovie(home).requireView().findViewById<ViewGroup>(R.id.bannerAd)!!.getChildAt(0) is AdView)
    }

    @Test
    fun startsInOneProcessLeaveEachProviderOnce() {
        // The first start's GetAdsConfig stores the app server's configuration, which the next starts read.
        openHome()
        until { "unity" in PreferenceManager.getDefaultSharedPreferences(app).getString("pref_ads_config", "")!! }
        repeat(2) { openHome() }
        assertEquals(listOf(AdmobProvider::class, UnityAdProvider::class, HouseAdProvider::class), activity.adManager.adProviders.map { it::class })
    }

    @Test
    fun streamListLoadsAnInterstitial() {
        openStreams()
        assertTrue(loaded(AdFormat.INTERSTITIAL))
    }

    @Test
    fun theHouseAdShowsAfterAnExternalPlayersResultAndOpensItsLink() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_ads_config", """[{"name":"houseAd","eCpm":1.0}]""").commit()
        val launched = playInMxPlayer()
        until { activity.adManager.hasHouseAd() }
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, Intent().putExtra("position", 1_000).putExtra("end_by", "user"))
        until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(AppServer.houseAd["title"], dialog.findViewById<TextView>(R.id.houseAdTitle)!!.text.toString())

        dialog.findViewById<Button>(R.id.houseAdOpen)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(AppServer.houseAd["link"] as String), opened.data)
    }
}
