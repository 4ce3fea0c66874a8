/*
 * Loads pages of active torrents for Jetpack Paging, using 1-based page numbers as keys and
 * running the API call on the IO dispatcher with the configured page size. A page with items
 * offers the next number, any page past 1 offers the previous one, and failures come back as error
 * results instead of being thrown.
 */
package com.dorroro.premiumservices.paging.realdebrid.torrents

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.debrid.usecase.GetTorrentsUseCase

class RDTorrentPagingSource(
    val repository: GetTorrentsUseCase
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // On refresh, the anchor's page number is rebuilt from its neighbours' keys; for example,
        // prevKey 2 gives page 3, and if there is no prevKey, nextKey 4 also gives 3.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            val position = params.key ?: 1
            val response = withContext(Dispatchers.IO) {
                val pageSize = repository.config.pageSize
                val result = repository.api.torrents(pageSize, position, position * pageSize, "active").execute()
                // A failed call or an empty body both count as a load error
                if (result.isSuccessful) result.body() else null
            } ?: return LoadResult.Error(Throwable("load error"))
            // An empty page stops forward paging.
            val nextKey = if (response.isNotEmpty()) position + 1 else null
            val prevKey = if ((position - 1) > 0) (position - 1) else null
            return LoadResult.Page(
                data = response,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (ex: java.lang.Exception) {
            return LoadResult.Error(ex)
        }
    }
}
