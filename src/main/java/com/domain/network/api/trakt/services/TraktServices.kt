package com.domain.network.api.trakt.services

import com.uwetrottmann.trakt5.entities.TrendingMovie
import com.uwetrottmann.trakt5.entities.TrendingShow
import retrofit2.Call
import com.domain.network.api.trakt.services.model.stats.UserStats
import retrofit2.http.GET
import retrofit2.http.Path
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

    /** The weekend box office: ten movies, each with its revenue (read as a chart row). */
    @GET("movies/boxoffice")
    fun boxOffice(): Call<List<TrendingMovie>>

    /** A user's counts of watched and collected movies, shows and episodes ("me" for the signed-in user). */
    @GET("users/{user}/stats")
    fun userStats(@Path("user") user: String): Call<UserStats>
}
