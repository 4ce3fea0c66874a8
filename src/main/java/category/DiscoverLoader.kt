/*
 * Fetches one page of TMDB movies for a category and converts them to MovieEntity. It uses either
 * discover, filtered by the category's id as a genre, or a text search on the category's name.
 * Profile supplies the language, and the region for search. Sort and Filter narrow the results. A
 * response with an error status gives an empty list, while exceptions thrown by execute reach the
 * caller.
 */
package category

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.uwetrottmann.tmdb2.entities.DiscoverFilter
import com.uwetrottmann.tmdb2.enumerations.SortBy
import search.Filter
import search.Profile
import search.Sort
import tmdb.TmdbClientProvider

/**
 * TMDB movies of a genre (discover) or matching a search, narrowed by the browse filter (year,
 * vote average, adult) and, for a genre, ordered by the browse sort.
 */
class DiscoverLoader(
    private val tmdbApi: TmdbClientProvider,
    private val profile: Profile,
    private val sort: Sort,
    private val filter: Filter,
) {
    fun loadByGenre(category: CategoryEntity, page: Int): List<MovieEntity> {
        // The sort name is matched against each SortBy's toString. An unknown sort.sortBy falls
        // back to POPULARITY_DESC.
        val builder = tmdbApi.discoverMovie()
            .with_genres(DiscoverFilter(category.id))
            .sort_by(SortBy.values().firstOrNull { it.toString() == sort.sortBy } ?: SortBy.POPULARITY_DESC)
            .language(profile.language)
            .page(page)
        // Each optional filter is added only when it is set, so a null year or vote average leaves
        // discover unconstrained.
        filter.year?.let { builder.primary_release_year(it) }
        filter.voteAverage?.let { builder.vote_average_gte(it) }
        if (filter.includeAdult) builder.includeAdult()
        val response = builder.build().execute()
        return if (response.isSuccessful) MovieEntity.fromTmdbMovies(response.body()?.results.orEmpty()) else emptyList()
    }

    fun search(category: CategoryEntity, page: Int): List<MovieEntity> {
        val response = tmdbApi.searchService()
            .movie(category.name, page, profile.language, profile.region, filter.includeAdult, filter.year, null)
            .execute()
        val movies = if (response.isSuccessful) response.body()?.results.orEmpty() else emptyList()
        // Search has no vote-average parameter, so this filter runs on the returned page. A movie
        // without vote_average counts as 0.0 and is dropped when voteAverage is 6.5, while a null
        // filter keeps every movie. A page can therefore come back shorter than TMDB sent it.
        return MovieEntity.fromTmdbMovies(movies.filter { movie ->
            filter.voteAverage?.let { (movie.vote_average ?: 0.0) >= it } ?: true
        })
    }
}
