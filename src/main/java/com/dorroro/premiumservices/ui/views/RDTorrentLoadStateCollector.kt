/*
 * Maps each torrent paging load-state update to the status view, showing loading or content.
 */
package com.dorroro.premiumservices.ui.views

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class RDTorrentLoadStateCollector(private val fragment: RDTorrentFragment) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val state = value.source
        // Only source states are read, so a remote mediator load does not show loading. Any one
        // Loading among the three does.
        val isLoading = state.refresh is LoadState.Loading || state.prepend is LoadState.Loading || state.append is LoadState.Loading
        if (isLoading) {
            fragment.binding.statusView.showLoading()
        } else {
            fragment.binding.statusView.showContent()
        }
    }
}
