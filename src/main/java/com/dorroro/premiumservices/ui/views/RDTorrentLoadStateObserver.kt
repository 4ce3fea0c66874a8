/*
 * Suspends while passing the torrent adapter's load states to an RDTorrentLoadStateCollector.
 */
package com.dorroro.premiumservices.ui.views

import kotlinx.coroutines.CoroutineScope

internal class RDTorrentLoadStateObserver(private val fragment: RDTorrentFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collect(RDTorrentLoadStateCollector(fragment))
    }
}
