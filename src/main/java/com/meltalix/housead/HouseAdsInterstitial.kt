package com.meltalix.housead

import adlistener.ApplicationLeftListener
import android.app.Activity

/**
 * The house-ad interstitial, written from its callers (the click groups ActionClickListener and
 * ViewClickHandler): the listener told when the ad is closed or clicked, and the activity showing it.
 */
object HouseAdsInterstitial {
    @JvmStatic
    var adListener: ApplicationLeftListener? = null

    class InterstitialActivity : Activity() {
        companion object {
            const val DEFAULT_FLAG = 0
        }
    }
}
