/*
 * Binds a JobEntity to an INSERT OR REPLACE on the JobEntity table, which JobDaoImpl.insert runs
 * inside its own transaction; enum fields are stored as names through JobDaoImpl's converters.
 */
package app.episodes;

import com.domain.persistence.MVDatabase;
import com.domain.persistence.entities.JobEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class JobInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public final JobDaoImpl dao;

    public JobInsertAdapter(JobDaoImpl dao, MVDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and the new
        // row inserted, so the statement does not fail.
        return "INSERT OR REPLACE INTO `JobEntity` (`job_action_id`,`job_source`,`job_created_at`,`job_entity_id`,`job_entity_type`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        JobEntity jobEntity = (JobEntity) o;
        String value;
        // Action, source and entity type are bound as NULL when absent; creation time and entity
        // id are primitive longs and are bound unconditionally.
        if (jobEntity.getActionId() == null) {
            statement.bindNull(1);
        } else {
            value = JobDaoImpl.actionToString(this.dao, jobEntity.getActionId());
            statement.bindString(1, value);
        }
        if (jobEntity.getSource() == null) {
            statement.bindNull(2);
        } else {
            value = JobDaoImpl.sourceToString(jobEntity.getSource());
            statement.bindString(2, value);
        }
        // Indices 3 and 4 must stay aligned with the column list in createQuery: creation time
        // first, then entity id.
        statement.bindLong(3, jobEntity.getCreated_at());
        statement.bindLong(4, jobEntity.getEntityId());
        if (jobEntity.getEntityType() == null) {
            statement.bindNull(5);
        } else {
            value = jobEntity.getEntityType();
            statement.bindString(5, value);
        }
    }
}
