/*
 * Lists the four ad formats that key provider placements and ad requests.
 */
package com.dorroro.ads

enum class AdFormat {
    BANNER,
    NATIVE,
    INTERSTITIAL,
    VIDEO_REWARD
}
