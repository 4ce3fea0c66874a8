package com.domain.network.api.sstream.model

/**
 * One ad provider's entry of the ads configuration (the app server's answer, or the bundled
 * raw/ads_config): the provider [name] (adcolony, vungle, unity, houseAd, admob), its app id, one
 * placement id per format, and the [eCpm] the providers are ordered by.
 */
data class AdConfig(
    val name: String = "",
    val appID: String = "",
    val interstitial: String = "",
    val banner: String = "",
    val native: String = "",
    val eCpm: Double = 0.0,
)
