/*
 * Serves the app's own interstitial ad. init fetches a JSON house ad through GetHouseAd in the
 * activity's lifecycle scope, parses it with Gson and keeps it only if its link is not blank.
 * loadAds and showAds succeed only for INTERSTITIAL once an ad is held. showAds and showDialog
 * both display it in an AdDialog.
 */
package com.dorroro.ads.houseAd

import adlistener.ApplicationLeftListener
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.domain.usecases.app.GetHouseAd
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdProvider
import com.dorroro.ads.AdRequest
import com.dorroro.ads.LoadAdListener
import com.dorroro.ads.ShowAdsListener
import com.google.gson.Gson
import com.meltalix.housead.AdDialog
import com.meltalix.housead.HouseAd
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The app's own ad, fetched from the app server (GetHouseAd) and shown as a dialog, as an
 * interstitial. It counts as initialized once a house ad was fetched.
 */
class HouseAdProvider(
    val context: Context,
    private val getHouseAd: GetHouseAd,
    val activity: FragmentActivity,
    eCpm: Double
) : AdProvider(eCpm, emptyMap()) {

    /**
     * Stays null when the fetch throws, returns null or yields a blank link, so isInitialized
     * stays false.
     */
    private var houseAd: HouseAd? = null

    override fun init() {
        // The coroutine is tied to the activity's lifecycle, so destroying the activity cancels a
        // fetch still in progress.
        activity.lifecycleScope.launch {
            houseAd = runCatching { getHouseAd.fetchHouseAd()?.let { Gson().fromJson(it, HouseAd::class.java) } }
                .onFailure { Logger.error("house ad: $it") }
                .getOrNull()?.takeIf { it.link.isNotBlank() }
        }
    }

    override fun isInitialized() = houseAd != null

    override fun loadAds(adRequest: AdRequest, listener: LoadAdListener) {
        when {
            // The format is checked first, so a non-interstitial request reports "not implemented"
            // even when an ad is held.
            adRequest.adFormat != AdFormat.INTERSTITIAL ->
                listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} not implemented")
            houseAd == null -> listener.onLoadFailed(adRequest, "no house ad")
            else -> listener.onLoaded(adRequest)
        }
    }

    override fun showAds(adRequest: AdRequest, listener: ShowAdsListener) {
        // Read once into a local so the null check and the show use the same ad.
        val ad = houseAd
        when {
            adRequest.adFormat != AdFormat.INTERSTITIAL ->
                listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not implemented")
            ad == null -> listener.onShowFailed(adRequest, "no house ad")
            else -> show(ad, object : ApplicationLeftListener {
                override fun onAdShown() = listener.onShown(adRequest)

                override fun onAdClosed() {}

                // Leaving the app through the ad is reported to the listener as a click; closing
                // it reports nothing.
                override fun onApplicationLeft() = listener.onAdClick(adRequest)
            })
        }
    }

    /** Shows the house ad, if one was fetched, outside the provider chain. */
    fun showDialog() {
        houseAd?.let { show(it, null) }
    }

    private fun show(ad: HouseAd, listener: ApplicationLeftListener?) {
        // showDialog passes a null listener, so that dialog's events go unreported.
        AdDialog(activity).apply { adListener = listener }.show(ad)
    }
}
