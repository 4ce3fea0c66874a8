package com.domain.network.api.sstream

import com.domain.network.api.sstream.model.AdConfig
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

/** The app server's API (Retrofit): the ads configuration and the house ad. */
interface SStreamApi {
    @GET("ads")
    suspend fun getAds(): Response<List<AdConfig>>

    @GET("house_ad")
    suspend fun getHouseAd(): Response<ResponseBody>
}
