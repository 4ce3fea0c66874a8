package app.episodes

import androidx.room.a0_2

/**
 * Has no WHERE clause, so it sets selected to 0 on every provider row.
 */
class ResetSelectedProviderStatement(database: androidx.room.r) :
    a0_2(database) {
    override fun b(): String {
        return "UPDATE ProviderEntity SET selected = 0"
    }
}
