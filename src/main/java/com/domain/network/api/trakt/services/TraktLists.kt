package com.domain.network.api.trakt.services

import com.domain.network.api.trakt.services.model.FeatureListResult
import retrofit2.Call
import com.uwetrottmann.trakt5.entities.ListEntry
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Trakt's user lists that are trending now. */
interface TraktLists {
    @GET("lists/trending")
    fun trendingFeatureList(@Query("page") page: Int, @Query("limit") limit: Int): Call<FeatureListResult>

    /** One page of a list's items (movies, shows, episodes). */
    @GET("lists/{id}/items")
    fun listItems(@Path("id") id: Int, @Query("page") page: Int, @Query("limit") limit: Int): Call<List<ListEntry>>
}
