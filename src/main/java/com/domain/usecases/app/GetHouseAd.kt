/*
 * Requests the house ad from the SStream API and returns its body as text, or null when the
 * response is not successful.
 */
package com.domain.usecases.app

import android.app.Application
import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.google.gson.Gson
import okhttp3.OkHttpClient

class GetHouseAd(
    nativeLib: NativeLib,
    sharedPreferences: SharedPreferences,
    okHttpClient: OkHttpClient,
    private val sstreamApi: SStreamApi,
    application: Application,
    gson: Gson,
) {

    suspend fun fetchHouseAd(): String? {
        val response = sstreamApi.getHouseAd()

        if (!response.isSuccessful) {
            return null
        }

        // A successful response with no body also gives null, through the safe call.
        return response.body()?.string()
    }
}
