package com.domain.network.api.trakt.services

import com.uwetrottmann.trakt5.entities.TrendingMovie
import com.uwetrottmann.trakt5.entities.TrendingShow
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Trakt's charts that trakt-java does not serve: each item carries its movie or show.
 */
interface TraktServices {
    @GET("movies/anticipated")
    fun anticipatedMovies(@Query("page") page: Int, @Query("limit") limit: Int): Call<List<TrendingMovie>>

    @GET("shows/anticipated")
    fun anticipatedShows(@Query("page") page: Int, @Query("limit") limit: Int): Call<List<TrendingShow>>

    @GET("movies/collected")
    fun mostCollectedMovie(@Query("page") page: Int, @Query("limit") limit: Int): Call<List<TrendingMovie>>

    @GET("shows/collected")
    fun mostCollectedShow(@Query("page") page: Int, @Query("limit") limit: Int): Call<List<TrendingShow>>

    @GET("movies/watched")
    fun mostWatchedMovie(@Query("page") page: Int, @Query("limit") limit: Int): Call<List<TrendingMovie>>

    @GET("shows/watched")
    fun mostWatchedShow(@Query("page") page: Int, @Query("limit") limit: Int): Call<List<TrendingShow>>
}
