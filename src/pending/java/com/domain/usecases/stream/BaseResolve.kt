package com.domain.usecases.stream

import com.core.network.HttpClient
import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.channels.SendChannel

abstract class BaseResolve {

    abstract val name: String
    abstract val url: String

    /**
     * Must be assigned before resolve uses it. Otherwise the access throws, and invoke only logs
     * it.
     */
    lateinit var httpHelper: HttpClient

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
}
