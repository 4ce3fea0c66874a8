package app.episodes

import com.domain.persistence.entities.JobEntity
import java.util.ArrayList

/**
 * Reads jobs filtered by JobSource; insert returns the row id and delete the number of rows
 * removed (a job is matched by action, source, entity id and entity type).
 */
interface JobDao {
    fun getJobsBySource(source: JobEntity.JobSource): ArrayList<JobEntity>

    fun insert(job: JobEntity): Long

    fun delete(job: JobEntity): Int
}
