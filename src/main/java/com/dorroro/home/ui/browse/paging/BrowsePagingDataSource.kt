/*
 * Pages a category's items by page number, choosing a loader from the category's type and source
 * type. load runs the chosen use case on the Default dispatcher and starts at page 1 when no key
 * is given. The result becomes a Page whose next key exists only while results are non-empty. A
 * null result or a thrown Exception becomes an Error result instead. getRefreshKey returns null,
 * so a refresh starts again from page 1.
 */
package com.dorroro.home.ui.browse.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.LoadMovies
import com.domain.usecases.LoadShows
import com.domain.usecases.SearchUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrowsePagingDataSource(
    val loadMovies: LoadMovies,
    val loadShows: LoadShows,
    val loadMixs: SearchUseCase,
    val categoryEntity: CategoryEntity
) : PagingSource<PageKey, Any>() {

    override suspend fun load(params: PagingSource.LoadParams<PageKey>): PagingSource.LoadResult<PageKey, Any> {
        return try {
            val nextPage : PageKey = params.key ?: PageKey(1)
            val data = withContext(Dispatchers.Default) {
                when (categoryEntity.type) {
                    CategoryEntity.Type.Movie -> when (categoryEntity.sourceType) {
                        CategoryEntity.SourceType.Generic -> loadMovies.loadGeneric(categoryEntity, nextPage.page)
                        CategoryEntity.SourceType.FeatureList -> TODO("belong LoadMixs Only")
                        CategoryEntity.SourceType.Genre       -> loadMovies.loadByGenre(categoryEntity, nextPage.page)
                        CategoryEntity.SourceType.Search      -> loadMovies.search(categoryEntity, nextPage.page)
                    }
                    CategoryEntity.Type.Show -> {
                        loadShows(LoadShows.Params(categoryEntity, nextPage.page))
                    }
                    CategoryEntity.Type.MIX -> {
                        loadMixs(SearchUseCase.Params(categoryEntity, nextPage.page))
                    }
                    else -> null
                }
            }
            if (data != null) {
                // Pages start at 1, so the first page has no previous key
                val prevKey = nextPage.page - 1
                // For key page 3 returning 20 items, prevKey is PageKey(2) and nextKey is
                // PageKey(4). Page 1 gives a null prevKey, and an empty list gives a null nextKey,
                // which stops further appends.
                PagingSource.LoadResult.Page(
                    data = data,
                    prevKey = if (prevKey<=0) null else PageKey(prevKey),
                    nextKey = if (data.isEmpty()) null else PageKey(nextPage.page + 1)
                )
            } else {
                val exception = Throwable("list null ")
                PagingSource.LoadResult.Error<PageKey,Any>(exception)
            }
        } catch (exception: Exception) {
            PagingSource.LoadResult.Error<PageKey,Any>(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<PageKey ,Any>): PageKey ?= null
}
