/*
 * Maps CategoryEntity objects to the CategoryEntity table through Room. Writes go through two
 * statement adapters inside explicit transactions, and reads go through the callables
 * CategoryListCall and CategoryBySourceCall. The three enum fields are stored as text: the
 * *ToString helpers encode them when binding, and the stringTo* helpers decode them when the
 * callables read rows, so the two sets must stay in step. The observe methods return Flows that
 * Room re-queries whenever the table changes. getBySource and the write methods run synchronously
 * and are rejected inside a suspending transaction.
 */
package app.episodes;

import com.domain.persistence.entities.CategoryEntity;

import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Shared with the callables, which query through it, and the target of every transaction in
     * this class.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Cached insert statement whose six placeholders follow the column order of its INSERT text.
     */
    public final androidx.room.EntityInsertionAdapter insertAdapter;
    /**
     * Cached delete statement that matches on four columns; name and update time take no part in
     * the match.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter deleteAdapter;

    public CategoryDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that clashes with a stored one on a unique or key column
                // replace it instead of failing the insert.
                return "INSERT OR REPLACE INTO `CategoryEntity` (`category_source`,`category_type`,`category_id`,`category_source_type`,`category_name`,`update_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                CategoryEntity.Source source = categoryEntity.getSource();
                // Bind positions are 1-based and follow the column list in the query; a null enum
                // is written as SQL NULL.
                if (source == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, CategoryDaoImpl.sourceToString(categoryEntity.getSource()));
                }
                if (categoryEntity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, CategoryDaoImpl.typeToString(CategoryDaoImpl.this, categoryEntity.getType()));
                }
                // Id and update time have no NULL branch and are always bound as numbers.
                statement.bindLong(3, categoryEntity.getId());
                if (categoryEntity.getSourceType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, CategoryDaoImpl.sourceTypeToString(CategoryDaoImpl.this, categoryEntity.getSourceType()));
                }
                if (categoryEntity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, categoryEntity.getName());
                }
                statement.bindLong(6, categoryEntity.getUpdateAt());
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // Matching uses SQL equality, so an entity with a null source, type or source type
                // binds NULL, matches no row and deletes nothing.
                return "DELETE FROM `CategoryEntity` WHERE `category_source` = ? AND `category_type` = ? AND `category_id` = ? AND `category_source_type` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                CategoryEntity.Source source = categoryEntity.getSource();
                if (source == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, CategoryDaoImpl.sourceToString(categoryEntity.getSource()));
                }
                if (categoryEntity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, CategoryDaoImpl.typeToString(CategoryDaoImpl.this, categoryEntity.getType()));
                }
                statement.bindLong(3, categoryEntity.getId());
                if (categoryEntity.getSourceType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, CategoryDaoImpl.sourceTypeToString(CategoryDaoImpl.this, categoryEntity.getSourceType()));
                }
            }
        };
        new CategoryDeleteAllStatement(database);
    }

    /**
     * Writes the enum's constant name, the same text stringToSource reads back; a constant with no
     * case here makes binding throw IllegalArgumentException.
     */
    public static String sourceToString(CategoryEntity.Source source) {
        if (source == null) {
            return null;
        }
        switch (source) {
            case TMDB:
                return "TMDB";
            case TRAKT:
                return "TRAKT";
            case TVDB:
                return "TVDB";
            case IMDB:
                return "IMDB";
            case LOCAL:
                return "LOCAL";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + source);
        }
    }

    public static String typeToString(CategoryDaoImpl categoryDaoImpl, CategoryEntity.Type type) {
        // Throws NullPointerException if categoryDaoImpl is null.
        categoryDaoImpl.getClass();
        if (type == null) {
            return null;
        }
        if (type == CategoryEntity.Type.MIX) {
            return "MIX";
        }
        if (type == CategoryEntity.Type.Movie) {
            return "Movie";
        }
        if (type == CategoryEntity.Type.Show) {
            return "Show";
        }
        if (type == CategoryEntity.Type.Episode) {
            return "Episode";
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
    }

    public static String sourceTypeToString(CategoryDaoImpl categoryDaoImpl, CategoryEntity.SourceType sourceType) {
        categoryDaoImpl.getClass();
        if (sourceType == null) {
            return null;
        }
        if (sourceType == CategoryEntity.SourceType.Search) {
            return "Search";
        }
        if (sourceType == CategoryEntity.SourceType.Genre) {
            return "Genre";
        }
        if (sourceType == CategoryEntity.SourceType.FeatureList) {
            return "FeatureList";
        }
        if (sourceType == CategoryEntity.SourceType.Generic) {
            return "Generic";
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + sourceType);
    }

    /**
     * Inverse of sourceToString; the text must match a constant name exactly, case included, so
     * "tmdb" throws instead of mapping to TMDB.
     */
    public static CategoryEntity.Source stringToSource(CategoryDaoImpl categoryDaoImpl, String str) {
        categoryDaoImpl.getClass();
        if (str == null) {
            return null;
        }
        switch (str) {
            case "IMDB":
                return CategoryEntity.Source.IMDB;
            case "TMDB":
                return CategoryEntity.Source.TMDB;
            case "TVDB":
                return CategoryEntity.Source.TVDB;
            case "LOCAL":
                return CategoryEntity.Source.LOCAL;
            case "TRAKT":
                return CategoryEntity.Source.TRAKT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Case-sensitive like stringToSource: "MIX" is upper case, while "Show", "Movie" and "Episode"
     * keep the mixed case that typeToString writes.
     */
    public static CategoryEntity.Type stringToType(CategoryDaoImpl categoryDaoImpl, String str) {
        categoryDaoImpl.getClass();
        if (str == null) {
            return null;
        }
        switch (str) {
            case "MIX":
                return CategoryEntity.Type.MIX;
            case "Show":
                return CategoryEntity.Type.Show;
            case "Movie":
                return CategoryEntity.Type.Movie;
            case "Episode":
                return CategoryEntity.Type.Episode;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    public static CategoryEntity.SourceType stringToSourceType(CategoryDaoImpl categoryDaoImpl, String str) {
        categoryDaoImpl.getClass();
        if (str == null) {
            return null;
        }
        switch (str) {
            case "Search":
                return CategoryEntity.SourceType.Search;
            case "Genre":
                return CategoryEntity.SourceType.Genre;
            case "FeatureList":
                return CategoryEntity.SourceType.FeatureList;
            case "Generic":
                return CategoryEntity.SourceType.Generic;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    @Override
    public final long insertCategory(CategoryEntity categoryEntity) {
        // Room rejects this blocking call when a suspending transaction is active on the thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result is the SQLite rowid that the insert statement reports for the written
            // row.
            long rowId = this.insertAdapter.insertAndReturnId(categoryEntity);
            // Without this mark, endTransaction rolls the insert back; an exception from the
            // adapter skips the mark and so discards the write.
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Flow observeAllCategories() {
        // The query has no parameters, so it is acquired with zero bind slots; rows come newest
        // update time first, and Room re-runs the callable after each change to the table.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"CategoryEntity"}, new CategoryListCall(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CategoryEntity ORDER BY update_at DESC", 0)));
    }

    @Override
    public final Flow observeCategoriesBySource(CategoryEntity.Source source) {
        // One bind slot for the source; the callable takes over the query and releases it in
        // finalize.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CategoryEntity WHERE category_source=? ORDER BY update_at DESC", 1);
        // A null source binds NULL, and category_source=NULL is never true in SQL, so the Flow
        // emits only empty lists.
        if (source == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sourceToString(source));
        }
        // Watches the same table name as observeAllCategories, so any write to CategoryEntity
        // re-runs this query too.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"CategoryEntity"}, new CategoryBySourceCall(this, query));
    }

    /**
     * The rows observeCategoriesBySource emits, read once on the calling thread. The query is
     * released by the callable, as for the Flow.
     */
    @Override
    public final java.util.List<CategoryEntity> getBySource(CategoryEntity.Source source) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CategoryEntity WHERE category_source=? ORDER BY update_at DESC", 1);
        if (source == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sourceToString(source));
        }
        // Checked before call(), which runs the query on this thread instead of on a Flow's
        // dispatcher.
        this.database.assertNotSuspendingTransaction();
        // The cast holds because CategoryBySourceCall returns an ArrayList of CategoryEntity
        // whenever it returns.
        return (java.util.List<CategoryEntity>) new CategoryBySourceCall(this, query).call();
    }

    @Override
    public final void deleteCategory(CategoryEntity categoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes by the four columns bound in deleteAdapter; a delete that matches no row
            // raises no error and still commits.
            this.deleteAdapter.handle(categoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
