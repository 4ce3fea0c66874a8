package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.channelFlow

/** Turns a single stream entity into its resolving step of the LoadStream chain. */
class LoadStreamInvoke4Lambda(
    private val resolver: StreamSourceResolver
) {
    /**
     * Each call wraps a new ResolveStreamLambda bound to this entity and the shared resolver.
     */
    suspend operator fun invoke(entity: StreamEntity) =
        channelFlow(ResolveStreamLambda(entity, resolver))
}
