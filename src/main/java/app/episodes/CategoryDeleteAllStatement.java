/*
 * A reusable Room statement that deletes every row of the CategoryEntity table when run.
 */
package app.episodes;

public final class CategoryDeleteAllStatement extends androidx.room.SharedSQLiteStatement {
    public CategoryDeleteAllStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CategoryEntity";
    }
}
