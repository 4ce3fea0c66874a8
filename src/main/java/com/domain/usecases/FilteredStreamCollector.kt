package com.domain.usecases

import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.FlowCollector

class FilteredStreamCollector(val downstream: FlowCollector<StreamEntity>) : FlowCollector<StreamEntity> {

    // Only streams that already have a resolved URL are passed on
    override suspend fun emit(value: StreamEntity) {
        // A null or empty resolvedUrl both count as unresolved and are dropped without notice.
        if (!value.resolvedUrl.isNullOrEmpty()) {

            downstream.emit(value)
        }
    }

}
