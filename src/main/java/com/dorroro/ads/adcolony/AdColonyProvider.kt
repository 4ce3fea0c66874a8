/*
 * Adapts the AdColony SDK to the AdProvider contract, loading and showing banner and interstitial
 * ads and reporting video reward and native requests as failures. init configures the SDK and
 * keeps the interstitial options. loadAds checks the request gate and the placement, then hands
 * off to a per-format loader whose SDK callback stores the filled ad in a field. showAds reads
 * that field to attach the banner view or launch the interstitial. So the expected order is init,
 * then loadAds, then showAds, with one stored banner view and one stored interstitial shared per
 * provider instance.
 */
package com.dorroro.ads.adcolony

import android.app.Activity
import android.view.ViewGroup

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdProvider
import com.dorroro.ads.AdRequest
import com.dorroro.ads.LoadAdListener
import com.dorroro.ads.ShowAdsListener
import logging.Logger

class AdColonyProvider(
    val context: Activity,
    private val appID: String,
    placements: Map<AdFormat, String>,
    eCpm: Double,
) : AdProvider(eCpm, placements) {

    /**
     * Set only by a filled interstitial request and kept across loads until it expires; showAds
     * launches whatever is stored here.
     */
    private var adColonyInterstitial: AdColonyInterstitial? = null
    /**
     * Cleared at the start of each banner load and set again only when the request fills.
     */
    private var adColonyAdView: AdColonyAdView? = null
    /**
     * Stays null until init runs, and is then passed to every interstitial request.
     */
    private var ad_options: AdColonyAdOptions? = null

    override fun init() {
        // Enables the confirmation and results dialogs for interstitial ads.
        val ad_options = AdColonyAdOptions()
            .enableConfirmationDialog(true)
            .enableResultsDialog(true)
        configure(appID, context)
        this.ad_options = ad_options
    }

    /**
     * Always reports true, even before init has configured the SDK.
     */
    override fun isInitialized(): Boolean {
        return true
    }

    override fun loadAds(adRequest: AdRequest, listener: LoadAdListener) {
        val format = adRequest.adFormat
        // The rate gate is checked before the placement, so a blocked request fails with the
        // time-limit message even when no placement is configured.
        if (canRequestCall(format).not()) {
            listener.onLoadFailed(adRequest, "${format.name} limit time request")
            return
        }
        if (placements[format].isNullOrEmpty()) {
            listener.onLoadFailed(adRequest, "${format.name} not config")
            return
        }

        when (format) {
            AdFormat.BANNER -> {
                onLoadBanner(adRequest, listener)
            }

            AdFormat.VIDEO_REWARD -> {
                listener.onLoadFailed(adRequest, "${format.name} is not implemented")

            }

            AdFormat.INTERSTITIAL -> {
                onLoadInterstitial(adRequest, listener)
            }

            AdFormat.NATIVE -> {
                listener.onLoadFailed(adRequest, "${format.name} is not implemented")
            }
        }
    }

    override fun showAds(adRequest: AdRequest, listener: ShowAdsListener) {
        if (placements[adRequest.adFormat].isNullOrEmpty()) {
            listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not config")
            return
        }
        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                if (adColonyAdView != null) {
                    // The view is detached from its old parent only when a target group is given.
                    // With a null viewGroup, onShown is still reported although the view is
                    // neither moved nor added.
                    if (adRequest.viewGroup != null) (adColonyAdView?.parent as? ViewGroup)?.removeView(adColonyAdView)
                    adRequest.viewGroup?.addView(adColonyAdView)
                    listener.onShown(adRequest)
                } else {
                    listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not load")
                }
            }

            AdFormat.VIDEO_REWARD -> {
                listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not implemented")
            }

            AdFormat.INTERSTITIAL -> {
                val ad = adColonyInterstitial
                if (ad != null) {
                    // Launches the interstitial unless it was shown, expired, capped or blocked by the network state.
                    ad.show()
                    // This replaces the load listener, so later open and click callbacks report to
                    // this request's ShowAdsListener rather than the LoadAdListener.
                    adColonyInterstitial?.listener = object : AdColonyInterstitialListener() {

                        override fun onRequestFilled(ad: AdColonyInterstitial?) {
                        }

                        override fun onOpened(ad: AdColonyInterstitial?) {
                            Logger.log("onOpened " + ad?.zoneID)
                            listener.onShown(adRequest)
                        }

                        override fun onClosed(ad: AdColonyInterstitial) {
                        }

                        override fun onClicked(ad: AdColonyInterstitial) {
                            listener.onAdClick(adRequest)
                            super.onClicked(ad)
                        }
                    }
                } else {
                    listener.onShowFailed(adRequest, "VIDEO_REWARD not load")
                }
            }

            AdFormat.NATIVE -> {
                listener.onShowFailed(adRequest, "NATIVE not implemented")
            }
        }

    }

    // Configures the AdColony SDK with the app id and default app options.
    @Suppress("NewApi")
    private fun configure(
        app_id: String,
        context: Activity
    ){
        AdColony.configure(context, app_id)
    }

    /**
     * The zone lookup cannot be empty here when called from loadAds, because loadAds rejects a
     * missing or empty placement first. A null lookup returns without notifying the listener.
     */
    private fun onLoadBanner(adRequest: AdRequest, listener: LoadAdListener){
        val zoneId = placements[AdFormat.BANNER] ?: return
        adColonyAdView = null
        // The banner uses fresh default options, not the options stored by init.
        val ad_options = AdColonyAdOptions()
        val listenerBanner = object : AdColonyAdViewListener() {
            override fun onRequestFilled(ad: AdColonyAdView) {
                adColonyAdView = ad
                listener.onLoaded(adRequest)
            }

            override fun onRequestNotFilled(zone: AdColonyZone?) {
                var notFilledZoneId: String? = null
                if (zone != null) {
                    notFilledZoneId = zone.zoneID
                }
                listener.onLoadFailed(
                    adRequest,
                    "onRequestNotFilled " + notFilledZoneId
                )
                super.onRequestNotFilled(zone)
            }
        }
        // The outcome arrives only through listenerBanner: a fill stores the view for showAds, and
        // a no-fill leaves adColonyAdView null, so a later show fails with "not load".
        AdColony.requestAdView(zoneId, listenerBanner, AdColonyAdSize.BANNER, ad_options)
    }

    private fun onLoadInterstitial(adRequest: AdRequest, listener: LoadAdListener) {
        val zoneId = placements[AdFormat.INTERSTITIAL] ?: return
        val ads = adColonyInterstitial
        if (ads != null) {
            // A cached interstitial is only replaced once it is expired, shown or closed.
            val isExpired = ads.isExpired
            // A still-usable cached interstitial is reported as loaded and ends the call here.
            if (isExpired.not()) {
                listener.onLoaded(adRequest)
                return
            }
        }
        // Clearing before the new request means showAds reports a failure until this request
        // fills, rather than showing an expired ad.
        adColonyInterstitial = null

        val listenerA = object : AdColonyInterstitialListener() {
            override fun onRequestFilled(ad: AdColonyInterstitial?) {
                Logger.log("onRequestFilled " + ad?.zoneID)
                // A fill callback with a null ad still reports loaded, but the field stays null,
                // so a following showAds fails.
                if (ad != null) adColonyInterstitial = ad
                listener.onLoaded(adRequest)
            }

            override fun onRequestNotFilled(zone: AdColonyZone?) {
                var notFilledZoneId: String? = null
                if (zone != null) {
                    notFilledZoneId = zone.zoneID
                }
                // A failed fill is logged and reported to the request's listener.
                Logger.log("onRequestNotFilled " + notFilledZoneId)
                // The message names the requested zone id, while the zone id reported by the SDK
                // only goes to the log.
                listener.onLoadFailed(adRequest, "$zoneId not available to show ad this time")
                super.onRequestNotFilled(zone)
            }
        }
        // Reads the options stored by init. If init has not run, null is passed to the request.
        val ad_options = this.ad_options
        AdColony.requestInterstitial(zoneId, listenerA, ad_options)
    }
}
