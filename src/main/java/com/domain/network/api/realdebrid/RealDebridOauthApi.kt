/*
 * Declares the Retrofit calls of Real-Debrid's device sign-in and builds them on the Retrofit
 * instance that RealDebridApi.retrofit returns. The device_code in oauthDeviceCode's answer is
 * what oauthDeviceCredentials takes as its code.
 */
package com.domain.network.api.realdebrid

import android.content.SharedPreferences
import com.domain.network.api.realdebrid.model.RealDebridDeviceCredentials
import com.domain.network.api.realdebrid.model.RealDebridGetDeviceCodeResult
import com.domain.network.api.realdebrid.model.RealDebridGetTokenResult
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Real-Debrid's device-code sign-in (oauth/v2), on the host of [RealDebridApi.HOST_KEY]. */
interface RealDebridOauthApi {
    /**
     * new_credentials=yes is fixed in the path, and Retrofit appends client_id after it as a
     * second query parameter.
     */
    @GET("oauth/v2/device/code?new_credentials=yes")
    fun oauthDeviceCode(@Query("client_id") clientId: String): Call<RealDebridGetDeviceCodeResult>

    @GET("oauth/v2/device/credentials")
    fun oauthDeviceCredentials(
        @Query("client_id") clientId: String,
        @Query("code") deviceCode: String
    ): Call<RealDebridDeviceCredentials>

    @FormUrlEncoded
    @POST("oauth/v2/token")
    fun oauthtoken(@FieldMap fields: Map<String, String?>): Call<RealDebridGetTokenResult>

    companion object {
        fun create(preferences: SharedPreferences, client: OkHttpClient = OkHttpClient()): RealDebridOauthApi =
            RealDebridApi.retrofit(preferences, client).create(RealDebridOauthApi::class.java)
    }
}
