/*
 * Sends the original address back unchanged as a single free stream. The stream keeps the entity's
 * quality, carries only a user-agent header and needs no network request.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class GoogleVideoResolver(private val nativeLib: NativeLib) : BaseResolve() {
    override val name: String
        get() = "GoogleVideo"
    override val url: String
        get() = nativeLib.getProviderUrl("GoogleVideo")

    /**
     * resolve never checks url, so every entity given to it yields exactly one stream.
     */
    override suspend fun resolve(entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        val headers = hashMapOf(
            "User-Agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        )
        val stream = StreamEntity(entity.originalUrl)
        stream.clone(entity)
        stream.premiumType = PremiumType.Free.ordinal
        stream.resolvedUrl = entity.originalUrl
        stream.quality = entity.quality
        stream.fileName = "$name[${entity.quality}"
        stream.headers = headers
        channel.send(stream)
    }
}
