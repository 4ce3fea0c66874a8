package com.domain.usecases.stream.resolver.premium

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.google.gson.Gson
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient

/**
 * Premiumize: with a client id set, each magnet of a stream is offered as a Premiumize stream
 * (resolvedUrl = the magnet); UnRestrictCoroutine turns it into direct links when picked.
 */
class PremiumizeResolver(
    okHttpClient: OkHttpClient,
    val api: PremiumizeApi,
    val preferences: SharedPreferences,
    gson: Gson,
    val nativeLib: NativeLib,
) : BaseResolve() {
    override val name: String = "Premiumize"
    override val url: String
        get() = nativeLib.getProviderUrl(name)

    /** The picked stream's direct links (UnRestrictCoroutine), as the stream list plays them. */
    fun unrestrict(entity: StreamEntity): Flow<StreamEntity> = flow { UnRestrictCoroutine(entity, this@PremiumizeResolver)(this) }

    override suspend fun resolve(entity: StreamEntity, send: SendChannel<StreamEntity>) {
        if (preferences.getString("premiumize.clientid", null).isNullOrEmpty()) return
        offerMagnets(entity, send, name, PremiumType.Premiumize)
    }
}

/** Sends one copy of [entity] per magnet, resolved to the magnet, for a debrid service. */
internal suspend fun offerMagnets(entity: StreamEntity, send: SendChannel<StreamEntity>, name: String, type: PremiumType) {
    entity.magnets?.forEach { magnet ->
        send.send(StreamEntity(entity.originalUrl).clone(entity).apply {
            resolvedUrl = magnet.magnet
            resolverName = name
            premiumType = type.ordinal
        })
    }
}
