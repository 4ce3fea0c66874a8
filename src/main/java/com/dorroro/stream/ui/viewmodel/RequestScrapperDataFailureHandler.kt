/*
 * Runs once when the scraper flow ends, whether or not it failed. It decrements loadingCount and
 * records the elapsed time since startTime, ignoring collector and cause; a null count stays null.
 */
package com.dorroro.stream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.domain.persistence.entities.StreamEntity

class RequestScrapperDataFailureHandler(private val viewModel: StreamViewModel, private val startTime: Long) {
    suspend operator fun invoke(collector: FlowCollector<StreamEntity>, cause: Throwable?) {
        viewModel.loadingCount.value = viewModel.loadingCount.value?.minus(1)
        viewModel.loadTimeMillis.value = System.currentTimeMillis() - startTime
    }
}
