/*
 * Deletes one ShowEntity row matched on its `_id` column. The entity's `_id` is bound into the
 * query's single placeholder.
 */
package app.episodes

import androidx.room.EntityDeletionOrUpdateAdapter
import com.domain.persistence.entities.ShowEntity

class ShowDeleteAdapter(database: androidx.room.RoomDatabase) :
    EntityDeletionOrUpdateAdapter<ShowEntity>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `ShowEntity` WHERE `_id` = ?"
    }

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: ShowEntity) {
        statement.bindLong(1, entity._id)
    }
}
