package app.episodes;

/**
 * No WHERE clause, so this targets every row in CategoryEntity.
 */
public final class CategoryDeleteAllStatement extends androidx.room.a0_2 {
    public CategoryDeleteAllStatement(androidx.room.r database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM CategoryEntity";
    }
}
