/*
 * Holds the sort order as a string, defaulting to popularity descending.
 */
package search

import com.uwetrottmann.tmdb2.enumerations.SortBy

data class Sort(
    var sortBy: String = SortBy.POPULARITY_DESC.toString()
)
