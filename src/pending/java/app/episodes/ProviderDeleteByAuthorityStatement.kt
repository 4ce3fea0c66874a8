package app.episodes

import androidx.room.a0_2

/**
 * Matches rows by authority, with one value bound at position 1.
 */
class ProviderDeleteByAuthorityStatement(database: androidx.room.r) :
    a0_2(database) {
    override fun b(): String {
        return "DELETE FROM ProviderEntity Where authority=?"
    }
}
