/*
 * Gson models of Premiumize's account-info and direct-download answers. Every field has a default
 * value, so each class also has a no-argument constructor.
 */
package com.domain.network.api.premiumize.models

/** Answer of account/info. */
data class PremiumizeUserInfo(
    val status: String? = null,
    val customer_id: String? = null,
    val premium_until: Long = 0,
    val limit_used: Double = 0.0,
    val space_used: Double = 0.0
) {
    /**
     * Shows only the customer id and the raw premium_until number, unformatted.
     */
    override fun toString(): String = "Customer: $customer_id\nPremium until: $premium_until"
}

/** Answer of transfer/directdl. */
data class PremiumizeDirectDL(val status: String = "", val location: String? = null, val filename: String? = null,
                              val filesize: Long = 0, val content: List<Content> = emptyList()) {
    /**
     * One file entry of a direct-download answer, with its download and stream links.
     */
    data class Content(val path: String? = null, val size: Long = 0, val link: String? = null,
                       val stream_link: String? = null, val transcode_status: String = "")
}
