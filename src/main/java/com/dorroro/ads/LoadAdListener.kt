package com.dorroro.ads

/** Told how a provider's load of one request ended. */
interface LoadAdListener {
    fun onLoaded(adRequest: AdRequest)

    fun onLoadFailed(adRequest: AdRequest, error: String)
}
