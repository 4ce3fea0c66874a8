package com.domain.network.api.trakt.services

import com.domain.network.api.trakt.services.model.FeatureListResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Trakt's user lists that are trending now. */
interface TraktLists {
    @GET("lists/trending")
    fun trendingFeatureList(@Query("page") page: Int, @Query("limit") limit: Int): Call<FeatureListResult>
}
