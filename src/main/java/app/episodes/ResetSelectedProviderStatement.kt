package app.episodes

import androidx.room.SharedSQLiteStatement as a0_2

/**
 * Has no WHERE clause, so it sets selected to 0 on every provider row.
 */
class ResetSelectedProviderStatement(database: androidx.room.RoomDatabase) :
    a0_2(database) {
    override fun createQuery(): String {
        return "UPDATE ProviderEntity SET selected = 0"
    }
}
