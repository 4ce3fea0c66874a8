package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.JobEntity
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.RemoveFromLocalWatched
import trakt.RemoveFromTraktWatchedListAction

/**
 * Takes an item out of the watched history locally, then at Trakt (WATCHED_REMOVE): no watch
 * date, no plays, no resume position.
 */
class RemoveFromWatched(
    private val localSource: RemoveFromLocalWatched,
    private val remoteSource: RemoveFromTraktWatchedListAction,
    mvDatabase: MVDatabase
) : BaseUserInteractor(JobEntity.JobAction.WATCHED_REMOVE, mvDatabase) {

    override fun getLocalTimestamp(entity: EntityBase): Long =
        localSource.database.changeUserAction(entity) {
            watched_at = null
            plays = 0
            position = 0
        }

    override fun isSyncedWithTrakt(entity: EntityBase): Boolean = remoteSource(entity)
}
