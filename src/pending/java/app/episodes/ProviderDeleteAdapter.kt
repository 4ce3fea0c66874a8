package app.episodes

import androidx.room.e_2
import com.domain.persistence.entities.ProviderEntity

/**
 * Matches by authority, not _id. A null authority takes the i0 path instead of s.
 */
class ProviderDeleteAdapter(database: androidx.room.r) :
    e_2<ProviderEntity>(
        database
    ) {
    override fun b(): String {
        return "DELETE FROM `ProviderEntity` WHERE `authority` = ?"
    }

    override fun d(statement: e2.f, entity: ProviderEntity) {
        if (entity.authority == null) {
            statement.i0(1)
        } else {
            statement.s(1, entity.authority)
        }
    }
}
