package app.episodes

import androidx.room.SharedSQLiteStatement as a0_2

/**
 * Matches rows by authority, with one value bound at position 1.
 */
class ProviderDeleteByAuthorityStatement(database: androidx.room.RoomDatabase) :
    a0_2(database) {
    override fun createQuery(): String {
        return "DELETE FROM ProviderEntity Where authority=?"
    }
}
