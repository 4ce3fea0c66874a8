/*
 * Stores and reads JobEntity rows, each holding an action, a source, a creation time and a target
 * entity id and type. Enum values are stored by name. sourceToString and actionToString turn
 * JobSource and JobAction into text for the insert and delete adapters, and getJobsBySource parses
 * that text back when reading rows. insert and delete each run in their own transaction and leave
 * SQL binding to JobInsertAdapter and JobDeleteAdapter, which call back into the static converters
 * here. All three operations call Room's assertNotSuspendingTransaction before touching the
 * database.
 */
package app.episodes;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.domain.persistence.MVDatabase;
import com.domain.persistence.entities.JobEntity;
import com.domain.persistence.entities.JobEntity.JobAction;
import com.domain.persistence.entities.JobEntity.JobSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class JobDaoImpl implements JobDao {
    /**
     * Typed as a plain RoomDatabase; all reads and transactions go through it.
     */
    public final androidx.room.RoomDatabase database;
    public final JobDeleteAdapter deleteAdapter;
    public final JobInsertAdapter insertAdapter;

    public JobDaoImpl(MVDatabase database) {
        this.database = database;
        // Both adapters get this DAO so their bind methods can reach the enum converters defined
        // here.
        this.insertAdapter = new JobInsertAdapter(this, database);
        this.deleteAdapter = new JobDeleteAdapter(this, database);
        new JobClearStatement(database);
    }

    /**
     * Returns the stored name for a source, or null for null input. A constant other than LOCAL or
     * TRAKT throws, so a new JobSource needs a case here and in the reading code of
     * getJobsBySource.
     */
    public static String sourceToString(JobSource jobSource) {
        String str = null;
        if (jobSource == null) {
            return null;
        }
        switch (jobSource) {
            case LOCAL:
                str = "LOCAL";
                break;
            case TRAKT:
                str = "TRAKT";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + jobSource);
        }
        return str;
    }

    /**
     * Maps each JobAction to the exact name that getJobsBySource matches when reading; for
     * example, WATCHED_SET is stored as "WATCHED_SET". Null maps to null, and an unlisted constant
     * throws IllegalArgumentException.
     */
    public static String actionToString(JobDaoImpl jobDaoImpl, JobAction jobAction) {
        if (jobAction == null) {
            return null;
        }
        switch (jobAction) {
            case WATCHED_SET:
                return "WATCHED_SET";
            case COLLECTION_ADD:
                return "COLLECTION_ADD";
            case COLLECTION_REMOVE:
                return "COLLECTION_REMOVE";
            case WATCHLIST_ADD:
                return "WATCHLIST_ADD";
            case WATCHLIST_REMOVE:
                return "WATCHLIST_REMOVE";
            case WATCHED_REMOVE:
                return "WATCHED_REMOVE";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + jobAction);
        }
    }

    @Override
    public final ArrayList<JobEntity> getJobsBySource(JobSource jobSource) {
        // Acquires a pooled query with one argument slot; it is released on both exit paths below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JobEntity WHERE job_source=?", 1);
        // A null source binds NULL, and because job_source=NULL is never true in SQL, the result
        // is then an empty list.
        if (jobSource == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sourceToString(jobSource));
        }
        // Room throws here if this blocking read is called while a suspending transaction is
        // active.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
        try {
            ArrayList<JobEntity> arrayList;
            int actionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "job_action_id");
            int sourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "job_source");
            int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "job_created_at");
            int entityIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "job_entity_id");
            int entityTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "job_entity_type");
            // The list is presized to the row count; an empty result returns an empty list, never
            // null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                JobAction jobAction;
                JobSource rowSource;
                String actionName = cursor.getString(actionColumn);
                if (actionName == null) {
                    jobAction = null;
                } else {
                    // Resolve the stored name to a position first, then map that position to the enum constant
                    int index = -1;
                    // The hashCode switch narrows the name to one candidate, and equals confirms
                    // it because different strings can share a hash; a name that matches nothing
                    // leaves index at -1.
                    switch (actionName.hashCode()) {
                        case -1868478624:
                            if (actionName.equals("COLLECTION_ADD")) {
                                index = 0;
                                break;
                            }
                            break;
                        case -785687023:
                            if (actionName.equals("WATCHED_SET")) {
                                index = 1;
                                break;
                            }
                            break;
                        case -582565563:
                            if (actionName.equals("COLLECTION_REMOVE")) {
                                index = 2;
                                break;
                            }
                            break;
                        case -15531249:
                            if (actionName.equals("WATCHLIST_ADD")) {
                                index = 3;
                                break;
                            }
                            break;
                        case 433141802:
                            if (actionName.equals("UNKNOWN")) {
                                index = 4;
                                break;
                            }
                            break;
                        case 1140901973:
                            if (actionName.equals("WATCHED_REMOVE")) {
                                index = 5;
                                break;
                            }
                            break;
                        case 1652994870:
                            if (actionName.equals("WATCHLIST_REMOVE")) {
                                index = 6;
                                break;
                            }
                            break;
                    }
                    // Index -1 reaches default and throws, so a single stored action name with no
                    // matching constant fails the whole read instead of skipping that row.
                    switch (index) {
                        case 0:
                            jobAction = JobAction.COLLECTION_ADD;
                            break;
                        case 1:
                            jobAction = JobAction.WATCHED_SET;
                            break;
                        case 2:
                            jobAction = JobAction.COLLECTION_REMOVE;
                            break;
                        case 3:
                            jobAction = JobAction.WATCHLIST_ADD;
                            break;
                        case 4:
                            jobAction = JobAction.UNKNOWN;
                            break;
                        case 5:
                            jobAction = JobAction.WATCHED_REMOVE;
                            break;
                        case 6:
                            jobAction = JobAction.WATCHLIST_REMOVE;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + actionName);
                    }
                }
                // Source names are compared directly: NULL becomes a null source, and any other
                // unknown text throws.
                String sourceName = cursor.getString(sourceColumn);
                if (sourceName == null) {
                    rowSource = null;
                } else if (sourceName.equals("LOCAL")) {
                    rowSource = JobSource.LOCAL;
                } else if (sourceName.equals("TRAKT")) {
                    rowSource = JobSource.TRAKT;
                } else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + sourceName);
                }
                // Constructor order is action, source, creation time, entity id, entity type; only
                // entity type is null-checked, so the two long columns are taken as non-null.
                arrayList.add(new JobEntity(jobAction, rowSource, cursor.getLong(createdAtColumn), cursor.getLong(entityIdColumn), cursor.isNull(entityTypeColumn) ? null : cursor.getString(entityTypeColumn)));
            }
            // Both paths close the cursor and release the query; once released, the query belongs
            // to Room's pool and must not be used again.
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    @Override
    public final long insert(JobEntity jobEntity) {
        // The insert runs in its own transaction; if insertAndReturnId throws before
        // setTransactionSuccessful, endTransaction in finally rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE replaces a conflicting row instead of failing, and
            // the new row id is returned.
            long id = this.insertAdapter.insertAndReturnId(jobEntity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int delete(JobEntity jobEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the number of rows the adapter deleted, which is 0 when no row matched all
            // four key columns.
            int count = this.deleteAdapter.handle(jobEntity) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }
}
