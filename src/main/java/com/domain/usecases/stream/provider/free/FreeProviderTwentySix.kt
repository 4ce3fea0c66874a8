package com.domain.usecases.stream.provider.free

import android.content.SharedPreferences
import com.core.network.HttpClient
import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.provider.PageStreamProvider

/** Stream provider "Zephyr" (ZephyrProvider where the app is wired): the shared page scraper. */
class FreeProviderTwentySix(preferences: SharedPreferences, nativeLib: NativeLib) :
    PageStreamProvider(HttpClient.defaultClient, nativeLib) {
    override val name: String = "Zephyr"
}
