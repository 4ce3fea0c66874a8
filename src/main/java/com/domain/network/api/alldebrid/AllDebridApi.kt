package com.domain.network.api.alldebrid

import android.content.SharedPreferences
import com.domain.network.api.alldebrid.model.ADCheck
import com.domain.network.api.alldebrid.model.ADPin
import com.domain.network.api.alldebrid.model.ADUser
import com.domain.network.api.alldebrid.model.User
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** AllDebrid's API (v4): PIN sign-in and the user; every request carries the agent and the stored "alldebrid.api-key". */
interface AllDebridApi {
    @GET("v4/pin/get")
    fun getPin(): Call<ADPin>

    @GET("v4/pin/check")
    fun check(@Query("check") check: String, @Query("pin") pin: String): Call<ADCheck>

    @GET("v4/user")
    fun userInfo(): Call<ADUser>

    /** The signed-in user, read straight from v4/user's data. */
    @GET("v4/user")
    suspend fun getUser(): User

    companion object {
        /** The setting that holds AllDebrid's host; the default is AllDebrid's own. */
        const val HOST_KEY = "host_alldebrid"
        const val API_URL = "https://api.alldebrid.com/"
        const val AGENT = "starone"

        fun create(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): AllDebridApi =
            Retrofit.Builder()
                .baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)
                .client(client.newBuilder().addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().addQueryParameter("agent", AGENT)
                    preferences.getString("alldebrid.api-key", null)?.let { url.addQueryParameter("apikey", it) }
                    chain.proceed(chain.request().newBuilder().url(url.build()).build())
                }.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AllDebridApi::class.java)
    }
}
