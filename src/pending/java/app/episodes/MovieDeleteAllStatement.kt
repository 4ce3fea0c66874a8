package app.episodes

import androidx.room.a0_2

/**
 * Has no WHERE clause, so it empties the whole MovieEntity table.
 */
class MovieDeleteAllStatement(database: androidx.room.r) :
    a0_2(database) {
    override fun b(): String {
        return "DELETE FROM MovieEntity"
    }
}
