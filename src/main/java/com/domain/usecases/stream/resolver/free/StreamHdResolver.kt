/*
 * Turns a StreamEntity into stream candidates for the StreamHD provider. resolve matches
 * originalUrl against the provider pattern and passes both captured groups to fetchStreams.
 * fetchStreams posts the second group as a JSON id to a stream API on the page's origin. It then
 * hands the response and the first group to StreamCandidateFinder. Each candidate found is sent to
 * the emitter, and an empty response ends the call without sending anything.
 */
package com.domain.usecases.stream.resolver.free

import app.util2.OriginUtils
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.resolver.StreamCandidateFinder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class StreamHdResolver(
    private val nativeLib: NativeLib
) : BaseResolve() {
    private val providerName = "StreamHD"
    override val name get() = providerName
    override val url get() = nativeLib.getProviderUrl(providerName)
    override suspend fun resolve(streamEntity: StreamEntity, emitter: SendChannel<StreamEntity>) {
        // url serves as a regex pattern: group 1 becomes id and group 2 becomes str. With no
        // match, nothing is fetched or emitted.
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

        // The API path is added to the origin of the entity's own URL, so the request goes to
        // whichever host the stream page came from.
        val initial = OriginUtils.origin(streamEntity.originalUrl) + "/api/video/stream/get"
        // These headers make the post look like a same-origin JSON XMLHttpRequest from the page,
        // sent by a desktop browser.
        val initialHeaders = hashMapOf<String, String>().apply {
            put("X-Requested-With", "XMLHttpRequest")
            put("origin", OriginUtils.origin(streamEntity.originalUrl))
            put("content-type", "application/json")
            put("referer", streamEntity.originalUrl)
            put(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
            )
        }


        // The body wraps str in a one-field JSON object, so str abc gives {"id":"abc"}. The post
        // sits outside the try, so any exception it throws reaches the caller.
        val response = httpHelper.post(initial, String.format("{\"id\":\"%s\"}", str), initialHeaders, true)
        try {
            if (response.isNullOrEmpty()) return
            // This second header set is not used for a request here. It goes to
            // StreamCandidateFinder with the response and id.
            val headers = hashMapOf<String, String>().apply {
                put("accept", "*/*")
                put("origin", OriginUtils.origin(streamEntity.originalUrl))
                put("referer", streamEntity.originalUrl)
                put(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
                )
            }

            val candidates = StreamCandidateFinder.find(
                response,
                name,
                streamEntity,
                headers,
                id
            )

            // send suspends until the channel takes each candidate. A failure while finding or
            // sending is printed and swallowed, and no later candidates are sent.
            candidates.forEach { emitter.send(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
