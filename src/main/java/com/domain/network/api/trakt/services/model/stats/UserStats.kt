package com.domain.network.api.trakt.services.model.stats

/**
 * Trakt's GET users/{id}/stats answer, the parts the home stats panel shows.
 */
data class UserStats(
    val movies: Movies? = null,
    val shows: Shows? = null,
    val episodes: Episodes? = null
)
