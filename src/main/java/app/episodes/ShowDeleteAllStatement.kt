package app.episodes

import androidx.room.SharedSQLiteStatement as a0_2

/**
 * Has no WHERE clause, so it empties the whole ShowEntity table.
 */
class ShowDeleteAllStatement(database: androidx.room.RoomDatabase) :
    a0_2(database) {
    override fun createQuery(): String {
        return "DELETE FROM ShowEntity"
    }
}
