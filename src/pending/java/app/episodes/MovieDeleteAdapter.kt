package app.episodes

import androidx.room.e_2
import com.domain.persistence.entities.MovieEntity

/**
 * Deletes one MovieEntity row matched by its _id alone; other fields are not used.
 */
class MovieDeleteAdapter(database: androidx.room.r) :
    e_2<MovieEntity>(database) {
    override fun b(): String {
        return "DELETE FROM `MovieEntity` WHERE `_id` = ?"
    }

    override fun d(statement: e2.f, entity: MovieEntity) {
        statement.z(1, entity._id)
    }
}
