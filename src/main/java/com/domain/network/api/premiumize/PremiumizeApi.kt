/*
 * Retrofit description of two Premiumize endpoints, built against the HOST_KEY preference or
 * API_URL with the given client unchanged. No interceptor adds credentials here. Each call takes
 * the API key explicitly as its apikey query parameter.
 */
package com.domain.network.api.premiumize

import android.content.SharedPreferences
import com.domain.network.api.premiumize.models.PremiumizeDirectDL
import com.domain.network.api.premiumize.models.PremiumizeUserInfo
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Premiumize's API (api/): the account and direct download links, signed with the user's API key. */
interface PremiumizeApi {
    @GET("api/account/info")
    fun getPremiumizeUserInfo(@Query("apikey") apiKey: String): Call<PremiumizeUserInfo>

    /**
     * A form-encoded POST: the link to resolve goes in the body as src, while the key stays in the
     * query string.
     */
    @FormUrlEncoded
    @POST("api/transfer/directdl")
    fun getPremiumizeDirectDL(@Query("apikey") apiKey: String, @Field("src") src: String): Call<PremiumizeDirectDL>

    companion object {
        /** The setting that holds Premiumize's host; the default is Premiumize's own. */
        const val HOST_KEY = "host_premiumize"
        const val API_URL = "https://www.premiumize.me/"

        // The host preference is read once here, so a changed host needs a new instance.
        fun create(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): PremiumizeApi =
            Retrofit.Builder()
                .baseUrl(preferences.getString(HOST_KEY, null) ?: API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PremiumizeApi::class.java)
    }
}
