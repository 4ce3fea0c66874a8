/*
 * Maps free-text quality labels to a fixed set of qualities, each carrying a display value;
 * unmatched text falls back to UNDEFINED, whose value is "HQ".
 */
package com.domain.persistence.entities

import java.util.Locale

@Suppress("unused")
enum class Quality(val value: String) {
    UNDEFINED("HQ"),
    CAM("CAM"),
    HD("HD"),
    _720("720"),
    _1080("1080"),
    AUTO("Auto"),
    _2K("2K"),
    _4K("4K"),
    _8K("8K");

    companion object {
        /**
         * Tests lowercased substrings in this order, and the first match wins: "2160p" gives _4K
         * and "1440p" gives _2K, but "4K UHD" gives HD because "hd" is checked before "4k".
         */
        fun convert(string: String): Quality = when {
            string.lowercase(Locale.ROOT).contains("cam") -> CAM
            string.lowercase(Locale.ROOT).contains("auto") -> AUTO
            string.lowercase(Locale.ROOT).contains("hd") -> HD
            string.lowercase(Locale.ROOT).contains("1080") -> _1080
            string.lowercase(Locale.ROOT).contains("720") -> _720
            string.lowercase(Locale.ROOT).contains("2k") ||
                    string.lowercase(Locale.ROOT).contains("1440") ||
                    string.lowercase(Locale.ROOT).contains("1600") -> _2K
            string.lowercase(Locale.ROOT).contains("4k") ||
                    string.lowercase(Locale.ROOT).contains("2160") -> _4K
            string.lowercase(Locale.ROOT).contains("8k") ||
                    string.lowercase(Locale.ROOT).contains("4320") -> _8K
            else -> UNDEFINED
        }
    }
}
