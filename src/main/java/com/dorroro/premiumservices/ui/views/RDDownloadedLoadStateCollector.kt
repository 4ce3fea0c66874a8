/*
 * Turns each paging load-state update into the downloaded screen's status view: loading while any
 * source load runs, and content otherwise.
 */
package com.dorroro.premiumservices.ui.views

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class RDDownloadedLoadStateCollector(private val fragment: RDDownloadedFragment) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val state = value.source
        // Any one of the three is enough, so a NotLoading refresh with a Loading append still
        // shows loading. An Error state shows content.
        val isLoading = state.refresh is LoadState.Loading || state.prepend is LoadState.Loading || state.append is LoadState.Loading
        if (isLoading) {
            fragment.binding.statusView.showLoading()
        } else {
            fragment.binding.statusView.showContent()
        }
    }
}
