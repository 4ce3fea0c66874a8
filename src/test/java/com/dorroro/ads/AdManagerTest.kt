/*
 * Checks how AdManager ranks its ad providers from the ads configuration stored in preferences,
 * and how it falls back from one provider to the next. setUp stores a five-provider configuration,
 * builds AdManager through its module factory with a GetHouseAd backed by an in-process
 * SStreamApi, and initialises it on a Robolectric activity. The tests set the SDKs' testFailLoads
 * flags to force failures, drive loadAds and showAds, idle the main looper, then read the outcome
 * from the "starone" log tag.
 */
package com.dorroro.ads

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.adcolony.sdk.AdColony
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.network.api.sstream.model.AdConfig
import com.domain.usecases.app.GetHouseAd
import com.dorroro.ads.adcolony.AdColonyProvider
import com.dorroro.ads.admob.AdmobProvider
import com.dorroro.ads.di.AdModule_ProvideAdManagerFactory
import com.dorroro.ads.houseAd.HouseAdProvider
import com.dorroro.ads.unity.UnityAdProvider
import com.dorroro.ads.vungle.VungleAdProvider
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.unity3d.ads.UnityAds
import com.vungle.warren.Vungle
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import retrofit2.Response
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private lateinit var adManager: AdManager

    /** The app server's answers, without any network. */
    private val api = object : SStreamApi {
        // No remote providers are returned, so the stored configuration is the only one in use.
        override suspend fun getAds() = Response.success(emptyList<AdConfig>())
        // The house ad body is what lets hasHouseAd report true after init.
        override suspend fun getHouseAd() =
            Response.success("""{"title":"Starone","description":"Try it","link":"https://127.0.0.1/"}""".toResponseBody())
    }

    @Before
    fun setUp() {
        val prefs = app.getSharedPreferences("ads-test", Context.MODE_PRIVATE)
        // The expected order follows eCpm, highest first: admob 3.0, vungle 2.0, unity 1.0,
        // houseAd 1.0, adcolony 0.5. Unity and houseAd tie at 1.0 and keep their listed order.
        prefs.edit().putString(
            "pref_ads_config", """[
              {"name":"adcolony","appID":"app-c","interstitial":"zone-i","eCpm":0.5},
              {"name":"vungle","appID":"app-v","interstitial":"vungle-i","banner":"vungle-b","eCpm":2.0},
              {"name":"unity","appID":"app-u","interstitial":"unity-i","eCpm":1.0},
              {"name":"houseAd","eCpm":1.0},
              {"name":"admob","appID":"app-a","interstitial":"admob-i","banner":"admob-b","eCpm":3.0}
            ]"""
        ).commit()
        val getHouseAd = GetHouseAd(NativeLib(), prefs, OkHttpClient(), api, app, Gson())
        // Each Provider returns the test's own app, prefs and getHouseAd, so the manager reads the
        // configuration written above.
        adManager = AdModule_ProvideAdManagerFactory.create(
            Provider<Context> { app }, Provider<SharedPreferences> { prefs }, Provider { getHouseAd }
        ).get()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        adManager.init(activity)
        // Runs the work that init posted to the main thread before any assertion. The log is then
        // cleared so each test sees only its own messages.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowLog.clear()
    }

    @After
    fun resetStandIns() {
        // The failure flags are cleared after each test so the next one starts with loads
        // succeeding.
        MobileAds.testFailLoads = false
        Vungle.testFailLoads = false
        UnityAds.testFailLoads = false
        AdColony.testFailLoads = false
    }

    @Test
    fun providersAreOrderedByEcpmKeepingConfigOrderOnTies() {
        assertTrue(adManager.isInitialized)
        assertEquals(
            listOf(
                AdmobProvider::class, VungleAdProvider::class, UnityAdProvider::class,
                HouseAdProvider::class, AdColonyProvider::class
            ),
            adManager.adProviders.map { it::class }
        )
        assertTrue(adManager.hasHouseAd())
    }

    @Test
    fun loadAndShowFallThroughToTheNextProviderWhenOneFails() {
        MobileAds.testFailLoads = true
        Vungle.testFailLoads = true

        // AdMob and Vungle are forced to fail, so the load falls through in eCpm order until Unity
        // succeeds.
        adManager.loadAds(AdRequest(AdFormat.INTERSTITIAL))
        shadowOf(Looper.getMainLooper()).idle()
        val loads = messages()
        assertTrue(loads.any { it.startsWith("onLoadFailed " + AdmobProvider::class.java.name) })
        assertTrue(loads.any { it.startsWith("onLoadFailed " + VungleAdProvider::class.java.name) })
        assertTrue(UnityAdProvider::class.java.name + " is loaded with INTERSTITIAL" in loads)

        ShadowLog.clear()
        adManager.showAds(AdRequest(AdFormat.INTERSTITIAL))
        shadowOf(Looper.getMainLooper()).idle()
        val shows = messages()
        // A provider that failed to load still reports a show attempt, with an error. Showing then
        // moves on to Unity.
        assertTrue(shows.any { it.startsWith(AdmobProvider::class.java.name + " is shown with INTERSTITIAL error=") })
        assertTrue(shows.any { it.startsWith(VungleAdProvider::class.java.name + " is shown with INTERSTITIAL error=") })
        assertTrue(UnityAdProvider::class.java.name + " is shown with INTERSTITIAL" in shows)

        // Within the minute each provider asked refuses a new load (its throttle); the house ad keeps none.
        ShadowLog.clear()
        // A second load right away is refused by Unity with "limit time request". The house ad has
        // no such limit, so it loads instead.
        adManager.loadAds(AdRequest(AdFormat.INTERSTITIAL))
        shadowOf(Looper.getMainLooper()).idle()
        val again = messages()
        assertTrue(again.any { it.startsWith("onLoadFailed " + UnityAdProvider::class.java.name) && it.endsWith("limit time request") })
        assertTrue(HouseAdProvider::class.java.name + " is loaded with INTERSTITIAL" in again)
    }

    /**
     * Only the message text under the "starone" tag is kept, which is what the assertions match
     * against.
     */
    private fun messages() = ShadowLog.getLogsForTag("starone").map { it.msg }
}
