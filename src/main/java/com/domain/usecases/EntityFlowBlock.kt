/*
 * Wraps resolution of one stream entity in a cold channelFlow, running ResolveStreamCoroutine with
 * the resolver inside each collection's producer scope.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import com.domain.usecases.StreamSourceResolver as LoadStream

class EntityFlowBlock(private val resolver: LoadStream) {
    operator fun invoke(streamEntity: StreamEntity): Flow<StreamEntity> {
        return channelFlow {
            ResolveStreamCoroutine(streamEntity, resolver)(this)
        }
    }
}
