package com.domain.usecases.stream.resolver.premium

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.google.gson.Gson
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient

/**
 * AllDebrid (AllDebridResolver where the app is wired): with an API key set, each magnet of a
 * stream is offered as an AllDebrid stream.
 */
class PremiumResolverSettings(
    okHttpClient: OkHttpClient,
    val api: AllDebridApi,
    val preferences: SharedPreferences,
    gson: Gson,
    val nativeLib: NativeLib,
) : BaseResolve() {
    override val name: String = "AllDebrid"
    override val url: String
        get() = nativeLib.getProviderUrl(name)

    override suspend fun resolve(entity: StreamEntity, send: SendChannel<StreamEntity>) {
        if (preferences.getString("alldebrid.apikey", null).isNullOrEmpty()) return
        offerMagnets(entity, send, name, PremiumType.All_Debrid)
    }
}
