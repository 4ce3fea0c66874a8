package com.domain.network.api.sstream

import com.domain.network.api.sstream.model.AdConfig
import android.content.SharedPreferences
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The app server's API (Retrofit): the ads configuration and the house ad. */
interface SStreamApi {
    @GET("ads")
    suspend fun getAds(): Response<List<AdConfig>>

    @GET("house_ad")
    suspend fun getHouseAd(): Response<ResponseBody>

    companion object {
        /**
         * The setting that holds the app server's base URL. The real host is not in the tree (the
         * native library hands it out), so the default is this machine.
         */
        const val HOST_KEY = "host_sstream"
        const val API_URL = "http://127.0.0.1/"

        fun create(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): SStreamApi =
            Retrofit.Builder()
                .baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SStreamApi::class.java)
    }
}
