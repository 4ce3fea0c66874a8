/*
 * Handles each stream the local scraper flow emits. It logs the stream's resolved URL, prepends
 * the stream to streamList (a null list becomes a one-element list) and records the milliseconds
 * elapsed since startTime.
 */
package com.dorroro.stream.ui.viewmodel

import com.domain.persistence.entities.StreamEntity
import logging.Logger

class RequestScrapperDataCollector(private val viewModel: StreamViewModel, private val startTime: Long) {
    suspend operator fun invoke(value: StreamEntity) {
        Logger.log(value.resolvedUrl)
        viewModel.streamList.value = viewModel.streamList.value?.let { listOf(value) + it }?.toList() ?: mutableListOf(*
            listOf(
                value
            ).toTypedArray()
        )
        viewModel.loadTimeMillis.value = System.currentTimeMillis() - startTime
    }
}
