package com.dorroro.home.ui.homeTv

import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.Ids

// What the search screens read off a result to show it and to build its
// mmat://detail/<movie|show|episode>/ link.

fun entityType(entity: EntityBase): EntityType? = when (entity) {
    is MovieEntity -> EntityType.MOVIE
    is ShowEntity -> EntityType.SHOW
    is EpisodeEntity -> EntityType.EPISODE
    else -> null
}

/** The path segment of the detail link: movie, show or episode. */
fun mediaTypeName(entity: EntityBase): String? = when (entity) {
    is MovieEntity -> "movie"
    is ShowEntity -> "show"
    is EpisodeEntity -> "episode"
    else -> null
}

fun ids(entity: EntityBase): Ids? = entity.ids

fun title(entity: EntityBase): String = entity.general?.title.orEmpty()

fun year(entity: EntityBase): String = entity.general?.year?.toString().orEmpty()

fun overview(entity: EntityBase): String? = entity.general?.overview

fun season(entity: EntityBase): Int? = (entity as? EpisodeEntity)?.season

fun episode(entity: EntityBase): Int? = (entity as? EpisodeEntity)?.number
