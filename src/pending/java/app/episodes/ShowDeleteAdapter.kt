package app.episodes

import androidx.room.e_2
import com.domain.persistence.entities.ShowEntity

/**
 * Deletes one ShowEntity row matched by its _id alone; other fields are not used.
 */
class ShowDeleteAdapter(database: androidx.room.r) :
    e_2<ShowEntity>(database) {
    override fun b(): String {
        return "DELETE FROM `ShowEntity` WHERE `_id` = ?"
    }

    override fun d(statement: e2.f, entity: ShowEntity) {
        statement.z(1, entity._id)
    }
}
