/*
 * Loads and shows AdMob banner and interstitial ads for requests routed through the AdProvider
 * base. loadAds checks the base class's request limit and the configured ad unit for the format.
 * It then starts an SDK load whose callback caches the ad in adView or interstitialAd before
 * reporting to the LoadAdListener. showAds reads that cache: a banner is moved into the request's
 * viewGroup and kept, while an interstitial is taken out of the cache before it is shown. For
 * either format, showAds fails with "not load" unless an earlier loadAds succeeded; NATIVE and
 * VIDEO_REWARD fail at both steps.
 */
package com.dorroro.ads.admob

import android.app.Activity
import android.view.ViewGroup
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdProvider
import com.dorroro.ads.AdRequest
import com.dorroro.ads.LoadAdListener
import com.dorroro.ads.ShowAdsListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.AdRequest as AdmobRequest

/**
 * Google AdMob: banner and interstitial. [appId] is read by the SDK from the manifest, so it is
 * only kept here. Loads don't wait for [init] to complete: the SDK takes a request before its
 * start has finished (the home banner is asked for at the first resume, before that).
 */
class AdmobProvider(
    val context: Activity,
    private val appId: String,
    placements: Map<AdFormat, String>,
    eCpm: Double
) : AdProvider(eCpm, placements) {

    /**
     * Set only by the callback passed to MobileAds.initialize, so it stays false until the SDK
     * reports its start is complete.
     */
    private var isInitialized = false
    /**
     * The last banner that finished loading. Each successful banner load replaces it, and every
     * banner show reuses it; nothing here clears it.
     */
    private var adView: AdView? = null
    /**
     * The interstitial waiting to be shown. showAds takes it and sets this back to null.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun init() {
        MobileAds.initialize(context) { isInitialized = true }
    }

    override fun isInitialized() = isInitialized

    override fun loadAds(adRequest: AdRequest, listener: LoadAdListener) {
        // The limit check runs first, so a format over its request limit fails with "limit time
        // request" even when no ad unit is configured for it.
        if (!canRequestCall(adRequest.adFormat)) {
            listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} limit time request")
            return
        }
        // Maps the format to its ad unit id. A missing or empty entry, e.g. no INTERSTITIAL key,
        // ends in "INTERSTITIAL not config".
        val placement = placements[adRequest.adFormat]
        if (placement.isNullOrEmpty()) {
            listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} not config")
            return
        }
        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                // A new view for each load replaces adView only once it has loaded, so a failed
                // load leaves the previous banner showable.
                val view = AdView(context)
                view.setAdUnitId(placement)
                view.setAdSize(AdSize.BANNER)
                view.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        adView = view
                        listener.onLoaded(adRequest)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // The ad unit id is put before the SDK message so the listener can tell
                        // which placement failed.
                        listener.onLoadFailed(adRequest, "$placement ${error.message}")
                    }
                })
                view.loadAd(AdmobRequest.Builder().build())
            }

            AdFormat.INTERSTITIAL -> {
                // The result arrives later through the callback; a showAds call before onAdLoaded
                // finds interstitialAd null and fails.
                InterstitialAd.load(context, placement, AdmobRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        listener.onLoaded(adRequest)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        listener.onLoadFailed(adRequest, "$placement ${error.message}")
                    }
                })
            }

            AdFormat.NATIVE, AdFormat.VIDEO_REWARD -> {
                listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} not implemented")
            }
        }
    }

    override fun showAds(adRequest: AdRequest, listener: ShowAdsListener) {
        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                val view = adView
                if (view == null) {
                    listener.onShowFailed(adRequest, "BANNER not load")
                } else {
                    // The cached banner may still be in the container of a screen shown before.
                    (view.parent as? ViewGroup)?.removeView(view)
                    // A request with no viewGroup only detaches the banner from its old parent,
                    // yet it is still reported as shown.
                    adRequest.viewGroup?.addView(view)
                    listener.onShown(adRequest)
                }
            }

            AdFormat.INTERSTITIAL -> {
                val ad = interstitialAd
                if (ad == null) {
                    listener.onShowFailed(adRequest, "INTERSTITIAL not load")
                } else {
                    // An interstitial shows once; the next show needs a new load.
                    interstitialAd = null
                    // The callback is set before show, so onShown fires when the ad is actually
                    // displayed, not when show is called.
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            listener.onShown(adRequest)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            listener.onShowFailed(adRequest, error.message)
                        }

                        override fun onAdClicked() {
                            listener.onAdClick(adRequest)
                        }
                    })
                    ad.show(context)
                }
            }

            AdFormat.NATIVE, AdFormat.VIDEO_REWARD -> {
                listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not implemented")
            }
        }
    }
}
