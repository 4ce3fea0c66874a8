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
     * Returns the row id of the stamped stored copy, -1 when its update changes no row, or the
     * insert result for a new entity.
     */
    override fun getLocalTimestamp(entity: EntityBase): Long? {
        val db = collectionStore.database

        // Marks the stored copy if there is one, otherwise inserts the entity already marked
        return when (entity) {
            is MovieEntity -> {
                // The match is by ids, so the stored row gets the timestamp and the passed entity
                // is left unchanged on this path.
                db.genreDao().findByIds(entity.ids)?.let {
                    it.userAction.collected_at = DateTime.now()

                    when {
                        // update reports how many rows changed; zero is reported as -1.
                        db.genreDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    // With no stored copy, the caller's own entity is stamped before it is
                    // inserted.
                    entity.userAction.collected_at = DateTime.now()
                    db.genreDao().insert(entity)
                }
            }
            is ShowEntity -> {
                db.personDao().findByIds(entity.ids)?.let {
                    it.userAction.collected_at = DateTime.now()

                    when {
                        db.personDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.collected_at = DateTime.now()
                    db.personDao().insert(entity)
                }
            }
            is EpisodeEntity -> {
                db.entityDao().findByIds(entity.ids)?.let {
                    it.userAction.collected_at = DateTime.now()

                    when {
                        db.entityDao().update(it) > 0 -> it._id
                        else -> -1L
                    }
                } ?: run {
                    entity.userAction.collected_at = DateTime.now()
                    db.entityDao().insert(entity)
                }
            }
            else -> -1L
        }
    }

    /**
     * The check is delegated entirely to collectionCheck.
     */
    override fun isSyncedWithTrakt(entity: EntityBase) =
        collectionCheck.invoke(entity)
}
