/*
 * Binds a JobEntity to a DELETE that matches rows on action, source, entity id and entity type,
 * converting enum fields through JobDaoImpl's static converters.
 */
package app.episodes;

import com.domain.persistence.MVDatabase;
import com.domain.persistence.entities.JobEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class JobDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final JobDaoImpl dao;

    public JobDeleteAdapter(JobDaoImpl dao, MVDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Creation time is not part of the match, so every row sharing these four values is
        // removed. Because "= ?" never matches NULL in SQL, a job whose action, source or entity
        // type is null deletes nothing.
        return "DELETE FROM `JobEntity` WHERE `job_action_id` = ? AND `job_source` = ? AND `job_entity_id` = ? AND `job_entity_type` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        JobEntity jobEntity = (JobEntity) o;
        String value;
        // Parameter positions 1 to 4 follow the placeholders in createQuery; reordering either
        // side would bind values to the wrong columns with no error.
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
        statement.bindLong(3, jobEntity.getEntityId());
        if (jobEntity.getEntityType() == null) {
            statement.bindNull(4);
        } else {
            value = jobEntity.getEntityType();
            statement.bindString(4, value);
        }
    }
}
