/*
 * Describes a Room row in the jobs table that records an action on an entity, together with its
 * source and creation time.
 */
package com.domain.persistence.entities

import androidx.room.Entity
import com.domain.persistence.entities.EntityBase

@Entity(tableName = "jobs")
data class JobEntity(
    val actionId: JobAction,
    val source: JobSource,
    val created_at: Long = System.currentTimeMillis(),
    val entityId: Long,
    val entityType: String
) : EntityBase {

    enum class JobSource(var id: Int) {
        LOCAL(0), TRAKT(1)
    }

    enum class JobAction(var id: Int) {

        UNKNOWN(0),

        COLLECTION_ADD(1),
        COLLECTION_REMOVE(-1),

        WATCHLIST_ADD(2),
        WATCHLIST_REMOVE(-2),

        WATCHED_SET(3),
        WATCHED_REMOVE(-3);

        companion object {

            private val VALUES = values()

            /**
             * Scans the cached VALUES array in order. Add and remove actions share a magnitude
             * with opposite signs, e.g. -2 gives WATCHLIST_REMOVE, and an unknown value returns
             * null.
             */
            fun getByValue(value: Int): JobAction? {
                for (e in VALUES) {
                    if (e.id == value) {
                        return e
                    }
                }
                return null
            }
        }
    }

    /**
     * created_at is left out, so two jobs that differ only in creation time compare equal.
     */
    override fun equals(other: EntityBase): Boolean {
        return (other is JobEntity) &&
            (actionId == other.actionId &&
                source == other.source &&
                entityId == other.entityId &&
                entityType == other.entityType)
    }
}
