package com.dorroro.ads

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.usecases.app.GetHouseAd
import com.dorroro.ads.di.AdModule_ProvideAdManagerFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.AppServer

/** The house ad, with the app server's stand-in behind them. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var api: SStreamApi
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        AppServer.start(app)
        api = SStreamApi.create(prefs)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun stop() = AppServer.stop()

    private fun adManager(config: String): AdManager {
        prefs.edit().putString("pref_ads_config", config).commit()
        val getHouseAd = GetHouseAd(NativeLib(), prefs, OkHttpClient(), api, app, Gson())
        return AdModule_ProvideAdManagerFactory.create({ app }, { prefs }, { getHouseAd }).get().also { it.init(activity) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline)
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun houseAdShowsAsItsDialogAndOpensItsLink() {
        val adManager = adManager("""[{"name":"houseAd","eCpm":1.0}]""")
        idleUntil { adManager.hasHouseAd() }

        adManager.showAds(AdRequest(AdFormat.INTERSTITIAL))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(AppServer.houseAd["title"], dialog.findViewById<TextView>(R.id.houseAdTitle)!!.text.toString())

        dialog.findViewById<Button>(R.id.houseAdOpen)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(AppServer.houseAd["link"] as String), opened.data)
    }
}
