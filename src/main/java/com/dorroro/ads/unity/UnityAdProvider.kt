/*
 * Connects Unity Ads to the AdProvider contract, and only interstitials ever reach the SDK. init
 * starts Unity Ads and sets a readiness flag from the SDK's async callback; loadAds checks that
 * flag. A successful interstitial load stores the placement id the SDK reports, and showAds needs
 * that id before it calls UnityAds.show with the activity. Every other format fails through the
 * listener at once, with no SDK call. SDK callbacks pass the caller's original AdRequest to the
 * matching listener method, so callers must call init and wait for completion before loads can
 * succeed.
 */
package com.dorroro.ads.unity

import android.app.Activity
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdProvider
import com.dorroro.ads.AdRequest
import com.dorroro.ads.LoadAdListener
import com.dorroro.ads.ShowAdsListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import logging.Logger

class UnityAdProvider(
	val context: Activity,
	private val unityGameID: String,
	placements: Map<AdFormat, String>,
	eCpm: Double
) : AdProvider(eCpm, placements) {

	/**
	 * Set only by a successful interstitial load and read by showAds. Nothing shown clears it, so
	 * after one load every later interstitial show uses the same placement id.
	 */
	private var loadedIntertisial: String? = null
	/**
	 * Starts false and changes only inside the SDK init callbacks, so loadAds fails with "not
	 * init" until onInitializationComplete has run.
	 */
	private var isInitialized = false
	private val requests: Map<AdRequest, LoadAdListener> = mapOf()

	override fun init() {
		// The third argument is Unity's test-mode switch, here off. The application context is
		// passed rather than the activity itself.
		UnityAds.initialize(context.applicationContext, unityGameID, false, object : IUnityAdsInitializationListener {
			override fun onInitializationComplete() {
				isInitialized = true
			}

			override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String) {
				isInitialized = false
			}
		})
	}

	override fun isInitialized() = isInitialized
	override fun loadAds(adRequest: AdRequest, listener: LoadAdListener) {
		// The base class's rate check runs before the init check, so a rate-limited format reports
		// "limit time request" even while the SDK is still starting.
		if (!canRequestCall(adRequest.adFormat)) {
			listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} limit time request")
			return
		}
		if (!isInitialized) {
			listener.onLoadFailed(adRequest, "UnityAdProvider not init")
			return
		}
		when (adRequest.adFormat) {
			AdFormat.BANNER -> {
				listener.onLoadFailed(adRequest, "BANNER not implemented")
			}

			AdFormat.NATIVE -> {
				listener.onLoadFailed(adRequest, "NATIVE not implemented")
			}

			AdFormat.INTERSTITIAL -> {
				// The result arrives later through this callback, not as a return value. The id
				// comes from the constructor map and is handed to the SDK as is.
				UnityAds.load(placements[AdFormat.INTERSTITIAL], object : IUnityAdsLoadListener {
					override fun onUnityAdsAdLoaded(placementId: String) {
						loadedIntertisial = placementId
						listener.onLoaded(adRequest)
					}

					override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError?, message: String) {
						listener.onLoadFailed(adRequest, "$placementId ${error?.name} $message")
					}
				})
			}

			AdFormat.VIDEO_REWARD -> {
				listener.onLoadFailed(adRequest, "VIDEO_REWARD not implemented")
			}
		}
	}

	override fun showAds(adRequest: AdRequest, listener: ShowAdsListener) {
		when (adRequest.adFormat) {
			AdFormat.BANNER -> {
				listener.onShowFailed(adRequest, "BANNER not implemented")
			}

			AdFormat.NATIVE -> {
				listener.onShowFailed(adRequest, "NATIVE not implemented")
			}

			AdFormat.INTERSTITIAL -> {
				// A show is tried only after some earlier interstitial load in this instance
				// succeeded; otherwise failure is reported synchronously.
				if (loadedIntertisial != null) {
					val unityAdsShowOptions = UnityAdsShowOptions()
					UnityAds.show(context, loadedIntertisial, unityAdsShowOptions, object : IUnityAdsShowListener {
						override fun onUnityAdsShowClick(placementId: String) {
							listener.onAdClick(adRequest)
						}

						// Completion is only logged and never reaches the listener, so onShown,
						// fired at show start, is the last success event the caller gets.
						override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState?) {
							Logger.log("$placementId ${state?.name}")
						}

						override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError?, message: String) {
							listener.onShowFailed(adRequest, "$placementId ${error?.name} $message")
						}

						override fun onUnityAdsShowStart(placementId: String) {
							listener.onShown(adRequest)
						}
					})
				} else {
					listener.onShowFailed(adRequest, "INTERSTITIAL not loaded")
				}
			}

			AdFormat.VIDEO_REWARD -> {
				listener.onShowFailed(adRequest, "VIDEO_REWARD not implemented")
			}
		}
	}


}
