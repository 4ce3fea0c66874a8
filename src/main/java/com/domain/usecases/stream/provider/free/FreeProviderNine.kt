package com.domain.usecases.stream.provider.free

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.usecases.stream.provider.PageStreamProvider
import okhttp3.OkHttpClient

/** Stream provider "Orchid" (OrchidProvider where the app is wired): the shared page scraper. */
class FreeProviderNine(preferences: SharedPreferences, okHttpClient: OkHttpClient, nativeLib: NativeLib) :
    PageStreamProvider(okHttpClient, nativeLib) {
    override val name: String = "Orchid"
}
