/*
 * Flow completion callback that decrements the view model's loadingCount and ignores collector and
 * cause; a null count stays null.
 */
package com.dorroro.stream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.domain.persistence.entities.StreamEntity

class ResolveStreamCleanupHandler(private val viewModel: StreamViewModel) {
    suspend operator fun invoke(collector: FlowCollector<StreamEntity>, cause: Throwable?) {
        viewModel.loadingCount.value = viewModel.loadingCount.value?.minus(1)
    }
}
