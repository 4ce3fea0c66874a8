package com.domain.usecases

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.local.LoadMyList
import com.domain.usecases.local.LocalSearchSource
import com.domain.usecases.trakt.TraktPageConfig
import data.tmdb.TmdbNetworkSource
import data.tmdb.TmdbSearchSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Failure
import resource.Progress
import resource.Resource
import resource.Success
import search.Profile

/**
 * One page of a mixed (movies and shows) category: a TMDB search, a TMDB network's shows, a Trakt
 * featured list, or the user's local lists.
 */
class SearchUseCase(
    val traktPageConfig: TraktPageConfig,
    val tmdbSearchSource: TmdbSearchSource,
    val networkSource: TmdbNetworkSource,
    val localSearchSource: LocalSearchSource,
    val loadMyList: LoadMyList,
    profile: Profile,
) {
    class Params(val category: CategoryEntity, val page: Int)

    /** Null for a category this use case has no source for. */
    suspend operator fun invoke(params: Params): List<Any>? {
        val category = params.category
        return when {
            category.source == CategoryEntity.Source.LOCAL -> loadMyList.loadCategory(category, params.page)
            category.sourceType == CategoryEntity.SourceType.Search -> tmdbSearchSource.searchMulti(params.page, category.name)
            category.source == CategoryEntity.Source.TMDB && category.sourceType == CategoryEntity.SourceType.FeatureList ->
                networkSource.loadNetwork(category.id, params.page)
            category.source == CategoryEntity.Source.TRAKT && category.sourceType == CategoryEntity.SourceType.FeatureList ->
                traktList(category.id, params.page)
            else -> null
        }
    }

    /** The same page as a flow: Loading, then the page (or the error), then Completed. */
    fun search(params: Params): Flow<Resource<*>> = flow {
        emit(Progress.Loading())
        try {
            emit(Success(invoke(params)))
        } catch (e: Exception) {
            emit(Failure(e))
        }
        emit(Progress.Completed())
    }.flowOn(Dispatchers.IO)

    /** One page of a Trakt list's movies, shows and episodes, with their TMDB details. */
    private suspend fun traktList(listId: Int, page: Int): List<EntityBase> {
        val response = traktPageConfig.client.lists().listItems(listId, page, traktPageConfig.pageSize).execute()
        if (!response.isSuccessful) return emptyList()
        val items = response.body().orEmpty().mapNotNull { entry ->
            when {
                entry.movie != null -> MovieEntity.fromTraktMovie(entry.movie)
                entry.show != null -> ShowEntity.fromTraktShow(entry.show)
                entry.episode != null -> EpisodeEntity.fromTraktFeatureList(entry.episode)
                else -> null
            }
        }
        return traktPageConfig.store.loadEntityDetails(items)
    }
}
