/*
 * Reusable statement that empties the MovieEntity table in a single DELETE.
 */
package app.episodes

import androidx.room.SharedSQLiteStatement

class MovieDeleteAllStatement(database: androidx.room.RoomDatabase) :
    SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM MovieEntity"
    }
}
