package app.episodes

import androidx.room.a0_2

/**
 * Has no WHERE clause, so it empties the whole ShowEntity table.
 */
class ShowDeleteAllStatement(database: androidx.room.r) :
    a0_2(database) {
    override fun b(): String {
        return "DELETE FROM ShowEntity"
    }
}
