package com.dorroro.premiumservices.paging.realdebrid.downloaded

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.debrid.usecase.GetDownloadsUseCase

class RDDownloadPagingSource(
    val repository: GetDownloadsUseCase
) : PagingSource<Int, Any>(
) {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val nextPage = withContext(Dispatchers.IO) {
                // Keys are 1-based page numbers. The first load has no key and fetches page 1.
                val key = params.key ?: 1
                // Offset is pageSize times the key. For example, pageSize 20 and key 2 give offset
                // 40.
                repository.api.downloads(
                    limit =  repository.pagingSource.pageSize,
                    page = key,
                    offset = repository.pagingSource.pageSize * key
                )
                    .execute()
                    .takeIf {
                        // A failed HTTP response, or a body that is not a List, becomes null and
                        // is reported below as a load error.
                        it.isSuccessful
                    }?.body() as? List<Any>
                /*
                Algorithm for call pages int websites when only next page is given
                Page 1 : key=2 // call page for next element after page1
                Page 2 : key=3 // call page for next element after page2
                Page 3 : key=4 // call page for next element after page3
                etc as above
                 */
            }

            if (nextPage == null)
                return LoadResult.Error(Throwable("load error"))

            val pageNumber = params.key ?: 1 // on init set 1 (first page)
            LoadResult.Page(
                data = nextPage,
                prevKey = if (pageNumber - 1 <= 0) null else pageNumber - 1,
                nextKey = if (nextPage.isEmpty()) null else pageNumber + 1 // key for next page
            )

        } catch (exception: Exception) {
            // Any exception, such as a network failure thrown by execute(), is returned as an
            // error result instead of propagating.
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
