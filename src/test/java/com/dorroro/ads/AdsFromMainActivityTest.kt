package com.dorroro.ads

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import android.view.ViewGroup
import com.dorroro.ads.admob.AdmobProvider
import com.dorroro.ads.houseAd.HouseAdProvider
import com.dorroro.ads.unity.UnityAdProvider
import com.dorroro.detail.ui.MovieDetailFragment
import com.google.android.gms.ads.AdView
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * Ads as the app places them from its start, with the stored ads configuration (AdMob's stand-in): the home screen
 * loads a banner that the movie detail shows, and the stream list loads an interstitial; later starts in the same
 * process take the configuration the first one fetched, each provider once.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFromMainActivityTest : FromMainActivity() {
    private val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
    private lateinit var host: NavHostFragment
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_ads_config",
            """[{"name":"admob","appID":"a","banner":"admob-banner","interstitial":"admob-interstitial","eCpm":1.0}]""").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun loaded(format: AdFormat) =
        AdmobProvider::class.java.name + " is loaded with " + format.name in ShadowLog.getLogsForTag("starone").map { it.msg }

    @Test
    fun homeLoadsTheBannerTheMovieDetailShows() {
        assertTrue(loaded(AdFormat.BANNER))
        host.navController.navigate(R.id.movieDetailFragment, bundleOf("movieEntity" to movie, "title" to "Harbor Lights"))
        shadowOf(Looper.getMainLooper()).idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as MovieDetailFragment
        assertTrue(detail.requireView().findViewById<ViewGroup>(R.id.bannerAd)!!.getChildAt(0) is AdView)
    }

    @Test
    fun startsInOneProcessLeaveEachProviderOnce() {
        // The first start's GetAdsConfig stores the app server's configuration, which the next starts read.
        until { "unity" in PreferenceManager.getDefaultSharedPreferences(app).getString("pref_ads_config", "")!! }
        repeat(2) { controller = Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertEquals(listOf(AdmobProvider::class, UnityAdProvider::class, HouseAdProvider::class), controller.get().adManager.adProviders.map { it::class })
    }

    @Test
    fun streamListLoadsAnInterstitial() {
        host.navController.navigate(R.id.streamFragment, bundleOf("entity" to movie, "title" to "Harbor Lights"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loaded(AdFormat.INTERSTITIAL))
    }
}
