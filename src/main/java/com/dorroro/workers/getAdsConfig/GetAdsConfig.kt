/*
 * Background worker that collects the ads-config use case's flow and saves each successful result,
 * converted to JSON with Gson, under the "pref_ads_config" preference.
 */
package com.dorroro.workers.getAdsConfig

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.usecases.app.GetAdsConfigs
import com.google.gson.Gson
import kotlinx.coroutines.flow.collect
import resource.Resource

class GetAdsConfig(
    context: Context,
    workerParameters: WorkerParameters,
    private val sharedPreferences: SharedPreferences,
    private val getAdsConfigs: GetAdsConfigs,
    private val gson: Gson,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        getAdsConfigs.invoke(GetAdsConfigs.Params()).collect {
            // Other emissions are skipped, so a failed fetch leaves the last stored config in
            // place.
            if (it is resource.Success) {
                val data = gson.toJson(it.data)
                sharedPreferences.edit().putString("pref_ads_config", data).apply()
            }
        }
        return Result.success()
    }
}
