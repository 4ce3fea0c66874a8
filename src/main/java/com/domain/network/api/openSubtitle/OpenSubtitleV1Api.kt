/*
 * Retrofit description of the OpenSubtitles v1 endpoints, with a factory that builds the client.
 * The base URL comes from the HOST_KEY preference or API_URL. An interceptor adds a fixed
 * User-Agent, the Api-Key value read from preferences and, when a stored access token exists, a
 * Bearer Authorization header. Preferences are read on every request, so a new key or token takes
 * effect without rebuilding, while the base URL is fixed when create runs.
 */
package com.domain.network.api.openSubtitle

import android.content.SharedPreferences
import com.domain.network.api.openSubtitle.models.DownloadRequest
import com.domain.network.api.openSubtitle.models.DownloadResponse
import com.domain.network.api.openSubtitle.models.LanguagesResponse
import com.domain.network.api.openSubtitle.models.LoginRequest
import com.domain.network.api.openSubtitle.models.LoginResponse
import com.domain.network.api.openSubtitle.models.SubtitlesResponse
import com.domain.network.api.openSubtitle.models.UserInfoResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** OpenSubtitles' REST API (v1): sign-in, the user, subtitle search, languages and downloads. */
interface OpenSubtitleV1Api {
    /**
     * The returned token is not stored here. The interceptor only reads
     * pref_open_subtitle_access_token from preferences.
     */
    @POST("login")
    fun login(@Body request: LoginRequest): Call<LoginResponse>

    @GET("infos/user")
    fun getUsers(): Call<UserInfoResponse>

    @GET("infos/languages")
    fun getLanguages(): Call<LanguagesResponse>

    /**
     * Retrofit leaves null query arguments out of the URL, so callers pass only the identifiers
     * they have. languages is the one required value.
     */
    @GET("subtitles")
    fun searchSubtitle(
        @Query("id") id: Int?,
        @Query("imdb_id") imdbId: Int?,
        @Query("tmdb_id") tmdbId: Int?,
        @Query("parent_feature_id") parentFeatureId: Int?,
        @Query("parent_tmdb_id") parentTmdbId: Int?,
        @Query("season_number") season: Int?,
        @Query("episode_number") episode: Int?,
        @Query("query") query: String?,
        @Query("type") type: String?,
        @Query("languages") language: String
    ): Call<SubtitlesResponse>

    /**
     * Gson serializes the body, and DownloadRequest sends its id under the name file_id.
     */
    @POST("download")
    fun download(@Body request: DownloadRequest): Call<DownloadResponse>

    companion object {
        /** The setting that holds OpenSubtitles' base URL; the default is OpenSubtitles' own. */
        const val HOST_KEY = "host_opensubtitles"
        const val API_URL = "https://api.opensubtitles.com/api/v1/"
        /** The app's API key for OpenSubtitles, sent as the Api-Key header. */
        const val API_KEY = "opensubtitles.api_key"

        // newBuilder shares the given client's pool and dispatcher, but adds the interceptor only
        // to the client this API uses.
        fun create(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): OpenSubtitleV1Api =
            Retrofit.Builder()
                .baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)
                .client(client.newBuilder().addInterceptor { chain ->
                    val request = chain.request().newBuilder().header("User-Agent", "starone v1")
                        .header("Api-Key", preferences.getString(API_KEY, null) ?: "")
                    // An empty stored token counts as absent, so signed-out requests carry no
                    // Authorization header at all.
                    preferences.getString("pref_open_subtitle_access_token", null)?.takeIf { it.isNotEmpty() }
                        ?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OpenSubtitleV1Api::class.java)
    }
}
