package com.domain.network.api.trakt.services.model.stats

/** Show counts of a Trakt user's stats. */
data class Shows(val watched: Int = 0)
