package com.domain.usecases.stream

import com.core.network.HttpClient
import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.channels.SendChannel
import okhttp3.Interceptor

abstract class BaseResolve {

    abstract val name: String
    abstract val url: String

    /**
     * The fetcher of the pages. It starts on the shared client; setting [interceptor] puts that
     * interceptor in front of it.
     */
    var httpHelper: HttpClient = HttpClient()

    var interceptor: Interceptor? = null
        set(value) {
            field = value
            if (value != null) httpHelper = HttpClient(httpHelper.client.newBuilder().addInterceptor(value).build())
        }

    abstract suspend fun resolve(
        entity: StreamEntity,
        send: SendChannel<StreamEntity>,
    )

    // Errors while resolving are only logged
    suspend operator fun invoke(entity: StreamEntity, send: SendChannel<StreamEntity>) {
        // Catching Throwable also swallows CancellationException.
        try {
            resolve(entity, send)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** The name ResolveStreamCoroutine calls it by. */
    suspend fun loadSource(entity: StreamEntity, send: SendChannel<StreamEntity>) = invoke(entity, send)
}
