package com.domain.network.api.premiumize

import com.domain.network.api.premiumize.model.DirectDL
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Premiumize API (the call the stream resolver makes). */
interface PremiumizeApi {
    @FormUrlEncoded
    @POST("transfer/directdl")
    fun getPremiumizeDirectDL(@Field("apikey") apiKey: String?, @Field("src") src: String): Call<DirectDL>
}
