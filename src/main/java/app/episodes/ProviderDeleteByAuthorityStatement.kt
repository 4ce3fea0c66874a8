/*
 * Reusable DELETE for the rows with one authority; callers bind that value to placeholder 1.
 */
package app.episodes

import androidx.room.SharedSQLiteStatement

class ProviderDeleteByAuthorityStatement(database: androidx.room.RoomDatabase) :
    SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM ProviderEntity Where authority=?"
    }
}
