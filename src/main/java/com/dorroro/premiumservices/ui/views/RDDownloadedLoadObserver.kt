/*
 * Suspends while passing the downloaded screen's adapter load states to an
 * RDDownloadedLoadStateCollector.
 */
package com.dorroro.premiumservices.ui.views

import kotlinx.coroutines.CoroutineScope

internal class RDDownloadedLoadObserver(private val fragment: RDDownloadedFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collect(RDDownloadedLoadStateCollector(fragment))
    }
}
