/*
 * Wraps an upstream stream flow so that each collection passes through FilteredStreamCollector,
 * which drops entities with a null or empty resolved URL.
 */
package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredStreamFlow(val upstream: Flow<StreamEntity>) : Flow<StreamEntity> {

    override suspend fun collect(collector: FlowCollector<StreamEntity>) {
        upstream.collect(FilteredStreamCollector(collector))
    }
}
