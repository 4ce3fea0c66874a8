/*
 * Deletes one MovieEntity row matched on its `_id` column. The entity's `_id` is bound into the
 * query's single placeholder.
 */
package app.episodes

import androidx.room.EntityDeletionOrUpdateAdapter
import com.domain.persistence.entities.MovieEntity

class MovieDeleteAdapter(database: androidx.room.RoomDatabase) :
    EntityDeletionOrUpdateAdapter<MovieEntity>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `MovieEntity` WHERE `_id` = ?"
    }

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: MovieEntity) {
        statement.bindLong(1, entity._id)
    }
}
