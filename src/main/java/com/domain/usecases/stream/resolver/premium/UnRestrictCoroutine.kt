/*
 * Turns a stream whose resolvedUrl is a magnet into direct Premiumize stream links. It reads the
 * client id from the owner's preferences, then asks the owner's API for a direct download. It
 * emits one cloned stream for each finished transcode above a size floor. A null resolvedUrl, a
 * missing key or a null body ends it without emitting.
 */
package com.domain.usecases.stream.resolver.premium

import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.FlowCollector
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver as Premiumize

class UnRestrictCoroutine(private val streamEntity: StreamEntity, private val owner: Premiumize) {

    suspend operator fun invoke(collector: FlowCollector<StreamEntity>) {

        val magnet = streamEntity.resolvedUrl ?: return
        if (!magnet.startsWith("magnet:"))
            // A non-magnet URL throws instead of returning, so the flow's collector receives the
            // error.
            throw Throwable("support torrent only!!!")

        val apiKey = owner.preferences.getString("premiumize.clientid", null) ?: return
        val direct = owner.api.getPremiumizeDirectDL(apiKey, magnet).execute().body() ?: return

        // Contents are read only when the status starts with "success".
        if (direct.status.startsWith("success")) {
            for (content in direct.content) {

                val linkUrl = content.stream_link ?: continue
                if (linkUrl.isNotEmpty() && content.transcode_status.startsWith("finished")) {
                    // 20 * 1048576 = 20,971,520 bytes (20 MiB), and only strictly larger files are
                    // emitted.
                    val minSize = 20 * 1048576
                    if (content.size > minSize) {

                        StreamEntity(streamEntity.originalUrl).run {
                            clone(streamEntity)
                            fileSize = content.size
                            resolvedUrl = content.stream_link
                            premiumType = PremiumType.Premiumize.ordinal
                            collector.emit(this)
                        }
                    }
                }
            }
        }
    }

}
