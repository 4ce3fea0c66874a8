package com.domain.network.api.trakt.services.model.stats

/** Movie counts of a Trakt user's stats. */
data class Movies(val watched: Int = 0, val minutes: Int = 0, val collected: Int = 0)
