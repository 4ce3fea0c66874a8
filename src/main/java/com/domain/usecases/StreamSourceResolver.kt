package com.domain.usecases

import android.content.SharedPreferences
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.provider.ProviderHolder
import com.domain.usecases.stream.resolver.StreamResolvers
import com.google.gson.Gson
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.OkHttpClient
import okhttp3.Response
import search.Profile
import java.util.Locale

@OptIn(FlowPreview::class)
class StreamSourceResolver(
    val okHttpClient: OkHttpClient,
    val streamProvider: ProviderHolder,
    val resolvers: StreamResolvers,
    val sharedPreferences: SharedPreferences,
    val gson: Gson,
    val profile: Profile

) {

    val initialState = DEFAULT_CONCURRENCY
    // The original URLs already handed to the resolvers.
    val items = arrayListOf<String>()

        // Returns the total size of the resource, or -1 when it can't be found. Content-Range is
        // preferred over Content-Length.
        fun getContentLength(originalResponse: Response): Long {
            val range = originalResponse.headers["Content-Range"].let {
                if (it.isNullOrEmpty()) {
                    // This second lookup runs only when the first header is absent or empty.
                    originalResponse.headers["content-range"]
                } else {
                    it
                }
            }
            val contentLength = originalResponse.body
            var size = -1L
            if (!range.isNullOrEmpty()) {
                // The total follows the slash, so "bytes 0-99/1000" gives 1000. A total that is
                // not a number, such as "*", counts as unknown.
                val strings = range.split("/")
                if (strings.size > 1) {
                    size = strings[1].toLongOrNull() ?: -1L
                    // A zero or negative total falls back to the body's own length, which OkHttp
                    // reports as -1 when unknown.
                    if (size <= 0) {
                        size = -1L
                        contentLength?.let {
                            size = it.contentLength()
                        }
                    }
                }
            } else {
                val content = originalResponse.headers["Content-Length"].let {
                    if (it.isNullOrEmpty()) {
                        originalResponse.headers["Content-Length"]
                    } else {
                        it
                    }
                }
                if (!content.isNullOrEmpty()) {
                    // The plain value, or the part after a slash, sets the size here; a value
                    // that is not a number gives -1.
                    val strings = content.split("/")
                    if (strings.isNotEmpty()) {
                        size = strings.last().toLongOrNull() ?: -1L
                        if (size <= 0) {
                            size = -1L
                            contentLength?.let {
                                size = it.contentLength()
                            }

                        }
                    }
                }
            }

            return size

        }

        fun resolveM3u8Url(
            originalResponse: Response,
            entity: StreamEntity
        ): Boolean {

            try {

                // The response's request is the last one sent, so a redirect to a playlist is
                // caught here. The match is case-insensitive and can sit anywhere in the URL.
                originalResponse.request?.url?.toString()?.let {
                    if (it.lowercase(Locale.getDefault()).contains(".m3u8")) {
                        entity.resolvedUrl = it
                        return true
                    }

                }
            } catch (e: Throwable) {
                // Any error while reading the URL counts as no match.
                return false
            }
            return false
        }

    /** One candidate through the resolvers (the pipeline's EntityFlowBlock step; loadStreamRunProviders2). */
    fun resolveStream(entity: StreamEntity): Flow<StreamEntity> = EntityFlowBlock(this)(entity)

    /** One resolved stream through the size probe (the pipeline's LoadStreamInvoke4Lambda step; loadStreamRunProviders4). */
    fun runStreamProvider(entity: StreamEntity): Flow<StreamEntity> = channelFlow(ResolveStreamLambda(entity, this))
}
