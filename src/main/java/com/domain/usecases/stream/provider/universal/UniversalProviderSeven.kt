package com.domain.usecases.stream.provider.universal

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.provider.PageStreamProvider
import okhttp3.OkHttpClient

/** Stream provider "Fjord" (FjordProvider where the app is wired): the shared page scraper. */
class UniversalProviderSeven(preferences: SharedPreferences, okHttpClient: OkHttpClient, nativeLib: NativeLib) :
    PageStreamProvider(okHttpClient, nativeLib) {
    override val name: String = "Fjord"
}
