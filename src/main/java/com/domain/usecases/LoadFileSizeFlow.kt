/*
 * Probes a stream's resolved URL with a two-byte range request to learn its file size. invoke()
 * opens a channelFlow and launches FileSizeProducer on the IO dispatcher, which sends at most one
 * entity. Non-free entities that already carry a size are passed through without a request, and
 * HLS streams are passed through unchanged. Otherwise the size comes from the resolver's
 * content-length reading and is written onto the same entity object before it is sent.
 */
package com.domain.usecases

import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import com.domain.usecases.StreamSourceResolver as LoadStream

class LoadFileSizeFlow(
    private val streamEntity: StreamEntity,
    private val streamResolver: LoadStream,
) {

    /**
     * The flow completes only after the launched producer finishes, because channelFlow waits for
     * its child coroutines.
     */
    operator fun invoke(): Flow<StreamEntity> = channelFlow {
        launch(Dispatchers.IO) { FileSizeProducer(streamEntity, streamResolver).produce(this@channelFlow) }
    }

    class FileSizeProducer(
        private val streamEntity: StreamEntity,
        private val streamResolver: LoadStream,
    ) {

        suspend fun produce(producer: SendChannel<StreamEntity>) {

            // Any failure is swallowed; nothing is sent in that case.
            runCatching {
                // A stored size is reused only for premium entities, so free entities are probed
                // every time.
                if (streamEntity.fileSize > 0L && streamEntity.premiumType != PremiumType.Free.ordinal) {
                    producer.send(streamEntity)
                    return@runCatching
                }

                val headers = HashMap<String, String>()

                // Range bytes=0-1 is set in both branches, so the server sends almost no body but
                // still returns its headers. A Range supplied by the caller is overwritten.
                if (streamEntity.headers.isNullOrEmpty()) {
                    val requestHeaders = mutableMapOf<String, String>()
                    requestHeaders["Range"] = "bytes=0-1"
                    requestHeaders["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
                    headers.putAll(requestHeaders)
                } else {
                    headers.putAll(streamEntity.headers!!)
                    headers["Range"] = "bytes=0-1"
                    if(!headers.containsKey("User-Agent") && !headers.containsKey("user-agent")) headers["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
                }

                // A null resolvedUrl throws here; runCatching absorbs it, so nothing is sent.
                val request: Request = Request.Builder()
                    .headers(headers.toHeaders())
                    .url(streamEntity.resolvedUrl!!)
                    .build()

                // newBuilder().build() gives a client with the resolver client's configuration.
                val client = streamResolver.okHttpClient.newBuilder().build()
                val call = RealCall(client, request, false)
                val resp = call.execute()
                try {

                resp.request.toString()
                if (resp.isSuccessful) {

                    val url = streamEntity.resolvedUrl
                    // Both checks run on the lowercased URL, so a path containing "/HLS/" or
                    // ending in ".M3U8" counts as HLS.
                    val isHlsUrl = !url.isNullOrEmpty() && (url.lowercase().contains(
                        ".m3u8"
                    ) || url.lowercase().contains("hls"))

                    when {
                        // resolveM3u8Url is called only when the URL text does not already look
                        // like HLS, because || short-circuits.
                        isHlsUrl || streamResolver.resolveM3u8Url(resp, streamEntity) -> {
                            producer.send(streamEntity)
                        }
                        else -> {
                            val fileSize = streamResolver.getContentLength(resp)
                            // Sizes at or below this threshold are not taken as the file size
                            if (fileSize > 21971520L) {
                                // A length above the threshold is stored on the entity before
                                // sending. A smaller one sends nothing and leaves fileSize as it
                                // was.
                                streamEntity.fileSize = fileSize
                                producer.send(streamEntity)
                            }
                        }
                    }
                }

                } finally {
                    // Closing the body in finally releases the connection, whether or not an
                    // entity was sent.
                    resp.body?.close()
                }
            }

        }
    }
}
