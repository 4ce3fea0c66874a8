/*
 * Connects the Vungle SDK to the AdProvider contract, with the class acting as its own
 * InitCallback so that Vungle's onSuccess and onError set the isInitialized flag. loadAds passes
 * three gates in order (rate limit, a non-empty placement id, initialized) and then caches an ad.
 * Banner and native ads go through Banners.loadBanner, and interstitial and reward ads through
 * Vungle.loadAd. showAds checks only the placement id. For banner and native it gets a view from
 * Banners.getBanner and adds it to the request's viewGroup; for full-screen formats it calls
 * Vungle.playAd. In every show callback, onAdViewed becomes onShown and onError becomes
 * onShowFailed, while all other events are only logged.
 */
package com.dorroro.ads.vungle

import android.content.Context
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdProvider
import com.dorroro.ads.AdRequest
import com.dorroro.ads.LoadAdListener
import com.dorroro.ads.ShowAdsListener
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import logging.Logger

class VungleAdProvider(
	val context: Context,
	private val appId: String,
	placements: Map<AdFormat, String>,
	eCpm: Double
) : AdProvider(eCpm, placements), InitCallback {

	/**
	 * Written only by this class's InitCallback methods, onSuccess and onError.
	 */
	private var isInitialized = false

	override fun init() {
		// Passing this makes the provider's own onSuccess and onError receive the init result, so
		// isInitialized stays false until Vungle calls back.
		Vungle.init(appId, context, this)
	}

	override fun isInitialized() = isInitialized
	override fun loadAds(adRequest: AdRequest, listener: LoadAdListener) {
		// The order of gates decides the message. For example, a rate-limited BANNER gets "BANNER
		// limit time request" even if it has no placement and the SDK is not ready.
		if (!canRequestCall(adRequest.adFormat)) {
			listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} limit time request")
			return
		}
		// isNullOrEmpty rejects both a missing key and an empty id. After this point each branch
		// below reads a configured, non-empty placement id.
		if (placements[adRequest.adFormat].isNullOrEmpty()) {
			listener.onLoadFailed(adRequest, "${adRequest.adFormat.name} not config")
			return
		}
		if (!isInitialized) {
			listener.onLoadFailed(adRequest, "VungleAdProvider not init")
			return
		}
		when (adRequest.adFormat) {
			AdFormat.BANNER -> {
				val bannerId = placements[AdFormat.BANNER]
				if (bannerId.isNullOrEmpty()) {
					listener.onLoadFailed(adRequest, "Banner ID $bannerId not found")
					return
				} else {
					val adConfig = BannerAdConfig()
					// Banners use the BANNER size; the native branch below reuses the banner API
					// with the muted VUNGLE_MREC medium-rectangle size instead.
					adConfig.setAdSize(com.vungle.warren.AdConfig.AdSize.BANNER)
					// This only caches the banner. showAds later builds the visible view with
					// Banners.getBanner using the same placement id and size.
					Banners.loadBanner(bannerId, adConfig, object : LoadAdCallback {
						override fun onAdLoad(placementId: String) {
							listener.onLoaded(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							// When exception is null, the safe call gives null and string
							// concatenation prints it literally. For example, placement "p1"
							// yields "p1 with error null".
							listener.onLoadFailed(adRequest, placementId + " with error " + exception?.localizedMessage)
						}
					})
				}
			}

			AdFormat.NATIVE -> {
				val bannerId = placements[AdFormat.NATIVE]
				if (bannerId == null) {
				} else {
					val adConfig = BannerAdConfig()
					adConfig.setMuted(true)
					adConfig.setAdSize(com.vungle.warren.AdConfig.AdSize.VUNGLE_MREC)
					Banners.loadBanner(bannerId, adConfig, object : LoadAdCallback {
						override fun onAdLoad(placementId: String) {
							listener.onLoaded(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onLoadFailed(adRequest, placementId + " with error " + exception?.localizedMessage)
						}
					})
				}
			}

			AdFormat.INTERSTITIAL -> {
				val interId = placements[AdFormat.INTERSTITIAL]
				if (interId == null) {
				} else {
					// Caches the full-screen ad under this placement id; showAds plays it later
					// with Vungle.playAd using the same id.
					Vungle.loadAd(interId, object : LoadAdCallback {
						override fun onAdLoad(placementId: String) {
							listener.onLoaded(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onLoadFailed(adRequest, "$placementId with error= ${exception?.localizedMessage}")
						}
					})
				}
			}

			AdFormat.VIDEO_REWARD -> {
				val rewardId = placements[AdFormat.VIDEO_REWARD]
				if (rewardId == null) {
				} else {
					Vungle.loadAd(rewardId, object : LoadAdCallback {
						override fun onAdLoad(placementId: String) {
							listener.onLoaded(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onLoadFailed(adRequest, "$placementId with error " + exception?.localizedMessage)
						}
					})
				}
			}
		}
	}

	/**
	 * Part of InitCallback; the event is only logged and does not touch the readiness flag or any
	 * listener.
	 */
	override fun onAutoCacheAdAvailable(placementId: String?) {
		Logger.log("onAutoCacheAdAvailable $placementId")
	}

	/**
	 * A failed init clears the flag, so every later loadAds fails with "VungleAdProvider not init"
	 * until a later onSuccess.
	 */
	override fun onError(t: VungleException) {
		Logger.error(t.toString())
		isInitialized = false
	}

	override fun onSuccess() {
		Logger.log("onSuccess")
		isInitialized = true
	}

	/**
	 * Unlike loadAds, this checks neither the rate limit nor isInitialized; only a missing or
	 * empty placement id is rejected here.
	 */
	override fun showAds(adRequest: AdRequest, listener: ShowAdsListener) {
		if (placements[adRequest.adFormat].isNullOrEmpty()) {
			listener.onShowFailed(adRequest, "${adRequest.adFormat.name} not config")
			return
		}
		when (adRequest.adFormat) {
			AdFormat.BANNER -> {
				val bannerId = placements[AdFormat.BANNER]
				if (bannerId == null) {
				} else {
					val adConfig = BannerAdConfig()
					adConfig.setAdSize(com.vungle.warren.AdConfig.AdSize.BANNER)
					// getBanner returns the view to attach, or null. Its callback sends only
					// onAdViewed and onError to the listener; every other event is just logged.
					val bannerAd = Banners.getBanner(bannerId, adConfig, object : PlayAdCallback {
						override fun creativeId(creativeId: String?) {
							Logger.log("creativeId placementID=$bannerId")
						}

						override fun onAdClick(placementId: String) {
							Logger.log("onAdClick placementID=$bannerId")
						}

						override fun onAdEnd(placementId: String, completed: Boolean, isCTAClicked: Boolean) {
							Logger.log("onAdEnd placementID=$placementId")
						}

						override fun onAdLeftApplication(placementId: String) {
							Logger.log("onAdLeftApplication placementID=$bannerId")
						}

						override fun onAdRewarded(placementId: String) {
							Logger.log("onAdRewarded placementID=$bannerId")
						}

						override fun onAdStart(placementId: String) {
							Logger.log("onAdStart placementID=$bannerId")
						}

						override fun onAdViewed(placementId: String) {
							listener.onShown(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onShowFailed(adRequest, placementId + " with error " + exception?.localizedMessage)
						}

						override fun onAdEnd(placementId: String) {
							Logger.log("onAdEnd placementID=$bannerId")
						}
					})
					// The view is attached only when both the banner view and the caller's
					// ViewGroup exist; otherwise the case is only logged and the listener is not
					// called from here.
					if (bannerAd == null || adRequest.viewGroup == null) {
						Logger.log("Can add banner to viewgroup")
						return
					} else {
						// Adding the view does not call onShown. That comes later from onAdViewed.
						adRequest.viewGroup?.addView(bannerAd)
					}
				}
			}

			AdFormat.NATIVE -> {
				val interId = placements[AdFormat.NATIVE]
				if (interId == null) {

				} else {
					val adConfig = BannerAdConfig()
					adConfig.setMuted(true)
					adConfig.setAdSize(com.vungle.warren.AdConfig.AdSize.VUNGLE_MREC)
					val bannerAd = Banners.getBanner(interId, adConfig, object : PlayAdCallback {
						override fun creativeId(creativeId: String?) {
							Logger.log("creativeId placementID=$creativeId")
						}

						override fun onAdClick(placementId: String) {
							Logger.log("onAdClick placementID=$placementId")
						}

						override fun onAdEnd(placementId: String, completed: Boolean, isCTAClicked: Boolean) {
							Logger.log("onAdEnd placementID=$placementId")
						}

						override fun onAdLeftApplication(placementId: String) {
							Logger.log("onAdLeftApplication placementID=$placementId")
						}

						override fun onAdRewarded(placementId: String) {
							Logger.log("onAdRewarded placementID=$placementId")
						}

						override fun onAdStart(placementId: String) {
							Logger.log("onAdStart placementID=$placementId")
						}

						override fun onAdViewed(placementId: String) {
							listener.onShown(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onShowFailed(adRequest, placementId + " with error " + exception?.localizedMessage)
						}

						override fun onAdEnd(placementId: String) {
							Logger.log("onAdEnd placementID=$placementId")
						}
					})
					// Same attach rule as the banner branch. No early return is needed because
					// nothing follows in this branch.
					if (bannerAd == null || adRequest.viewGroup == null) {
						Logger.log("Can add banner to viewgroup")
					} else {
						adRequest.viewGroup?.addView(bannerAd)
					}

				}
			}

			AdFormat.INTERSTITIAL -> {
				val appConfig = AdConfig()
				// The interstitial config turns on the back button right away and mutes sound. The
				// reward branch below sets only muting, leaving the back button at its default.
				appConfig.setBackButtonImmediatelyEnabled(true)
				appConfig.setMuted(true)
				val interId = placements[AdFormat.INTERSTITIAL]

				if (interId == null) {
				} else {
					// Plays the ad cached by loadAds for this id. onAdViewed maps to onShown and
					// onError to onShowFailed.
					Vungle.playAd(interId, appConfig, object : PlayAdCallback {
						override fun creativeId(creativeId: String?) {
							Logger.log("creativeId placementID=$creativeId")
						}

						override fun onAdClick(placementId: String) {
							Logger.log("onAdClick placementID=$placementId")
						}

						override fun onAdEnd(placementId: String, completed: Boolean, isCTAClicked: Boolean) {
							Logger.log("onAdEnd placementID=$placementId")
						}

						override fun onAdLeftApplication(placementId: String) {
							Logger.log("onAdLeftApplication placementID=$placementId")
						}

						override fun onAdRewarded(placementId: String) {
							Logger.log("onAdRewarded placementID=$placementId")
						}

						override fun onAdStart(placementId: String) {
							Logger.log("onAdStart placementID=$placementId")
						}

						override fun onAdViewed(placementId: String) {
							listener.onShown(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onShowFailed(adRequest, placementId + " with error " + exception?.localizedMessage)
						}

						override fun onAdEnd(placementId: String) {
							Logger.log("onAdEnd placementID=$placementId")
						}
					})
				}
			}

			AdFormat.VIDEO_REWARD -> {
				val rewardId = placements[AdFormat.VIDEO_REWARD]
				if (rewardId == null) {
				} else {
					val adConfig = AdConfig()
					adConfig.setMuted(true)
					Vungle.playAd(rewardId, adConfig, object : PlayAdCallback {
						override fun creativeId(creativeId: String?) {
							Logger.log("creativeId placementID=$creativeId")
						}

						override fun onAdClick(placementId: String) {
							Logger.log("onAdClick placementID=$placementId")
						}

						override fun onAdEnd(placementId: String, completed: Boolean, isCTAClicked: Boolean) {
							Logger.log("onAdEnd placementID=$placementId")
						}

						override fun onAdLeftApplication(placementId: String) {
							Logger.log("onAdLeftApplication placementID=$placementId")
						}

						// A reward is only logged; ShowAdsListener gets no reward event, so
						// callers only learn that the ad was viewed.
						override fun onAdRewarded(placementId: String) {
							Logger.log("onAdRewarded placementID=$placementId")
						}

						override fun onAdStart(placementId: String) {
							Logger.log("onAdStart placementID=$placementId")
						}

						override fun onAdViewed(placementId: String) {
							listener.onShown(adRequest)
						}

						override fun onError(placementId: String, exception: VungleException?) {
							listener.onShowFailed(adRequest, placementId + " with error " + exception?.localizedMessage)
						}

						override fun onAdEnd(placementId: String) {
							Logger.log("onAdEnd placementID=$placementId")
						}
					})
				}
			}
		}
	}


}
