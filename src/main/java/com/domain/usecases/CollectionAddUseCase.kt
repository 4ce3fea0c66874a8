/*
 * Records that the user added a movie, show or episode to their collection by stamping
 * collected_at with the current time in the local database. getLocalTimestamp does the local
 * write, and isSyncedWithTrakt hands the entity to the Trakt collection action. Both override
 * members of the base interactor, which receives the COLLECTION_ADD job action and the database.
 */
package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.LocalDatabaseAccess
import org.threeten.bp.OffsetDateTime as DateTime
import com.domain.persistence.entities.EntityBase
import trakt.AddToTraktCollectionsAction

class CollectionAddUseCase(
    val collectionStore: LocalDatabaseAccess,
    val collectionCheck: AddToTraktCollectionsAction,
    mvDatabase: MVDatabase
) : BaseUserInteractor(JobEntity.JobAction.COLLECTION_ADD, mvDatabase) {
    /**
     * Each supported type runs the same lookup-then-write pattern against its own DAO. An entity
     * that is not a movie, show or episode returns -1L and nothing is written.
     */
    override fun getLocalTimestamp(entity: EntityBase): Long? {
        val db = collectionStore.database

        // Marks the stored copy if there is one, otherwise inserts the entity already marked
        return when (entity) {
            is MovieEntity -> {
                db.movieDao().findByIds(entity.ids)?.let {
                    it.userAction.collected_at = DateTime.now()

                    when {
                        // The stored row's _id comes back only when update reports at least one
                        // changed row; otherwise the result is -1L. Either way the let result is
                        // non-null, so the insert in run below is skipped.
                        db.movieDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.collected_at = DateTime.now()
                    db.movieDao().insert(entity)
                }
            }
            is ShowEntity -> {
                db.showDao().findByIds(entity.ids)?.let {
                    it.userAction.collected_at = DateTime.now()

                    when {
                        db.showDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.collected_at = DateTime.now()
                    db.showDao().insert(entity)
                }
            }
            is EpisodeEntity -> {
                db.episodeDao().findByIds(entity.ids)?.let {
                    it.userAction.collected_at = DateTime.now()

                    when {
                        db.episodeDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.collected_at = DateTime.now()
                    db.episodeDao().insert(entity)
                }
            }
            else -> -1L
        }
    }

    /**
     * Returns whatever the collection action's invoke gives for this entity.
     */
    override fun isSyncedWithTrakt(entity: EntityBase) =
        collectionCheck.invoke(entity)
}
