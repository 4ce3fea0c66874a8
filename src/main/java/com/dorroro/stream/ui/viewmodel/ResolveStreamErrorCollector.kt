/*
 * Flow catch callback that passes the caught throwable to the view model's handleError and emits
 * nothing to the collector.
 */
package com.dorroro.stream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.domain.persistence.entities.StreamEntity

class ResolveStreamErrorCollector(private val viewModel: StreamViewModel) {
    suspend operator fun invoke(collector: FlowCollector<StreamEntity>, value: Throwable) {
        viewModel.handleError(value)
    }
}
