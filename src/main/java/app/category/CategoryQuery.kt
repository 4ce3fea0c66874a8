/*
 * Bundles a TMDB client with a sort and a filter; the profile argument is not retained.
 */
package app.category

import search.Filter
import search.Profile
import search.Sort
import tmdb.TmdbClientProvider

public class CategoryQuery (
    val tmdbApi: TmdbClientProvider,
    profile: Profile,
    val sort: Sort,
    val filter: Filter
) {

}
