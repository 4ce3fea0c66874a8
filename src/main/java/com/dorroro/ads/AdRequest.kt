package com.dorroro.ads

import android.util.Size
import android.view.ViewGroup

/**
 * @param adFormat the format of the requested ad (Banner, Interstitial, etc.).
 * @param addSize Float Banner Ad سايز
 * @param viewGroup in case of Native Ad or any Ad that bind his view to a parent View Group
 */
data class AdRequest(
    var adFormat: AdFormat,
    var addSize: Size? = null,
    var viewGroup: ViewGroup? = null
)
