/*
 * Fetches the ad configuration list from the SStream API and emits it into the interactor's flow
 * as a Success. execute hands its collector to run, which calls getSStreamAdsConfig and emits only
 * when that returns a list. A failed response emits nothing, so collectors get no error Resource
 * from this class.
 */
package com.domain.usecases.app

import android.app.Application
import android.content.SharedPreferences
import com.core.domain.base.BaseInteractor
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.network.api.sstream.model.AdConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import resource.Resource
import resource.Success

class GetAdsConfigs(
    private val nativeLib: NativeLib,
    sharedPreferences: SharedPreferences,
    okHttpClient: OkHttpClient,
    private val sstreamApi: SStreamApi,
    private val application: Application,
    gson: Gson,
) : BaseInteractor<List<AdConfig>, GetAdsConfigs.Params>() {

    /**
     * execute never reads this version, so the default of 11701 has no effect on the request.
     */
    data class Params(
        val version: Int = 11701
    ) : com.core.domain.base.Params

    override suspend fun FlowCollector<Resource<List<AdConfig>>>.execute(
        params: Params
    ) {
        return run(this)
    }

    /**
     * nativeLib.getCode runs before the request. The body is returned only for an HTTP success,
     * and any other status gives null.
     */
    suspend fun getSStreamAdsConfig(): List<AdConfig>? {
        nativeLib.getCode(application)

        val response = sstreamApi.getAds()

        return if (response.isSuccessful)
            response.body()
        else
            null
    }

    suspend fun run(collector: FlowCollector<Resource<List<AdConfig>>>) {
        val result = getSStreamAdsConfig()

        if (result != null) {
            collector.emit(Success(result))
        }
    }
}
