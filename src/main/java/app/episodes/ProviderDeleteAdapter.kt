/*
 * Deletes the ProviderEntity row whose authority equals the entity's authority. A null authority
 * is bound as SQL NULL, and since `authority = NULL` is never true in SQL, that matches no row.
 */
package app.episodes

import androidx.room.EntityDeletionOrUpdateAdapter
import com.domain.persistence.entities.ProviderEntity

class ProviderDeleteAdapter(database: androidx.room.RoomDatabase) :
    EntityDeletionOrUpdateAdapter<ProviderEntity>(
        database
    ) {
    override fun createQuery(): String {
        return "DELETE FROM `ProviderEntity` WHERE `authority` = ?"
    }

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: ProviderEntity) {
        if (entity.authority == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.authority)
        }
    }
}
