package app.episodes

import androidx.room.e_2
import com.domain.persistence.entities.EpisodeEntity

/**
 * Deletes one EpisodeEntity row matched by its _id alone; other entity fields are not used.
 */
class EpisodeDeleteAdapter(database: androidx.room.r) :
    e_2<EpisodeEntity>(
        database
    ) {
    override fun b(): String {
        return "DELETE FROM `EpisodeEntity` WHERE `_id` = ?"
    }

    override fun d(statement: e2.f, entity: EpisodeEntity) {
        statement.z(1, entity._id)
    }
}
