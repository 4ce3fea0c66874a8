/*
 * Holds the browse screen's category, read from the saved state under "categoryEntity", and
 * exposes a paged stream of its items cached in viewModelScope. reset restores the shared sort to
 * popularity descending and clears the year and vote-average filters.
 */
package com.dorroro.home.ui.browse.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.LoadMovies
import com.domain.usecases.LoadShows
import com.domain.usecases.SearchUseCase
import com.dorroro.home.ui.browse.paging.BrowsePagingDataSource
import com.uwetrottmann.tmdb2.enumerations.SortBy
import search.Filter
import search.Sort

class BrowseViewModel(
    pagingSourceConfig: PagingConfig,
    val loadMovies: LoadMovies,
    val loadShows: LoadShows,
    val loadMixs: SearchUseCase,
    val sort: Sort,
    val filter: Filter,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * This must be set before the pager builds its first source, because the factory reads it
     * then. If the saved state lacks the key, that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryEntity: CategoryEntity

    init {
        savedStateHandle.get<CategoryEntity>("categoryEntity")?.let {
            categoryEntity = it
        }
    }

    override fun reset() {
        sort.sortBy     = SortBy.POPULARITY_DESC.toString()
        filter.year     = null
        filter.voteAverage = null
    }

    /**
     * The factory builds a new source on each invalidation, using categoryEntity as it stands at
     * that moment. cachedIn lets later collectors reuse the pages already loaded.
     */
    val pagingData = Pager(
        config = pagingSourceConfig,
        initialKey = null,
        pagingSourceFactory = { BrowsePagingDataSource(loadMovies, loadShows, loadMixs, categoryEntity) }
    ).flow.cachedIn(viewModelScope)
}
