/*
 * Records that the user put a movie, show or episode on their watchlist by stamping watchlist_at
 * with the current time in the local database. getLocalTimestamp does the local write, and
 * isSyncedWithTrakt hands the entity to the Trakt watchlist action. Both override members of the
 * base interactor, which receives the WATCHLIST_ADD job action and the database.
 */
package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.LocalRecordAccess
import org.threeten.bp.OffsetDateTime as DateTime
import com.domain.persistence.entities.EntityBase
import trakt.AddToTraktWatchlistAction

class WatchlistAddUseCase(
    val watchlistCheck: AddToTraktWatchlistAction,
    val watchlistStore: LocalRecordAccess,
    mvDatabase: MVDatabase
) : BaseUserInteractor(JobEntity.JobAction.WATCHLIST_ADD, mvDatabase) {
    /**
     * Looks the entity up by its ids in the DAO for its type. Any other entity type gets -1L with
     * no write.
     */
    override fun getLocalTimestamp(entity: EntityBase): Long? {
        val db = watchlistStore.database

        // Marks the stored copy if there is one, otherwise inserts the entity already marked
        return when (entity) {
            is MovieEntity -> {
                db.movieDao().findByIds(entity.ids)?.let {
                    it.userAction.watchlist_at = DateTime.now()

                    when {
                        // The stored row's _id is returned when update changed at least one row,
                        // and -1L when it changed none. In both cases no insert follows, because
                        // this block never yields null.
                        db.movieDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    // When no row matches, the incoming entity is stamped before insert so it is
                    // stored already on the watchlist.
                    entity.userAction.watchlist_at = DateTime.now()
                    db.movieDao().insert(entity)
                }
            }
            is ShowEntity -> {
                db.showDao().findByIds(entity.ids)?.let {
                    it.userAction.watchlist_at = DateTime.now()

                    when {
                        db.showDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.watchlist_at = DateTime.now()
                    db.showDao().insert(entity)
                }
            }
            is EpisodeEntity -> {
                db.episodeDao().findByIds(entity.ids)?.let {
                    it.userAction.watchlist_at = DateTime.now()

                    when {
                        db.episodeDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.watchlist_at = DateTime.now()
                    db.episodeDao().insert(entity)
                }
            }
            else -> -1L
        }
    }

    /**
     * Returns whatever the watchlist action's invoke gives for this entity.
     */
    override fun isSyncedWithTrakt(entity: EntityBase) =
        watchlistCheck.invoke(entity)
}
