/*
 * Turns a StreamEntity into stream candidates for the Streamtape provider. resolve matches
 * originalUrl against the provider pattern and passes both captured groups to fetchStreams.
 * fetchStreams loads the embed page at the page's origin plus /e/ and the second group.
 * StreamCandidateFinder searches that page, and also its unpacked form when ScriptUnpacker reports
 * it as packed, using the first group. Each candidate found is sent to the emitter.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.Utils.ScriptUnpacker
import com.domain.usecases.stream.resolver.StreamCandidateFinder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import java.net.URL

class StreamtapeResolver(
    private val nativeLib: NativeLib
) : BaseResolve() {
    private val providerName = "Streamtape"
    override val name get() = providerName
    override val url: String get() = nativeLib.getProviderUrl(providerName)


    override suspend fun resolve(streamEntity: StreamEntity, emitter: SendChannel<StreamEntity>) {
        Regex(url).find(streamEntity.originalUrl.let {
            streamEntity.originalUrl
        })?.let { match ->
            val id = match.groupValues[1]
            val str = match.groupValues[2]

            if (id.isNullOrEmpty() || str.isNullOrEmpty()) return

            fetchStreams(id, str, streamEntity, emitter)
        }
    }

    suspend fun fetchStreams(
        id: String,
        str: String,
        streamEntity: StreamEntity,
        emitter: SendChannel<StreamEntity>
    ) {
        val url = try {
            val parsed = URL(streamEntity.originalUrl)
            "${parsed.protocol}://${parsed.host}"
        } catch (_: Exception) {
            streamEntity.originalUrl
        }

        val initial = "$url/e/$str"

        // These headers are not sent with the GET below. They go only to StreamCandidateFinder.
        val headers = hashMapOf<String, String>()
        headers["referer"] = streamEntity.originalUrl
        headers["user-agent"] =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"

        // A null or empty page ends the call, so nothing is unpacked or emitted.
        val response = httpHelper.get(initial)
        val javascripts = mutableListOf<String>()
        if (!response.isNullOrEmpty()) {
            javascripts.add(response)
        } else return

        // A packed script is searched in its unpacked form as well
        if (ScriptUnpacker.isPacked(response)) {
            ScriptUnpacker.unpack(response)?.let { unpacked ->
                javascripts += unpacked
            }
        }

        if (javascripts.isEmpty()) return

        // toString joins the list in Kotlin list form, such as [page, unpacked], so the finder
        // searches both texts as one string.
        StreamCandidateFinder.find(
            javascripts.toString(),
            name,
            streamEntity,
            headers,
            id
        ).forEach {
            emitter.send(it)
        }

    }
}
