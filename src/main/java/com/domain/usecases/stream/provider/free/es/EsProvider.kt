package com.domain.usecases.stream.provider.free.es

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.provider.PageStreamProvider
import okhttp3.OkHttpClient

/** Stream provider "SpanishStream" (SpanishStreamProvider where the app is wired): the shared page scraper. */
class EsProvider(preferences: SharedPreferences, okHttpClient: OkHttpClient, nativeLib: NativeLib) :
    PageStreamProvider(okHttpClient, nativeLib) {
    override val name: String = "SpanishStream"
}
