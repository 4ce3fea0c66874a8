package app.episodes

import androidx.room.a0_2

/**
 * Has no WHERE clause, so it empties the whole ProviderEntity table.
 */
class ProviderDeleteAllStatement(database: androidx.room.r) :
    a0_2(database) {
    override fun b(): String {
        return "DELETE FROM ProviderEntity"
    }
}
