package com.domain.network.api.trakt.services.model.stats

/** Episode counts of a Trakt user's stats. */
data class Episodes(val watched: Int = 0, val minutes: Int = 0)
