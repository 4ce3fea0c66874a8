package com.dorroro.ads.adcolony

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Log

import androidx.activity.e_2
import androidx.activity.l_2
import androidx.room.u_2

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.adcolony.sdk.a_2
import com.adcolony.sdk.b_2
import com.adcolony.sdk.c_2
import com.adcolony.sdk.d_2
import com.adcolony.sdk.f
import com.adcolony.sdk.h4_2
import com.adcolony.sdk.i6_2
import com.adcolony.sdk.j0_2
import com.adcolony.sdk.l4_2
import com.adcolony.sdk.p3_2
import com.adcolony.sdk.s1_2
import com.adcolony.sdk.v2_2
import com.adcolony.sdk.y1_2
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdProvider
import com.dorroro.ads.AdRequest
import com.dorroro.ads.LoadAdListener
import com.dorroro.ads.ShowAdsListener
import com.google.android.gms.appset.AppSet
import logging.Logger

import java.util.Locale
import java.util.concurrent.RejectedExecutionException

class AdColonyProvider(
    val context: Activity,
    private val appID: String,
    placements: Map<AdFormat, String>,
    eCpm: Double,
) : AdProvider(eCpm, placements) {

    private var adColonyInterstitial: AdColonyInterstitial? = null
    private var adColonyAdView: AdColonyAdView? = null
    /**
     * This stays null until init runs, and the interstitial request is then made with null
     * options.
     */
    private var ad_options: AdColonyAdOptions? = null

    override fun init() {
        // Enables the confirmation and results dialogs for interstitial ads.
        val ad_options = AdColonyAdOptions()
            .apply {
                a = true
                u_2.P(c, "confirmation_enabled", true)
                b = true
                u_2.P(c, "results_enabled", true)
            }
        configure(appID, context)
        this.ad_options = ad_options
    }

    /**
     * This reports true even when configure returned early without configuring.
     */
    override fun isInitialized(): Boolean {
        return true
    }

    override fun loadAds(adRequest: AdRequest, listener: LoadAdListener) {
        val format = adRequest.adFormat
        // The request-rate limit is checked before the placement, so a throttled format reports
        // the time limit even when it is not configured.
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
        // Showing does not check the request-rate limit; only a configured placement is required.
        if (placements[adRequest.adFormat].isNullOrEmpty()) {
            listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not config")
            return
        }
        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                if (adColonyAdView != null) {
                    // A banner view that already has a parent cannot be added again; Android
                    // throws IllegalStateException, so it must be removed before another show.
                    // With a null viewGroup nothing is added, but onShown is still reported.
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
                    if (j0_2.f()) {
                        val controller = j0_2.d()
                        val params = s1_2()
                        val zoneId = ad.i
                        u_2.H(params, "zone_id", zoneId)
                        u_2.O(0, params, "type")
                        u_2.H(params, "id", ad.g)
                        val state = ad.l
                        if (state == 5) {
                            u_2.O(24, params, "request_fail_reason")
                            j0_2.d().n()
                                .d(
                                    false,
                                    "This ad object has already been shown. Please request a new ad via AdColony.requestInterstitial.",
                                    0,
                                    1
                                )
                        } else if (state == 4) {
                            u_2.O(17, params, "request_fail_reason")
                            j0_2.d().n()
                                .d(
                                    false,
                                    "This ad object has expired. Please request a new ad via AdColony.requestInterstitial.",
                                    0,
                                    1
                                )
                        } else if (controller.z) {
                            u_2.O(23, params, "request_fail_reason")
                            j0_2.d().n().d(false, "Can not show ad while an interstitial is already active.", 0, 1)
                        } else {
                            val zone = controller.t[zoneId]
                            val capped = if (zone != null) {
                                // Each call either lets the show through or counts down. Example:
                                // with AdColonyZone.a(zone.d) at 3 and f at 0, the first call
                                // resets f to 2 and shows, the next two are capped (f becomes 1,
                                // then 0), and the fourth shows again, so one call in three goes
                                // through.
                                if (AdColonyZone.a(zone.d) > 1) {
                                    val remaining = zone.f
                                    if (remaining != 0) {
                                        zone.f = remaining - 1
                                        true
                                    } else {
                                        zone.f = AdColonyZone.a(zone.d) - 1
                                        false
                                    }
                                } else {
                                    false
                                }
                            } else {
                                // A zone id missing from controller.t is treated as capped, so
                                // nothing is launched for it.
                                true
                            }
                            if (capped) {
                                u_2.O(11, params, "request_fail_reason")
                            } else {
                                val networkController = j0_2.d()
                                if (networkController.k == null) {
                                    networkController.k = p3_2()
                                }
                                val network = p3_2.b()
                                val allowedNetwork = ad.n
                                // A null, empty or "all" setting accepts any network. "online"
                                // accepts only "wifi" or "cell", "offline" accepts only "none",
                                // and any other value must equal the current network string
                                // exactly.
                                val networkAllowed = allowedNetwork == null || allowedNetwork.isEmpty() ||
                                    allowedNetwork == network || allowedNetwork == "all" ||
                                    (allowedNetwork == "online" && (network == "wifi" || network == "cell")) ||
                                    (allowedNetwork == "offline" && network == "none")
                                if (!networkAllowed) {
                                    u_2.O(9, params, "request_fail_reason")
                                    j0_2.d().n()
                                        .d(
                                            false,
                                            "Tried to show interstitial ad during unacceptable network conditions.",
                                            0,
                                            1
                                        )
                                } else {
                                    // State 5 and the z flag are set before launch, so a second
                                    // showAds on this object takes the "already shown" branch, and
                                    // a show on any other interstitial takes the "already active"
                                    // branch.
                                    ad.l = 5
                                    j0_2.d().z = true
                                    i6_2.g(ad.o, 5000L)
                                }
                            }
                        }
                        val adOptions = ad.d
                        if (adOptions != null) {
                            u_2.P(params, "pre_popup", adOptions.a)
                            u_2.P(params, "post_popup", ad.d.b)
                        }
                        val rewardZone = controller.t[zoneId]
                        if (rewardZone != null && rewardZone.g) {
                            l_2.k(false, "Rewarded ad: show() called with no reward listener set.", 0, 1)
                        }
                        // This is sent in every branch; when the show was refused, params also
                        // carry a request_fail_reason.
                        y1_2(1, params, "AdSession.launch_ad_unit").b()
                    }
                    // This replaces the load listener, so later fill and click callbacks report to
                    // this request's ShowAdsListener rather than the LoadAdListener.
                    adColonyInterstitial?.a = object : AdColonyInterstitialListener() {

                        override fun onRequestFilled(ad: AdColonyInterstitial?) {
                            Logger.log("onRequestFilled " + ad?.i)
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
        // The failure message states the rule: configuration attempts must be at least 5 seconds
        // apart, and an attempt inside that window returns without configuring.
        if (l4_2.a(0, null)) {
            l_2.k(
                false,
                "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.",
                0,
                1
            )
            return
        }
        val appContext: Context? = context ?: j0_2.a
        if (appContext == null) {
            l_2.k(
                false,
                "Ignoring call to AdColony.configure() as the provided Activity or Application context is null and we do not currently hold a reference to either for our use.",
                0,
                1
            )
            return
        }
        // Looper.prepare throws if the thread already has a Looper, so it only runs on a thread
        // without one.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        val appOptions = AdColonyAppOptions(0)
        // A second configure with a different app id is refused unless the stored options set
        // "reconfigurable".
        if (j0_2.f() && !(j0_2.d().p().c as s1_2).o("reconfigurable") && (j0_2.d().p().a as String) != app_id) {
            l_2.k(
                false,
                "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.",
                0,
                1
            )
            return
        }
        // An empty app id is rejected only after the reconfiguration check, so a mismatch is
        // reported first.
        if (app_id == "") {
            l_2.k(false, "AdColony.configure() called with an empty app id String.", 0, 0)
            return
        }
        // These globals are written before the controller is set up; c is what the load paths test
        // to decide whether configuration happened.
        j0_2.c = true
        appOptions.a = app_id
        val optionsJson = appOptions.c as s1_2
        u_2.H(optionsJson, "app_id", app_id)
        j0_2.a = appContext
        j0_2.d = true
        // The first configure creates and initialises the controller. Later calls reuse it and
        // reset it in place, which clears the zone map t before the new options are stored.
        if (j0_2.b == null) {
            j0_2.b = v2_2()
            appOptions.a(appContext)
            j0_2.b.f(appOptions)
        } else {
            appOptions.a(appContext)
            val controller = j0_2.b
            controller.C.b(false)
            controller.d.e()
            controller.c()
            AdColony.b(j0_2.a, appOptions)
            controller.e()
            controller.t.clear()
            controller.q = appOptions
            controller.a.a()
            controller.g(true, true)
        }
        // The child-directed flag holds only when is_child_directed is set and the
        // "coppa_required" key is absent or true. For example, is_child_directed true with
        // coppa_required false gives false.
        val childDirected = if (optionsJson.o("is_child_directed")) {
            val locale = Locale.ENGLISH
            !optionsJson.f("COPPA".lowercase(locale) + "_required") ||
                optionsJson.o("COPPA".lowercase(locale) + "_required")
        } else {
            false
        }
        j0_2.e = childDirected
        val appSetIdHandler = j0_2.b.l()
        appSetIdHandler.a(appContext, null)
        val empty = appSetIdHandler.e.isEmpty()
        val appSetIdState = appSetIdHandler.b
        // Queries the App Set ID when none is cached yet; on failure the state is marked ready anyway.
        run appSetId@{
            if (empty) {
                appSetIdState.b(false)
                try {
                    AppSet.getClient(appContext.applicationContext).appSetIdInfo
                        .addOnCompleteListener(h4_2(appSetIdHandler))
                    return@appSetId
                } catch (e: NoClassDefFoundError) {
                    l_2.k(false, "Google Play Services App Set dependency is missing.", 0, 1)
                } catch (e: NoSuchMethodError) {
                    l_2.k(false, "Google Play Services App Set dependency is missing.", 0, 1)
                } catch (e: Exception) {
                    l_2.k(true, "Query App Set ID failed with: " + Log.getStackTraceString(e), 0, 1)
                }
                l_2.k(false, "App Set ID is not available.", 0, 1)
            }
            appSetIdState.b(true)
        }
        l_2.k(false, "Configuring AdColony", 0, 2)
        val sessionController = j0_2.b
        sessionController.A = false
        sessionController.q().i = false
        val activityController = j0_2.b
        activityController.D = true
        activityController.q().c(false)
        j0_2.b.q().d(true)
        val builder = StringBuilder()
        j0_2.d().r()
        val savedContext = j0_2.a
        val appInfoPath = e_2.d(
            builder,
            if (savedContext != null) savedContext.filesDir.absolutePath else "",
            "/adc3/AppInfo"
        )
        val appInfo = s1_2()
        u_2.H(appInfo, "appId", app_id)
        u_2.n0(appInfo, appInfoPath)
    }

    private fun onLoadBanner(adRequest: AdRequest, listener: LoadAdListener){
        // loadAds has already rejected a missing or empty zone id, so this return is not reached
        // from there.
        val zoneId = placements[AdFormat.BANNER] ?: return
        // Clearing the cached view first makes showAds report "not load" until a new banner has
        // filled.
        adColonyAdView = null
        val ad_options = AdColonyAdOptions()
        val listenerBanner = object : AdColonyAdViewListener() {
            override fun onRequestFilled(ad: AdColonyAdView) {
                adColonyAdView = ad
                listener.onLoaded(adRequest)
            }

            override fun onRequestNotFilled(zone: AdColonyZone?) {
                var notFilledZoneId: String? = null
                if (zone != null) {
                    notFilledZoneId = zone.a
                    if (!j0_2.f() || j0_2.d().A || j0_2.d().B) {
                        l_2.k(false, "The AdColonyZone API is not available while AdColony is disabled.", 0, 0)
                        notFilledZoneId = ""
                    }
                }
                listener.onLoadFailed(
                    adRequest,
                    "onRequestNotFilled " + notFilledZoneId
                )
                super.onRequestNotFilled(zone)
            }
        }
        // Requests the banner view; the listener is notified of a failure when the request cannot be made.
        if (!j0_2.c) {
            j0_2.d().n()
                .d(false, "Ignoring call to requestAdView as AdColony has not yet been configured.", 0, 1)
            i6_2.n(a_2(listenerBanner, zoneId))
            return
        }
        val bundle = Bundle()
        bundle.putString("zone_id", zoneId)
        // The request is throttled per zone id; a throttled request takes the same failure path as
        // an unconfigured one.
        if (l4_2.a(1, bundle)) {
            i6_2.n(a_2(listenerBanner, zoneId))
            return
        }
        // The timeout task is scheduled before the request is submitted. If the executor rejects
        // the request, the timeout task is passed to i6_2.f.
        val timeout = i6_2.b_2(j0_2.d().R)
        val timeoutTask = b_2(listenerBanner, zoneId, timeout)
        i6_2.g(timeoutTask, timeout.a())
        val requestTask = c_2(timeoutTask, zoneId, listenerBanner, ad_options, timeout)
        var submitted = true
        try {
            AdColony.a.execute(requestTask)
        } catch (e: RejectedExecutionException) {
            submitted = false
        }
        if (!submitted) {
            i6_2.f(timeoutTask)
        }
    }

    private fun onLoadInterstitial(adRequest: AdRequest, listener: LoadAdListener) {
        val zoneId = placements[AdFormat.INTERSTITIAL] ?: return
        val ads = adColonyInterstitial
        if (ads != null) {
            // A cached interstitial is only replaced once it is expired, shown or closed.
            val isExpired = when (ads.l) {
                4,
                5,
                6 -> true
                else -> false
            }
            // A still-usable cached interstitial ends the call here without notifying the
            // listener.
            if (isExpired.not()) return
        }
        adColonyInterstitial = null

        val listenerA = object : AdColonyInterstitialListener() {
            override fun onRequestFilled(ad: AdColonyInterstitial?) {
                Logger.log("onRequestFilled " + ad?.i)
                // onLoaded is still reported when the filled ad is null, and any previous cached
                // ad stays cleared.
                if (ad != null) adColonyInterstitial = ad
                listener.onLoaded(adRequest)
            }

            override fun onRequestNotFilled(zone: AdColonyZone?) {
                var notFilledZoneId: String? = null
                if (zone != null) {
                    notFilledZoneId = zone.a
                    if (!j0_2.f() || j0_2.d().A || j0_2.d().B) {
                        l_2.k(false, "The AdColonyZone API is not available while AdColony is disabled.", 0, 0)
                        notFilledZoneId = ""
                    }
                }
                // A failed fill is only logged here; the request's listener is not called from
                // this callback.
                Logger.log("onRequestNotFilled " + notFilledZoneId)
                super.onRequestNotFilled(zone)
            }
        }
        val ad_options = this.ad_options
        if (!j0_2.c) {
            j0_2.d().n()
                .d(
                    false,
                    "Ignoring call to AdColony.requestInterstitial as AdColony has not yet been configured.",
                    0,
                    1
                )
            i6_2.n(f(listenerA, zoneId))
        } else {
            val bundle = Bundle()
            bundle.putString("zone_id", zoneId)
            if (l4_2.a(1, bundle)) {
                i6_2.n(f(listenerA, zoneId))
            } else {
                val timeout = i6_2.b_2(j0_2.d().R)
                val timeoutTask = d_2(listenerA, zoneId, timeout)
                i6_2.g(timeoutTask, timeout.a())
                val requestTask = com.adcolony.sdk.e_2(timeoutTask, zoneId, listenerA, ad_options, timeout)
                var submitted = true
                try {
                    AdColony.a.execute(requestTask)
                } catch (e: RejectedExecutionException) {
                    submitted = false
                }
                if (!submitted) {
                    i6_2.f(timeoutTask)
                }
            }
        }
        // This runs on every path past the cache check, including after the request has been
        // submitted.
        listener.onLoadFailed(adRequest, "$zoneId not available to show ad this time")
    }
}
