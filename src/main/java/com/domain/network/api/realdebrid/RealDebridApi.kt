/*
 * Retrofit description of Real-Debrid's REST endpoints for the user, torrents, downloads and link
 * unrestricting. retrofit builds the configured Retrofit instance: its base URL comes from
 * HOST_KEY or API_URL, and an interceptor signs each request. create turns that instance into this
 * interface. The token is read from preferences on every request, so signing in or out takes
 * effect on an existing client.
 */
package com.domain.network.api.realdebrid

import android.content.SharedPreferences
import com.domain.network.api.realdebrid.model.AddMagnetResponse
import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.domain.network.api.realdebrid.model.RealDebridUserInfor
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.domain.network.api.realdebrid.model.UnRestrictObject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Real-Debrid's REST API (rest/1.0), signed with the stored "realdebird.access_token". */
interface RealDebridApi {
    @GET("rest/1.0/user")
    fun getUserInfo(): Call<RealDebridUserInfor>

    /**
     * limit, page and offset are non-null ints, so every call sends all three. filter is left out
     * of the URL when null.
     */
    @GET("rest/1.0/torrents")
    fun torrents(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("offset") offset: Int,
        @Query("filter") filter: String?
    ): Call<List<RealDebridTorrentInfoObject>>

    @GET("rest/1.0/torrents/info/{id}")
    fun torrentInfos(@Path("id") id: String): Call<RealDebridTorrentInfoObject>

    /** Hashes joined by slashes ("A/B"). */
    @GET("rest/1.0/torrents/instantAvailability/{hash}")
    fun instantAvailability(@Path("hash", encoded = true) hash: String): Call<ResponseBody>

    /**
     * A null host is left out of the form body by Retrofit.
     */
    @FormUrlEncoded
    @POST("rest/1.0/torrents/addMagnet")
    fun addMagnet(@Field("magnet") magnet: String, @Field("host") host: String?): Call<AddMagnetResponse>

    /**
     * files goes out as one form field. The answer is kept as a raw ResponseBody, not parsed into
     * a model.
     */
    @FormUrlEncoded
    @POST("rest/1.0/torrents/selectFiles/{id}")
    fun selectFiles(@Path("id") id: String, @Field("files") files: String?): Call<ResponseBody>

    /**
     * As with torrents, all three paging values are sent on every call.
     */
    @GET("rest/1.0/downloads")
    fun downloads(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("offset") offset: Int
    ): Call<List<RealDebridDownloadedObjectItem>>

    /**
     * A null password is left out of the form body.
     */
    @FormUrlEncoded
    @POST("rest/1.0/unrestrict/check")
    fun unrestrictCheck(@Field("link") link: String, @Field("password") password: String?): Call<UnRestrictCheckObject>

    /**
     * password and remote are optional; null ones are omitted from the form.
     */
    @FormUrlEncoded
    @POST("rest/1.0/unrestrict/link")
    fun unrestrictLink(
        @Field("link") link: String,
        @Field("password") password: String?,
        @Field("remote") remote: String?
    ): Call<UnRestrictObject>

    companion object {
        /** The setting that holds Real-Debrid's host; the default is Real-Debrid's own. */
        const val HOST_KEY = "host_realdebrid"
        const val API_URL = "https://api.real-debrid.com/"

        // Returns the Retrofit instance itself, which create uses and which can build other
        // service interfaces with the same base URL and signing.
        fun retrofit(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): Retrofit =
            Retrofit.Builder()
                .baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)
                .client(client.newBuilder().addInterceptor { chain ->
                    val token = preferences.getString("realdebird.access_token", null)
                    val request = chain.request().newBuilder()
                    // Only a non-empty token adds the Authorization header; otherwise the request
                    // goes out unsigned.
                    if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                    chain.proceed(request.build())
                }.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // Each call builds a new Retrofit instance and a new client wrapper, reading the host
        // preference anew.
        fun create(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): RealDebridApi =
            retrofit(preferences, client).create(RealDebridApi::class.java)
    }
}
