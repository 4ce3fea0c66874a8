/*
 * Feeds each PagingData from the torrent paging view model into the fragment's adapter.
 * collectLatest cancels a pending submission when a newer PagingData arrives.
 */
package com.dorroro.premiumservices.ui.views

import kotlinx.coroutines.flow.collectLatest
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentPagingViewModel
import kotlinx.coroutines.CoroutineScope

internal class RDTorrentLoadObserver(private val fragment: RDTorrentFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.pagingViewModel.pagingData.collectLatest(

            RDTorrentPagingCollector(fragment)::invoke
        )
    }
}
