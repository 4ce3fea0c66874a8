/*
 * Marks a movie, show or episode as watched in the local database by stamping watched_at with the
 * current time and keeping the playback position the caller passed in. getLocalTimestamp does the
 * local write, and isSyncedWithTrakt hands the entity to the Trakt watched-list action. Both
 * override members of the base interactor, which receives the WATCHED_SET job action and the
 * database.
 */
package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.LocalTraktLinkAccess
import org.threeten.bp.OffsetDateTime as DateTime
import com.domain.persistence.entities.EntityBase
import trakt.AddToTraktWatchedListAction

class WatchedSetUseCase(
    val watchedStore: LocalTraktLinkAccess,
    val watchedCheck: AddToTraktWatchedListAction,
    mvDatabase: MVDatabase
) : BaseUserInteractor(JobEntity.JobAction.WATCHED_SET, mvDatabase) {
    override fun getLocalTimestamp(entity: EntityBase): Long? {
        val db = watchedStore.database

        // Marks the stored copy if there is one, otherwise inserts the entity already marked
        return when (entity) {
            is MovieEntity -> {
                db.movieDao().findByIds(entity.ids)?.let {
                    it.userAction.watched_at = DateTime.now()
                    // Position is copied from the argument onto the stored row, but plays and the
                    // other timestamps keep their stored values. An argument carrying position 0
                    // therefore overwrites a saved position with 0.
                    it.userAction.position = entity.userAction.position

                    when {
                        // Returns the stored _id only if update changed at least one row, else
                        // -1L. A found row never yields null here, so the insert below is skipped
                        // in both cases.
                        db.movieDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    // Nothing is stored under these ids, so the argument itself is stamped and
                    // inserted, carrying its own position and plays.
                    entity.userAction.watched_at = DateTime.now()
                    db.movieDao().insert(entity)
                }
            }
            is ShowEntity -> {
                db.showDao().findByIds(entity.ids)?.let {
                    it.userAction.watched_at = DateTime.now()
                    it.userAction.position = entity.userAction.position

                    when {
                        db.showDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.watched_at = DateTime.now()
                    db.showDao().insert(entity)
                }
            }
            is EpisodeEntity -> {
                db.episodeDao().findByIds(entity.ids)?.let {
                    it.userAction.watched_at = DateTime.now()
                    it.userAction.position = entity.userAction.position

                    when {
                        db.episodeDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.watched_at = DateTime.now()
                    db.episodeDao().insert(entity)
                }
            }
            else -> -1L
        }
    }

    /**
     * Returns whatever the watched-list action's invoke gives for this entity.
     */
    override fun isSyncedWithTrakt(entity: EntityBase) =
        watchedCheck.invoke(entity)
}
