/*
 * Publishes each resolved stream to the view model's resolvedStream event.
 */
package com.dorroro.stream.ui.viewmodel

import com.domain.persistence.entities.StreamEntity

class ResolveStreamCollector(private val viewModel: StreamViewModel) {
    suspend operator fun invoke(value: StreamEntity) {
        viewModel.resolvedStream.value = value
    }
}
