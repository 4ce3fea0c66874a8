/*
 * Exposes a cached paging flow of active torrents. Each refresh builds a new torrent paging source
 * on the injected source's repository, because an invalidated source can't be reused.
 */
package com.dorroro.premiumservices.ui.viewmodels

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import com.dorroro.premiumservices.paging.realdebrid.torrents.RDTorrentPagingSource

class RDTorrentPagingViewModel(
    pagingSource: RDTorrentPagingSource,
    config: PagingConfig
) : BaseViewModel() {
    /**
     * cachedIn keeps pages in viewModelScope across resubscriptions.
     */
    val pagingData = Pager(
        config = config,
        initialKey = null,
        pagingSourceFactory = { RDTorrentPagingSource(pagingSource.repository) }
    ).flow.cachedIn(viewModelScope)
}
