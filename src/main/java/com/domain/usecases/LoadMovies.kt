package com.domain.usecases

import app.category.CategoryLoader
import category.DiscoverLoader
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Generic
import com.domain.persistence.entities.MovieEntity
import com.domain.usecases.local.MovieCategoryLoader
import com.domain.usecases.trakt.AnticipatedCategoryLoader
import com.domain.usecases.trakt.MostCollectedCategoryLoader
import com.domain.usecases.trakt.MostWatchedCategoryLoader
import com.domain.usecases.trakt.PopularCategoryLoader
import com.domain.usecases.trakt.RecommendedCategoryLoader
import com.domain.usecases.trakt.TraktDependencies
import com.domain.usecases.trakt.TrendingCategoryLoader
import config.AppConfig
import search.Profile
import tmdb.TmdbClientProvider

/** The movie rows of home and browse under the name the factory builds them by. */
typealias BrowseCategoriesUseCase = LoadMovies

/**
 * One page of a movie category: TMDB lists and genres, the Trakt charts (box office through
 * [traktDependencies]) and the local library.
 */
class LoadMovies(
    tmdbApi: TmdbClientProvider,
    traktClient: AppConfig,
    mvDatabase: MVDatabase,
    profile: Profile,
    val discoverLoader: DiscoverLoader,
    val anticipatedLoader: AnticipatedCategoryLoader,
    val popularLoader: PopularCategoryLoader,
    val recommendedLoader: RecommendedCategoryLoader,
    val mostWatchedLoader: MostWatchedCategoryLoader,
    val mostCollectedLoader: MostCollectedCategoryLoader,
    val traktDependencies: TraktDependencies,
    val trendingLoader: TrendingCategoryLoader,
    val categoryLoader: CategoryLoader,
    val movieCategoryLoader: MovieCategoryLoader,
) {
    /** A Generic category (its id is a Generic ordinal) of the category's source; null for a source without movies. */
    suspend fun loadGeneric(category: CategoryEntity, page: Int): List<Any>? = when (category.source) {
        CategoryEntity.Source.TMDB -> categoryLoader.fetchCategory(category, page)
        CategoryEntity.Source.TRAKT -> when (Generic.values()[category.id]) {
            Generic.Trending -> trendingLoader.loadCategoryEntries(category, page)
            Generic.Popular -> popularLoader.load(category, page) as List<Any>?
            Generic.Recommmended -> recommendedLoader.load(category, page) as List<Any>?
            Generic.MostWatched -> mostWatchedLoader.loadCategoryEntries(category, page)
            Generic.MostCollected -> mostCollectedLoader.load(category, page) as List<Any>?
            Generic.MostAnticipated -> anticipatedLoader.load(category, page) as List<Any>?
            Generic.BoxOffice -> boxOffice(page)
            else -> emptyList()
        }
        CategoryEntity.Source.LOCAL -> movieCategoryLoader.getMoviesByCategory(Generic.values()[category.id], page)
        else -> null
    }

    /** TMDB movies of the genre whose id the category holds, sorted and filtered as browse is set. */
    fun loadByGenre(category: CategoryEntity, page: Int): List<Any> = discoverLoader.loadByGenre(category, page)

    /** A page of TMDB movies matching the category's name. */
    fun search(category: CategoryEntity, page: Int): List<Any> = discoverLoader.search(category, page)

    /** Trakt's weekend box office is one list of ten: it has no further pages. */
    private suspend fun boxOffice(page: Int): List<Any> {
        if (page > 1) return emptyList()
        val response = traktDependencies.client.traktServices().boxOffice().execute()
        val movies = if (response.isSuccessful) response.body().orEmpty().map { MovieEntity.fromTraktMovie(it.movie) } else emptyList()
        return traktDependencies.store.loadEntityDetails(movies)
    }
}
