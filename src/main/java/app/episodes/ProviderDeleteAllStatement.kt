/*
 * Reusable statement that clears every row of ProviderEntity in one DELETE.
 */
package app.episodes

import androidx.room.SharedSQLiteStatement

class ProviderDeleteAllStatement(database: androidx.room.RoomDatabase) :
    SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM ProviderEntity"
    }
}
