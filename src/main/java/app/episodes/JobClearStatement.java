/*
 * Gives Room a reusable statement that deletes every row from the JobEntity table.
 */
package app.episodes;

import com.domain.persistence.MVDatabase;

public final class JobClearStatement extends androidx.room.SharedSQLiteStatement {
    public JobClearStatement(MVDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM JobEntity";
    }
}
