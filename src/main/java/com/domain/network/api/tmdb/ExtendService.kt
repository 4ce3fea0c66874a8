package com.domain.network.api.tmdb

import com.domain.network.api.tmdb.model.ImageResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TMDB's images of a movie or show, which tmdb-java does not serve with logos.
 */
interface ExtendService {
    @GET("movie/{id}/images")
    fun getImages(@Path("id") id: Int, @Query("language") language: String, @Query("include_image_language") imageLanguage: String): Call<ImageResult>

    @GET("tv/{id}/images")
    fun getTvImages(@Path("id") id: Int, @Query("language") language: String, @Query("include_image_language") imageLanguage: String): Call<ImageResult>
}
