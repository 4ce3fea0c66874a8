package app.episodes

import com.domain.persistence.entities.JobEntity
import java.util.ArrayList

/**
 * Reads jobs filtered by JobSource; insertJob returns a Long and updateJob an Int.
 */
interface JobDao {
    fun getJobsBySource(source: JobEntity.JobSource): ArrayList<JobEntity>

    fun insertJob(job: JobEntity): Long

    fun updateJob(job: JobEntity): Int
}
