/*
 * Reusable UPDATE that sets selected to 0 on every ProviderEntity row, clearing all selections.
 */
package app.episodes

import androidx.room.SharedSQLiteStatement

class ResetSelectedProviderStatement(database: androidx.room.RoomDatabase) :
    SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE ProviderEntity SET selected = 0"
    }
}
