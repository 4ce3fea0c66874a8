/*
 * Worker that sets the "pref_enable_scraper" flag. It asks the native library for a provider URL
 * and requests that URL with "11701" appended. It then stores the response body, read as a
 * Boolean, as the flag. A missing URL or a failed response turns the flag on instead.
 */
package com.dorroro.workers.scapers

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.nativelib.NativeLib
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

class CheckScraper(
    context: Context,
    workerParameters: WorkerParameters,
    private val okHttpClient: OkHttpClient,
    private val sharedPreferences: SharedPreferences,
    private val nativeLib: NativeLib,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        val providerUrl = nativeLib.getProviderUrl("CheckScraper")
        if (providerUrl.isNullOrEmpty()) {
            sharedPreferences.edit().putBoolean("pref_enable_scraper", true).apply()
            return Result.success()
        }
        // A client built from the injected one, sharing its connection pool and settings.
        val ok = okHttpClient.newBuilder().build()

        val mRequest = Request.Builder()
            .url(providerUrl + "11701")
            .build()
        val mCall = ok.newCall(mRequest)
        // execute blocks until the response arrives; nothing here catches an IOException, so it
        // leaves doWork.
        val response = mCall.execute()
        if (providerUrl.isNullOrEmpty() || !response.isSuccessful) {
            response.close()
            sharedPreferences.edit().putBoolean("pref_enable_scraper", true).apply()
        } else {
            response.body?.string()?.let {
                Logger.debug(it)
                // toBoolean is true only for "true" in any case, so a body such as "1" or "yes"
                // disables the scraper.
                sharedPreferences.edit().putBoolean("pref_enable_scraper", it.toBoolean())
                    .apply()
            }
        }
        return Result.success()
    }
}
