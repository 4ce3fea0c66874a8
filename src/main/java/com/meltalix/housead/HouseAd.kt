package com.meltalix.housead

/**
 * The house ad the app server serves (GetHouseAd): what the dialog shows, and [link], a web
 * address or an app's package id on the store.
 */
data class HouseAd(
    val title: String = "",
    val description: String = "",
    val link: String = "",
)
