/*
 * Mutable search filter: optional year and vote-average criteria, adult included by default.
 */
package search

data class Filter(
    var year: Int? = null,
    var voteAverage: Float? = null,
    var includeAdult: Boolean = true
)
