/*
 * Casts the adapter and the data to Any element types, so PagingData of an unknown type can be
 * submitted.
 */
package com.dorroro.premiumservices.ui.views

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

internal class RDTorrentPagingCollector(private val fragment: RDTorrentFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(pagingData: PagingData<*>) {
        (fragment.adapter as PagingDataAdapter<Any, *>).submitData(pagingData as PagingData<Any>)
    }
}
