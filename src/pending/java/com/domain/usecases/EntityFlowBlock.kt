package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EntityFlowBlock(private val resolver: LoadStream) {
    /**
     * The flow is cold, so ResolveStreamCoroutine runs again on every collection.
     */
    operator fun invoke(streamEntity: StreamEntity): Flow<StreamEntity?> {
        return flow {
            with(ResolveStreamCoroutine(streamEntity, resolver)) { invoke() }
        }
    }
}
