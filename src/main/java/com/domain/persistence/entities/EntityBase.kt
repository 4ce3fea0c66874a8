package com.domain.persistence.entities

import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.UserAction

/**
 * What movies, shows, episodes, categories and jobs share: two items are the same item when
 * [equals] says so, whatever their database row. Movies, shows and episodes also carry their
 * ids, their descriptive part and what the user did with them; the others have none.
 */
interface EntityBase {
    fun equals(other: EntityBase): Boolean

    val ids: Ids?
        get() = null

    val general: GeneralInfo?
        get() = null

    val userAction: UserAction?
        get() = null
}

/** Which kind of item this is, read from its class (the detail screens pass it to the use cases). */
val EntityBase.entityType: EntityType
    get() = when (this) {
        is ShowEntity -> EntityType.SHOW
        is EpisodeEntity -> EntityType.EPISODE
        else -> EntityType.MOVIE
    }
