/*
 * Supplies the two halves of a WATCHLIST_REMOVE job to BaseUserInteractor: clearing the local
 * watchlist date and the Trakt removal.
 */
package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.JobEntity
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.RemoveFromLocalWatchlist
import trakt.RemoveFromTraktWatchlistAction

/**
 * Takes an item off the watchlist locally, then at Trakt (WATCHLIST_REMOVE).
 */
class RemoveFromWatchlist(
    private val localSource: RemoveFromLocalWatchlist,
    private val remoteSource: RemoveFromTraktWatchlistAction,
    mvDatabase: MVDatabase
) : BaseUserInteractor(JobEntity.JobAction.WATCHLIST_REMOVE, mvDatabase) {

    /**
     * Returns the stored row's id, or the new row's id when the item is inserted, and -1 when the
     * update changes no row.
     */
    override fun getLocalTimestamp(entity: EntityBase): Long =
        localSource.database.changeUserAction(entity) { watchlist_at = null }

    /**
     * The Trakt action's result counts as whether the removal reached Trakt.
     */
    override fun isSyncedWithTrakt(entity: EntityBase): Boolean = remoteSource(entity)
}
