package com.domain.network.api.realdebrid

import com.domain.network.api.realdebrid.model.AddMagnetResponse
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.domain.network.api.realdebrid.model.UnRestrictObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Real-Debrid REST API 1.0 (the calls the stream resolvers make). */
interface RealDebridApi {
    @FormUrlEncoded
    @POST("unrestrict/check")
    fun unrestrictCheck(@Field("link") link: String, @Field("password") password: String?): Call<UnRestrictCheckObject>

    @FormUrlEncoded
    @POST("unrestrict/link")
    fun unrestrictLink(
        @Field("link") link: String,
        @Field("password") password: String?,
        @Field("remote") remote: String?,
    ): Call<UnRestrictObject>

    @GET("torrents/instantAvailability/{hashes}")
    fun instantAvailability(@Path("hashes", encoded = true) hashes: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("torrents/addMagnet")
    fun addMagnet(@Field("magnet") magnet: String, @Field("host") host: String): Call<AddMagnetResponse>

    @FormUrlEncoded
    @POST("torrents/selectFiles/{id}")
    fun selectFiles(@Path("id") id: String, @Field("files") files: String): Call<ResponseBody>

    @GET("torrents/info/{id}")
    fun torrentInfos(@Path("id") id: String): Call<RealDebridTorrentInfoObject>
}
