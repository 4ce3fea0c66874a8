/*
 * Sends one page request for a show category to the loader that serves its kind of row. Invoke
 * checks the row type first, so genre and search rows go to the show discover loader whatever
 * their source. Other rows are then split by source: TMDB lists go to the category loader, Trakt
 * charts are chosen by the Generic ordinal in the category id, and local rows go to the library. A
 * source not matched yields null. The constructor keeps only the parameters declared with val.
 */
package com.domain.usecases

import app.category.CategoryLoader
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Generic
import com.domain.usecases.local.ShowCategoryLoader
import com.domain.usecases.trakt.AnticipatedCategoryLoader
import com.domain.usecases.trakt.MostCollectedCategoryLoader
import com.domain.usecases.trakt.MostWatchedCategoryLoader
import com.domain.usecases.trakt.PopularCategoryLoader
import com.domain.usecases.trakt.RecommendedCategoryLoader
import com.domain.usecases.trakt.TrendingCategoryLoader
import config.AppConfig
import search.Profile
import showcategory.ShowDiscoverLoader
import tmdb.TmdbClientProvider

/** The show rows of home and browse under the name the factory builds them by. */
typealias HomeCategoriesUseCase = LoadShows

/**
 * One page of a show category: TMDB lists, genres and search, the Trakt charts and the local
 * library.
 */
class LoadShows(
    tmdbApi: TmdbClientProvider,
    traktClient: AppConfig,
    mvDatabase: MVDatabase,
    profile: Profile,
    val categoryLoader: CategoryLoader,
    val anticipatedLoader: AnticipatedCategoryLoader,
    val popularLoader: PopularCategoryLoader,
    val recommendedLoader: RecommendedCategoryLoader,
    val mostWatchedLoader: MostWatchedCategoryLoader,
    val mostCollectedLoader: MostCollectedCategoryLoader,
    val trendingLoader: TrendingCategoryLoader,
    val discoverLoader: ShowDiscoverLoader,
    val showCategoryLoader: ShowCategoryLoader,
) {
    /**
     * The page number is passed unchanged to whichever loader is chosen.
     */
    class Params(val category: CategoryEntity, val page: Int)

    /** Null for a source without shows. */
    suspend operator fun invoke(params: Params): List<Any>? {
        val category = params.category
        val page = params.page
        /**
         * Genre and Search rows are matched before source, so a TMDB or Trakt row of either type
         * never reaches the source branch below.
         */
        return when (category.sourceType) {
            CategoryEntity.SourceType.Genre -> discoverLoader.loadByGenre(category, page)
            CategoryEntity.SourceType.Search -> discoverLoader.search(category, page)
            else -> when (category.source) {
                CategoryEntity.Source.TMDB -> categoryLoader.fetchCategory(category, page)
                // The Trakt category id is read as an index into Generic, and an id outside the
                // enum's range throws. Box office has no branch here, so it falls to the empty
                // list.
                CategoryEntity.Source.TRAKT -> when (Generic.values()[category.id]) {
                    Generic.Trending -> trendingLoader.loadCategoryEntries(category, page)
                    // The casts fit loaders with their own list types to the List<Any>? result.
                    Generic.Popular -> popularLoader.load(category, page) as List<Any>?
                    Generic.Recommmended -> recommendedLoader.load(category, page) as List<Any>?
                    Generic.MostWatched -> mostWatchedLoader.loadCategoryEntries(category, page)
                    Generic.MostCollected -> mostCollectedLoader.load(category, page) as List<Any>?
                    Generic.MostAnticipated -> anticipatedLoader.load(category, page) as List<Any>?
                    else -> emptyList()
                }
                // Local rows read the id as a Generic ordinal in the same way to name the library
                // list.
                CategoryEntity.Source.LOCAL -> showCategoryLoader.getShowsByCategory(Generic.values()[category.id], page)
                else -> null
            }
        }
    }
}
