/*
 * Writes each stream it receives into the view model's resolvedStream event.
 */
package com.dorroro.stream.ui.viewmodel

import com.domain.persistence.entities.StreamEntity

class ResolveStreamResultCollector(private val viewModel: StreamViewModel) {
    suspend operator fun invoke(it: StreamEntity) {
        viewModel.resolvedStream.value = it
    }
}
