/*
 * Filters an upstream stream-entity flow, forwarding values one by one as they arrive.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FilteredStreamFlow2(private val upstream: Flow<StreamEntity>) :
    Flow<StreamEntity> {
    /**
     * The check needs resolvedUrl non-null and non-empty: a null URL gives null, which is not
     * false, so it is dropped too.
     */
    override suspend fun collect(collector: FlowCollector<StreamEntity>) {
        // Only streams that have a resolved URL are passed on.
            upstream.collect { newValue: StreamEntity ->
                if (newValue.resolvedUrl?.isEmpty() == false) {
                    collector.emit(newValue)
                }
        }
    }
}
