/*
 * Deletes one EpisodeEntity row matched on its `_id` column. The entity's `_id` is bound into the
 * query's single placeholder.
 */
package app.episodes

import androidx.room.EntityDeletionOrUpdateAdapter
import com.domain.persistence.entities.EpisodeEntity

class EpisodeDeleteAdapter(database: androidx.room.RoomDatabase) :
    EntityDeletionOrUpdateAdapter<EpisodeEntity>(
        database
    ) {
    override fun createQuery(): String {
        return "DELETE FROM `EpisodeEntity` WHERE `_id` = ?"
    }

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: EpisodeEntity) {
        statement.bindLong(1, entity._id)
    }
}
