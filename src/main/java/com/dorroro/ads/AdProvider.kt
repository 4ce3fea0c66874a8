/*
 * Base for each ad network: eCpm ranks it in the manager's waterfall, placements map formats to
 * placement strings, and canRequestCall rate-limits requests per format.
 */
package com.dorroro.ads

abstract class AdProvider(
    val eCpm: Double,
    val placements: Map<AdFormat, String>
) {
    var requestLimitMap = mutableMapOf<AdFormat, Long>()

    abstract fun init()

    abstract fun loadAds(adRequest: AdRequest, listener: LoadAdListener)

    abstract fun showAds(adRequest: AdRequest, listener: ShowAdsListener)

    abstract fun isInitialized(): Boolean

    /**
     * The first call per format passes and stamps the time. Later calls pass only over 60,000 ms
     * after the stamp and then restamp it, e.g. false 30 s after the stamp, true at 61 s.
     */
    fun canRequestCall(addFormat: AdFormat): Boolean {
        if (requestLimitMap[addFormat] != null) {
            val timeThen = requestLimitMap[addFormat] ?: 0
            if (timeThen > 0 && (System.currentTimeMillis() - timeThen) > 1000 * 60) {
                requestLimitMap[addFormat] = System.currentTimeMillis()
            } else
                return false
        } else {
            requestLimitMap[addFormat] = System.currentTimeMillis()
        }
        return true
    }
}
