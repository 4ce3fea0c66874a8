/*
 * Pushes each paging snapshot into the adapter and drops any superseded one.
 */
package com.dorroro.premiumservices.ui.views

import kotlinx.coroutines.flow.collectLatest

suspend fun ObserveDownloadedPagesSuspend(fragment: RDDownloadedFragment) {
	fragment.viewModel.pagingData.collectLatest {
		fragment.adapter.submitData(it)
	}
}
