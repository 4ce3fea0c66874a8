/*
 * Builds MVDatabase's storage for Room: createOpenHelper gives RoomOpenHelper a delegate that
 * creates, drops and opens the seven entity tables at schema version 3, and
 * createInvalidationTracker names those same seven tables so observers hear of writes to them. The
 * CREATE statements, the hash stored in room_master_table and the hashes passed to RoomOpenHelper
 * must agree with one another. Each DAO getter builds its implementation lazily, at most once per
 * database object, and clearAllTables empties all seven tables in one transaction before
 * compacting the file.
 */
package com.domain.persistence;

import app.episodes.CategoryDao;
import app.episodes.CategoryDaoImpl;
import app.episodes.EpisodeDao;
import app.episodes.EpisodeDaoImpl;
import app.episodes.JobDao;
import app.episodes.JobDaoImpl;
import app.episodes.MovieDao;
import app.episodes.MovieDaoImpl;
import app.episodes.ProviderDao;
import app.episodes.ProviderDaoImpl;
import app.episodes.SeasonDao;
import app.episodes.SeasonDaoImpl;
import app.episodes.ShowDao;
import app.episodes.ShowEntityDaoImpl;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database class for {@link MVDatabase}, written as Room 2.6's annotation processor would
 * generate it (no processor runs in this build). The tables follow the INSERT and SELECT SQL of the
 * DAO implementations in app.episodes; each DAO getter returns one of those implementations.
 */
public final class MVDatabase_Impl extends MVDatabase {
    /**
     * Each DAO field starts null and is set once under the lock in its getter; volatile lets the
     * unlocked first check see a fully built DAO made by another thread.
     */
    private volatile ProviderDao _providerDao;
    private volatile SeasonDao _seasonDao;
    private volatile ShowDao _showDao;
    private volatile MovieDao _movieDao;
    private volatile JobDao _jobDao;
    private volatile EpisodeDao _episodeDao;
    private volatile CategoryDao _categoryDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Schema version 3 goes to RoomOpenHelper, which compares it with the file's stored
        // version and, on a difference, runs the builder's migrations or, where allowed,
        // dropAllTables then createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // A category row is keyed by all four of source, type, id and source type
                // together; the same id under another source or type is a separate row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`category_source` TEXT NOT NULL, `category_type` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `category_source_type` TEXT NOT NULL, `category_name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, PRIMARY KEY(`category_source`, `category_type`, `category_id`, `category_source_type`))");
                // Episode rows carry their own season and series columns, then the same shared
                // columns, from tmdbid to position, as MovieEntity and ShowEntity.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `season_id` INTEGER NOT NULL, `series_tvdb_id` INTEGER NOT NULL, `series_title` TEXT NOT NULL, `series_originalTitle` TEXT NOT NULL, `series_release_year` INTEGER, `series_tmdb_id` INTEGER, `episode_number` INTEGER NOT NULL, `episode_absolute_number` INTEGER, `episode_season_number` INTEGER NOT NULL, `episode_dvd_number` REAL, `episode_directors` TEXT, `episode_writers` TEXT, `episode_stars` TEXT, `episode_firstairedms` INTEGER NOT NULL, `episode_lastedit` INTEGER NOT NULL, `episode_lastupdate` INTEGER NOT NULL, `tmdbid` INTEGER, `imdbid` TEXT, `traktid` INTEGER, `tvdbid` INTEGER, `title` TEXT, `originalTitle` TEXT, `overview` TEXT, `releaseDate` INTEGER NOT NULL, `poster` TEXT, `backdrop` TEXT, `tagLine` TEXT, `logo` TEXT, `runtime` INTEGER, `genres` TEXT, `certification` TEXT, `tmdbVotes` INTEGER, `imdbVotes` INTEGER, `traktVotes` INTEGER, `tvdbVotes` INTEGER, `userVotes` INTEGER, `tmdbRating` REAL, `imdbRating` REAL, `traktRating` REAL, `tvdbRating` REAL, `userRating` REAL, `collected_at` TEXT, `watched_at` TEXT, `watchlist_at` TEXT, `focus_at` TEXT, `plays` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
                // The key leaves out job_created_at, so two jobs that differ only in creation time
                // share one key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `JobEntity` (`job_action_id` TEXT NOT NULL, `job_source` TEXT NOT NULL, `job_created_at` INTEGER NOT NULL, `job_entity_id` INTEGER NOT NULL, `job_entity_type` TEXT NOT NULL, PRIMARY KEY(`job_action_id`, `job_source`, `job_entity_id`, `job_entity_type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MovieEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tmdbid` INTEGER, `imdbid` TEXT, `traktid` INTEGER, `tvdbid` INTEGER, `title` TEXT, `originalTitle` TEXT, `overview` TEXT, `releaseDate` INTEGER NOT NULL, `poster` TEXT, `backdrop` TEXT, `tagLine` TEXT, `logo` TEXT, `runtime` INTEGER, `genres` TEXT, `certification` TEXT, `tmdbVotes` INTEGER, `imdbVotes` INTEGER, `traktVotes` INTEGER, `tvdbVotes` INTEGER, `userVotes` INTEGER, `tmdbRating` REAL, `imdbRating` REAL, `traktRating` REAL, `tvdbRating` REAL, `userRating` REAL, `collected_at` TEXT, `watched_at` TEXT, `watchlist_at` TEXT, `focus_at` TEXT, `plays` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
                // Seasons keep only the descriptive columns, without ids, ratings or user actions.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SeasonEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `season_id` INTEGER NOT NULL, `series_id` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `is_aired` INTEGER NOT NULL, `title` TEXT, `originalTitle` TEXT, `overview` TEXT, `releaseDate` INTEGER NOT NULL, `poster` TEXT, `backdrop` TEXT, `tagLine` TEXT, `logo` TEXT, `runtime` INTEGER, `genres` TEXT, `certification` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ShowEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `releaseTimeZone` TEXT, `firstRelease` INTEGER, `releaseCountry` TEXT, `network` TEXT, `releaseWeekDay` INTEGER, `lastWatchedEpisodeId` INTEGER, `lastWatchedMs` INTEGER, `unwatchedCount` INTEGER, `notify` INTEGER NOT NULL, `status` TEXT NOT NULL, `tmdbid` INTEGER, `imdbid` TEXT, `traktid` INTEGER, `tvdbid` INTEGER, `title` TEXT, `originalTitle` TEXT, `overview` TEXT, `releaseDate` INTEGER NOT NULL, `poster` TEXT, `backdrop` TEXT, `tagLine` TEXT, `logo` TEXT, `runtime` INTEGER, `genres` TEXT, `certification` TEXT, `tmdbVotes` INTEGER, `imdbVotes` INTEGER, `traktVotes` INTEGER, `tvdbVotes` INTEGER, `userVotes` INTEGER, `tmdbRating` REAL, `imdbRating` REAL, `traktRating` REAL, `tvdbRating` REAL, `userRating` REAL, `collected_at` TEXT, `watched_at` TEXT, `watchlist_at` TEXT, `focus_at` TEXT, `plays` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
                // Providers are keyed by authority alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProviderEntity` (`authority` TEXT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `selected` INTEGER NOT NULL, `type` TEXT NOT NULL, `showType` TEXT NOT NULL, PRIMARY KEY(`authority`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The hash written here must equal the two hash arguments given to RoomOpenHelper
                // below; on open Room reads this row back and refuses a file whose hash differs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '520a993bce2c121bfead303c274a0987')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // These drops run only on a destructive migration; the tables are then rebuilt by
                // createAllTables, and each registered callback is told after the drops.
                db.execSQL("DROP TABLE IF EXISTS `CategoryEntity`");
                db.execSQL("DROP TABLE IF EXISTS `EpisodeEntity`");
                db.execSQL("DROP TABLE IF EXISTS `JobEntity`");
                db.execSQL("DROP TABLE IF EXISTS `MovieEntity`");
                db.execSQL("DROP TABLE IF EXISTS `SeasonEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ShowEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ProviderEntity`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs once, after createAllTables, on a file that had no tables yet.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The open connection is stored and the invalidation tracker set up on it before
                // the callbacks run, so a callback already works on a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are dropped before any migration runs; this schema
                // itself declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs rebuilding after a migration, as there are no FTS tables or views.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "520a993bce2c121bfead303c274a0987", "520a993bce2c121bfead303c274a0987");
        // config.name names the database file; Android's open helper keeps the database in memory
        // when the name is null.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The helper opens the file lazily, on the first readable or writable database request,
        // which is when the delegate's callbacks run.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps: no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers subscribe by table name, so this list must name every created table; a table
        // left out would never report its writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CategoryEntity", "EpisodeEntity", "JobEntity", "MovieEntity", "SeasonEntity", "ShowEntity", "ProviderEntity");
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction; if one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            // Order does not matter, as no table declares a foreign key; AUTOINCREMENT counters
            // are not reset, so a movie added after clearing gets an _id above the highest one
            // deleted.
            _db.execSQL("DELETE FROM `CategoryEntity`");
            _db.execSQL("DELETE FROM `EpisodeEntity`");
            _db.execSQL("DELETE FROM `JobEntity`");
            _db.execSQL("DELETE FROM `MovieEntity`");
            _db.execSQL("DELETE FROM `SeasonEntity`");
            _db.execSQL("DELETE FROM `ShowEntity`");
            _db.execSQL("DELETE FROM `ProviderEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally block runs even after a rollback: the WAL is checkpointed into the main
            // file first, then VACUUM shrinks the file, which SQLite allows only outside a
            // transaction, hence the inTransaction check for a caller's outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so the builder need not supply any converter instance
        // for them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProviderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SeasonDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ShowDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MovieDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(JobDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EpisodeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations exist, so any change of schema version relies
        // on migrations given to the builder or on destructive fallback.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public ProviderDao providerDao() {
        // Fast path without the lock once the DAO exists.
        if (_providerDao != null) {
            return _providerDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing past the first check still build
            // only one ProviderDaoImpl.
            if (_providerDao == null) {
                _providerDao = new ProviderDaoImpl(this);
            }
            return _providerDao;
        }
    }
    @Override
    public SeasonDao seasonDao() {
        // Same double-checked pattern as providerDao; the lock is this database instance, shared
        // with the other getters.
        if (_seasonDao != null) {
            return _seasonDao;
        }
        synchronized (this) {
            if (_seasonDao == null) {
                _seasonDao = new SeasonDaoImpl(this);
            }
            return _seasonDao;
        }
    }
    @Override
    public ShowDao showDao() {
        if (_showDao != null) {
            return _showDao;
        }
        synchronized (this) {
            if (_showDao == null) {
                _showDao = new ShowEntityDaoImpl(this);
            }
            return _showDao;
        }
    }
    @Override
    public MovieDao movieDao() {
        if (_movieDao != null) {
            return _movieDao;
        }
        synchronized (this) {
            if (_movieDao == null) {
                _movieDao = new MovieDaoImpl(this);
            }
            return _movieDao;
        }
    }
    @Override
    public JobDao jobDao() {
        if (_jobDao != null) {
            return _jobDao;
        }
        synchronized (this) {
            if (_jobDao == null) {
                _jobDao = new JobDaoImpl(this);
            }
            return _jobDao;
        }
    }
    @Override
    public EpisodeDao episodeDao() {
        if (_episodeDao != null) {
            return _episodeDao;
        }
        synchronized (this) {
            if (_episodeDao == null) {
                _episodeDao = new EpisodeDaoImpl(this);
            }
            return _episodeDao;
        }
    }
    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        }
        synchronized (this) {
            if (_categoryDao == null) {
                // As with the other getters, repeated calls return the same instance for the
                // lifetime of this database object.
                _categoryDao = new CategoryDaoImpl(this);
            }
            return _categoryDao;
        }
    }
}
