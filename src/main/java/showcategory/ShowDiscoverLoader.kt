/*
 * Builds TMDB TV requests from the browse profile, sort and filter, and turns each page of results
 * into ShowEntity objects. Both methods run the Retrofit call synchronously with execute, so the
 * caller must be off the main thread. An unsuccessful HTTP response yields an empty list, while a
 * network error is thrown to the caller.
 */
package showcategory

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.tmdb2.entities.DiscoverFilter
import com.uwetrottmann.tmdb2.enumerations.SortBy
import search.Filter
import search.Profile
import search.Sort
import tmdb.TmdbClientProvider

/**
 * The show side of category.DiscoverLoader: TMDB shows of a genre (discover) or matching a search,
 * narrowed by the browse filter and, for a genre, ordered by the browse sort.
 */
class ShowDiscoverLoader(
    private val tmdbApi: TmdbClientProvider,
    private val profile: Profile,
    private val sort: Sort,
    private val filter: Filter,
) {
    fun loadByGenre(category: CategoryEntity, page: Int): List<ShowEntity> {
        // The sort setting is matched against each SortBy's string form; an empty, unknown or
        // unmatched value falls back to POPULARITY_DESC.
        val builder = tmdbApi.discoverTv()
            .with_genres(DiscoverFilter(category.id))
            .sort_by(SortBy.values().firstOrNull { it.toString() == sort.sortBy } ?: SortBy.POPULARITY_DESC)
            .language(profile.language)
            .page(page)
        // Year and minimum rating are added only when set, so null filters leave the discover
        // query unrestricted on those fields.
        filter.year?.let { builder.first_air_date_year(it) }
        filter.voteAverage?.let { builder.vote_average_gte(it) }
        val response = builder.build().execute()
        return if (response.isSuccessful) ShowEntity.fromTmdbShows(response.body()?.results.orEmpty()) else emptyList()
    }

    fun search(category: CategoryEntity, page: Int): List<ShowEntity> {
        val response = tmdbApi.searchService()
            .tv(category.name, page, profile.language, filter.year, filter.includeAdult)
            .execute()
        val shows = if (response.isSuccessful) response.body()?.results.orEmpty() else emptyList()
        // The search request takes no rating here, so the minimum is applied locally to the
        // returned page. A show with no rating counts as 0.0, so with a minimum of 7.0 it is
        // dropped, and the page can end up shorter than TMDB's.
        return ShowEntity.fromTmdbShows(shows.filter { show ->
            filter.voteAverage?.let { (show.vote_average ?: 0.0) >= it } ?: true
        })
    }
}
