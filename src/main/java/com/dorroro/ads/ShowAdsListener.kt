package com.dorroro.ads

/** Told what happened to one shown request. */
interface ShowAdsListener {
    fun onShown(adRequest: AdRequest)

    fun onShowFailed(adRequest: AdRequest, error: String)

    fun onAdClick(adRequest: AdRequest)

    fun onRewarded(adRequest: AdRequest)
}
