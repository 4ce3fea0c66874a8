/*
 * Exposes a cached paging flow of downloads. Each refresh builds a new paging source on the
 * injected source's repository, because a paging source can't be reused once it is invalidated.
 */
package com.dorroro.premiumservices.ui.viewmodels

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import com.dorroro.premiumservices.paging.realdebrid.downloaded.RDDownloadPagingSource

class RDDownloadPagingViewModel(
    pagingSource: RDDownloadPagingSource,
    config: PagingConfig
) : BaseViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors that resubscribe don't reload.
     */
    val pagingData = Pager(
        config = config,
        initialKey = null,
        pagingSourceFactory = { RDDownloadPagingSource(pagingSource.repository) }
    ).flow.cachedIn(viewModelScope)
}
