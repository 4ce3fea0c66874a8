/*
 * Stores and loads EpisodeEntity rows through Room. Each entity, with its Ids, GeneralInfo, Rating
 * and UserAction parts, is flattened into 48 positional columns, and every row read is rebuilt
 * into the same nested shape. Writes go through two statement adapters, and each adapter call runs
 * inside a transaction that commits only if the call returns without throwing. The list reads
 * filter on one user-action date and sort by that date or by series title, using a bound 0/1 flag
 * that CASE expressions read inside ORDER BY; they page with limit and offset, while the single
 * reads return the first matching row or null. Each blocking read runs on the calling thread after
 * Room's suspending-transaction check, and closes its cursor and releases its pooled query in a
 * finally block. List columns pass through Converters and date columns through DateConverter
 * fields, so every write conversion has a read conversion that must stay its inverse.
 */
package app.episodes

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import converters.DateConverter
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList

/**
 * Room data-access object for the EpisodeEntity table. Its properties and init blocks run in the
 * order they are written, so the converters exist before the two adapters that use them are built.
 * Every method shares the one database passed to the constructor. Each query method acquires a
 * fresh RoomSQLiteQuery per call, while the insert and update statements belong to the adapters.
 */
class EpisodeDaoImpl(
    database: RoomDatabase
) : EpisodeDao {
    /**
     * Converts the directors, writers, stars and genres lists to one column string on write with
     * listToString, and back on read with stringToList. Both binders and every reader use this one
     * instance. A change to the format in one direction therefore changes how rows already stored
     * read back.
     */
    @JvmField
    val converters = com.domain.persistence.Converters()

    /**
     * The DateConverter that both binders call through fromDate to store collected_at, watched_at,
     * watchlist_at and focus_at as strings. Most readers turn those strings back with toDate, and
     * recentlyWatchListedEpisodes calls fromString on it instead.
     */
    @JvmField
    val dateConverter: DateConverter = DateConverter()

    val __dateConverter: DateConverter = DateConverter()

    @JvmField
    val database: RoomDatabase = database

    /**
     * Insert statement used only by insert. Room's EntityInsertionAdapter compiles createQuery,
     * binds one entity per call through bind, and executes the statement; insertAndReturnId hands
     * back the rowid SQLite reports.
     */
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<EpisodeEntity> = object :
            EntityInsertionAdapter<EpisodeEntity>(database) {
        // INSERT OR REPLACE means a row that collides with a unique constraint, such as an
        // existing _id, is deleted and this one is written in its place, so insert doubles as
        // overwrite. nullif(?, 0) turns an _id of 0 into NULL. If _id is the table's integer
        // primary key, SQLite then assigns a fresh rowid, so an unsaved entity carrying 0 gets a
        // new id. The 48 placeholders line up, position by position, with the column list and with
        // the indexes used in bind.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeEntity` (`_id`,`season_id`,`series_tvdb_id`,`series_title`,`series_originalTitle`,`series_release_year`,`series_tmdb_id`,`episode_number`,`episode_absolute_number`,`episode_season_number`,`episode_dvd_number`,`episode_directors`,`episode_writers`,`episode_stars`,`episode_firstairedms`,`episode_lastedit`,`episode_lastupdate`,`tmdbid`,`imdbid`,`traktid`,`tvdbid`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`,`tmdbVotes`,`imdbVotes`,`traktVotes`,`tvdbVotes`,`userVotes`,`tmdbRating`,`imdbRating`,`traktRating`,`tvdbRating`,`userRating`,`collected_at`,`watched_at`,`watchlist_at`,`focus_at`,`plays`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Fills placeholders 1 to 48 in column-list order. A nullable value takes bindNull when it
        // is null, and an embedded group that is itself null binds NULL to its whole block of
        // columns, so each path binds every slot exactly once. Moving a column means changing the
        // SQL, this binder, the update binder and every reader together.
        protected override fun bind(statement: SupportSQLiteStatement, entity: EpisodeEntity) {
            // Bound as it is; the nullif in the SQL is what maps 0 to NULL. An _id of 15 therefore
            // replaces row 15, while 0 asks for a new id.
            statement.bindLong(1, entity._id)
            // Int properties are widened with toLong because SQLite statements bind integers only
            // as 64-bit longs. Any Int fits, so no value changes.
            statement.bindLong(2, entity.seasonId.toLong())
            statement.bindLong(3, entity.tvdbShowID.toLong())
            // series_title may be written as NULL here, but every reader applies !! to it. A row
            // stored with a NULL title makes any later read of that row throw
            // NullPointerException.
            val tvShowTitle: String? = entity.tvShowTitle
            if (tvShowTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, tvShowTitle)
            }
            // The same rule holds for series_originalTitle in slot 5: the binder accepts null,
            // while readers require a value.
            val tvShowOriginalTitle: String? = entity.tvShowOriginalTitle
            if (tvShowOriginalTitle == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, tvShowOriginalTitle)
            }
            // Year and TMDB show id are nullable Ints. Readers check isNull before calling getInt,
            // so a stored NULL comes back as null rather than as a number.
            val tvShowReleaseYear: Int? = entity.tvShowReleaseYear
            if (tvShowReleaseYear == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, tvShowReleaseYear.toLong())
            }
            val tmdbShowId: Int? = entity.tmdbShowID
            if (tmdbShowId == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, tmdbShowId.toLong())
            }
            // episode_number, together with episode_season_number in slot 10, is what findByTmdbId
            // and findByTvdbId match on, alongside a series id.
            statement.bindLong(8, entity.number.toLong())
            val absoluteNumber: Int? = entity.absoluteNumber
            if (absoluteNumber == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, absoluteNumber.toLong())
            }
            statement.bindLong(10, entity.season.toLong())
            val dvdNumber: Double? = entity.dvdNumber
            if (dvdNumber == null) {
                statement.bindNull(11)
            } else {
                statement.bindDouble(11, dvdNumber.toDouble())
            }
            // If listToString returns null, the column is stored as SQL NULL, and readers later
            // pass that NULL to stringToList as null.
            val directors: String? = converters.listToString(entity.directors)
            if (directors == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, directors)
            }
            val writers: String? = converters.listToString(entity.writers)
            if (writers == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, writers)
            }
            val stars: String? = converters.listToString(entity.stars)
            if (stars == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, stars)
            }
            // Three non-null Longs stored exactly as given. No conversion happens here between the
            // millisecond and second units that their names mention.
            statement.bindLong(15, entity.firstReleasedMs)
            statement.bindLong(16, entity.lastEditedSec)
            statement.bindLong(17, entity.lastUpdatedSec)
            // Ids fill slots 18 to 21. tmdbid, traktid and tvdbid are bound as integers and imdbid
            // as text, matching how matchingQuery binds them when searching.
            val ids: Ids? = entity.ids
            if (ids != null) {
                // The !! after the null check is needed because Kotlin cannot smart-cast a mutable
                // property of another object. The check has already ruled out null on this branch.
                if (ids.tmdbid == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, ids.tmdbid!!.toLong())
                }
                if (ids.imdbid == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, ids.imdbid!!)
                }
                if (ids.traktid == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, ids.traktid!!.toLong())
                }
                if (ids.tvdbid == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, ids.tvdbid!!.toLong())
                }
            } else {
                // Without an Ids object, all four id columns get NULL. Readers always build an Ids
                // object, so such a row reads back as a non-null Ids whose four fields are null.
                statement.bindNull(18); statement.bindNull(19); statement.bindNull(20); statement.bindNull(21)
            }
            // GeneralInfo fills slots 22 to 32: texts, the release date, image references,
            // runtime, genres and certification.
            val general: GeneralInfo? = entity.general
            if (general != null) {
                if (general.title == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, general.title!!)
                }
                if (general.originalTitle == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, general.originalTitle!!)
                }
                if (general.overview == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, general.overview!!)
                }
                // releaseDate is a non-null Long, so unlike its neighbours it has no null branch
                // while general is present.
                statement.bindLong(25, general.releaseDate)
                if (general.poster == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, general.poster!!)
                }
                if (general.backdrop == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, general.backdrop!!)
                }
                if (general.tagLine == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, general.tagLine!!)
                }
                if (general.logo == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, general.logo!!)
                }
                if (general.runtime == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, general.runtime!!.toLong())
                }
                // genres go through the same list conversion as directors, writers and stars, so
                // all four list columns share one format.
                val genres: String? =
                    converters.listToString(general.genres)
                if (genres == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, genres)
                }
                if (general.certification == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, general.certification!!)
                }
            } else {
                // Without a GeneralInfo, all eleven columns from 22 to 32 get NULL. That includes
                // releaseDate, which has no null branch when general is present.
                statement.bindNull(22); statement.bindNull(23); statement.bindNull(24); statement.bindNull(25)
                statement.bindNull(26); statement.bindNull(27); statement.bindNull(28); statement.bindNull(29)
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
            }
            // Rating fills slots 33 to 42: five vote counts bound as integers, then five ratings
            // bound as REALs.
            val rating: Rating? = entity.rating
            if (rating != null) {
                if (rating.tmdbVotes == null) statement.bindNull(33) else statement.bindLong(
                    33, rating.tmdbVotes!!
                    .toLong())
                if (rating.imdbVotes == null) statement.bindNull(34) else statement.bindLong(
                    34, rating.imdbVotes!!
                    .toLong())
                if (rating.traktVotes == null) statement.bindNull(35) else statement.bindLong(
                    35, rating.traktVotes!!.toLong())
                if (rating.tvdbVotes == null) statement.bindNull(36) else statement.bindLong(
                    36, rating.tvdbVotes!!
                    .toLong())
                if (rating.userVotes == null) statement.bindNull(37) else statement.bindLong(
                    37, rating.userVotes!!
                    .toLong())
                // Ratings are Doubles and go through bindDouble. A rating of 7.5 is stored as REAL
                // 7.5, while a vote count such as 1200 goes through bindLong.
                if (rating.tmdbRating == null) statement.bindNull(38) else statement.bindDouble(
                    38, rating.tmdbRating!!
                    .toDouble())
                if (rating.imdbRating == null) statement.bindNull(39) else statement.bindDouble(
                    39, rating.imdbRating!!
                    .toDouble())
                if (rating.traktRating == null) statement.bindNull(40) else statement.bindDouble(
                    40, rating.traktRating!!
                    .toDouble())
                if (rating.tvdbRating == null) statement.bindNull(41) else statement.bindDouble(
                    41, rating.tvdbRating!!
                    .toDouble())
                if (rating.userRating == null) statement.bindNull(42) else statement.bindDouble(
                    42, rating.userRating!!.toDouble())
            } else {
                // Without a Rating, all ten columns get NULL. Readers still build a Rating, whose
                // ten fields are then null.
                statement.bindNull(33); statement.bindNull(34); statement.bindNull(35); statement.bindNull(36)
                statement.bindNull(37); statement.bindNull(38); statement.bindNull(39); statement.bindNull(40)
                statement.bindNull(41)
                statement.bindNull(42)
            }
            // UserAction fills slots 43 to 48: four dates converted to strings by fromDate, then
            // plays and position. The recently* queries sort on those strings as text, so their
            // order follows time only as far as the string format sorts that way.
            val userAction: UserAction? = entity.userAction
            if (userAction != null) {
                // this@EpisodeDaoImpl names the DAO's own dateConverter field, because this code
                // runs inside the anonymous adapter object.
                val collectedAt: String? =
                    this@EpisodeDaoImpl.dateConverter.fromDate(userAction.collected_at)
                if (collectedAt == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindString(43, collectedAt)
                }
                val watchedAt: String? =
                    this@EpisodeDaoImpl.dateConverter.fromDate(userAction.watched_at)
                if (watchedAt == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindString(44, watchedAt)
                }
                val watchlistAt: String? =
                    this@EpisodeDaoImpl.dateConverter.fromDate(userAction.watchlist_at)
                if (watchlistAt == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindString(45, watchlistAt)
                }
                val focusAt: String? = this@EpisodeDaoImpl.dateConverter.fromDate(userAction.focus_at)
                if (focusAt == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindString(46, focusAt)
                }
                // plays and position are non-null and are bound without a null branch.
                statement.bindLong(47, userAction.plays.toLong())
                statement.bindLong(48, userAction.position)
            } else {
                // Without a UserAction, the four dates get NULL and so do plays and position.
                statement.bindNull(43); statement.bindNull(44); statement.bindNull(45); statement.bindNull(46)
                statement.bindNull(47)
                statement.bindNull(48)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block therefore
     * runs after insertionAdapter is built and before updateAdapter is.
     */
    init {
        // The instance is not kept.
        EpisodeDeleteAdapter(database)
    }

    /**
     * Update statement used only by update. handle binds the entity, executes the statement and
     * returns how many rows changed, which is 0 when no row has the entity's _id.
     */
    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<EpisodeEntity> = object :
            EntityDeletionOrUpdateAdapter<EpisodeEntity>(database) {
        // UPDATE OR REPLACE lets a new value that collides with a unique constraint on another row
        // replace that row instead of failing. There are 49 placeholders: 48 in the SET list, in
        // the same order as the insert's columns, then the _id of the WHERE clause.
        protected override fun createQuery(): String =
            "UPDATE OR REPLACE `EpisodeEntity` SET `_id` = ?,`season_id` = ?,`series_tvdb_id` = ?,`series_title` = ?,`series_originalTitle` = ?,`series_release_year` = ?,`series_tmdb_id` = ?,`episode_number` = ?,`episode_absolute_number` = ?,`episode_season_number` = ?,`episode_dvd_number` = ?,`episode_directors` = ?,`episode_writers` = ?,`episode_stars` = ?,`episode_firstairedms` = ?,`episode_lastedit` = ?,`episode_lastupdate` = ?,`tmdbid` = ?,`imdbid` = ?,`traktid` = ?,`tvdbid` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ?,`tmdbVotes` = ?,`imdbVotes` = ?,`traktVotes` = ?,`tvdbVotes` = ?,`userVotes` = ?,`tmdbRating` = ?,`imdbRating` = ?,`traktRating` = ?,`tvdbRating` = ?,`userRating` = ?,`collected_at` = ?,`watched_at` = ?,`watchlist_at` = ?,`focus_at` = ?,`plays` = ?,`position` = ? WHERE `_id` = ?"

        // Binds slots 1 to 48 exactly as the insert binder does, then the key in slot 49. Unlike
        // the insert, _id does not pass through nullif, so an entity with _id 0 targets only a row
        // whose _id is 0.
        protected override fun bind(statement: SupportSQLiteStatement, entity: EpisodeEntity) {
            statement.bindLong(1, entity._id)
            statement.bindLong(2, entity.seasonId.toLong())
            statement.bindLong(3, entity.tvdbShowID.toLong())
            val tvShowTitle: String? = entity.tvShowTitle
            if (tvShowTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, tvShowTitle)
            }
            val tvShowOriginalTitle: String? = entity.tvShowOriginalTitle
            if (tvShowOriginalTitle == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, tvShowOriginalTitle)
            }
            // Nullable Ints take the same bindNull path here as in the insert. A property set back
            // to null therefore clears its column instead of keeping the old value.
            val tvShowReleaseYear: Int? = entity.tvShowReleaseYear
            if (tvShowReleaseYear == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, tvShowReleaseYear.toLong())
            }
            val tmdbShowId: Int? = entity.tmdbShowID
            if (tmdbShowId == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, tmdbShowId.toLong())
            }
            statement.bindLong(8, entity.number.toLong())
            val absoluteNumber: Int? = entity.absoluteNumber
            if (absoluteNumber == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, absoluteNumber.toLong())
            }
            statement.bindLong(10, entity.season.toLong())
            val dvdNumber: Double? = entity.dvdNumber
            if (dvdNumber == null) {
                statement.bindNull(11)
            } else {
                statement.bindDouble(11, dvdNumber.toDouble())
            }
            // The list columns are rewritten in full on every update; nothing is merged with the
            // list already stored.
            val directors: String? = converters.listToString(entity.directors)
            if (directors == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, directors)
            }
            val writers: String? = converters.listToString(entity.writers)
            if (writers == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, writers)
            }
            val stars: String? = converters.listToString(entity.stars)
            if (stars == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, stars)
            }
            statement.bindLong(15, entity.firstReleasedMs)
            statement.bindLong(16, entity.lastEditedSec)
            statement.bindLong(17, entity.lastUpdatedSec)
            // Ids again fill slots 18 to 21. Updating with null Ids clears all four stored ids of
            // the row.
            val ids: Ids? = entity.ids
            if (ids != null) {
                if (ids.tmdbid == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, ids.tmdbid!!.toLong())
                }
                if (ids.imdbid == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, ids.imdbid!!)
                }
                if (ids.traktid == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, ids.traktid!!.toLong())
                }
                if (ids.tvdbid == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, ids.tvdbid!!.toLong())
                }
            } else {
                statement.bindNull(18); statement.bindNull(19); statement.bindNull(20); statement.bindNull(21)
            }
            // A null GeneralInfo in an update clears title, overview, image references and the
            // other general columns of the stored row.
            val general: GeneralInfo? = entity.general
            if (general != null) {
                if (general.title == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, general.title!!)
                }
                if (general.originalTitle == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, general.originalTitle!!)
                }
                if (general.overview == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, general.overview!!)
                }
                statement.bindLong(25, general.releaseDate)
                if (general.poster == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, general.poster!!)
                }
                if (general.backdrop == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, general.backdrop!!)
                }
                if (general.tagLine == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, general.tagLine!!)
                }
                if (general.logo == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, general.logo!!)
                }
                if (general.runtime == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, general.runtime!!.toLong())
                }
                val genres: String? = converters.listToString(general.genres)
                if (genres == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, genres)
                }
                if (general.certification == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, general.certification!!)
                }
            } else {
                statement.bindNull(22); statement.bindNull(23); statement.bindNull(24); statement.bindNull(25)
                statement.bindNull(26); statement.bindNull(27); statement.bindNull(28); statement.bindNull(29)
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
            }
            // Rating columns 33 to 42, in the same order as the insert, so both statements store
            // votes and ratings in the same places.
            val rating: Rating? = entity.rating
            if (rating != null) {
                if (rating.tmdbVotes == null) statement.bindNull(33) else statement.bindLong(33,
                    rating.tmdbVotes!!.toLong())
                if (rating.imdbVotes == null) statement.bindNull(34) else statement.bindLong(34,
                    rating.imdbVotes!!.toLong())
                if (rating.traktVotes == null) statement.bindNull(35) else statement.bindLong(35,
                    rating.traktVotes!!.toLong())
                if (rating.tvdbVotes == null) statement.bindNull(36) else statement.bindLong(36,
                    rating.tvdbVotes!!.toLong())
                if (rating.userVotes == null) statement.bindNull(37) else statement.bindLong(37,
                    rating.userVotes!!.toLong())
                if (rating.tmdbRating == null) statement.bindNull(38) else statement.bindDouble(38,
                    rating.tmdbRating!!.toDouble())
                if (rating.imdbRating == null) statement.bindNull(39) else statement.bindDouble(39,
                    rating.imdbRating!!.toDouble())
                if (rating.traktRating == null) statement.bindNull(40) else statement.bindDouble(40,
                    rating.traktRating!!.toDouble())
                if (rating.tvdbRating == null) statement.bindNull(41) else statement.bindDouble(41,
                    rating.tvdbRating!!.toDouble())
                if (rating.userRating == null) statement.bindNull(42) else statement.bindDouble(42,
                    rating.userRating!!.toDouble())
            } else {
                statement.bindNull(33); statement.bindNull(34); statement.bindNull(35); statement.bindNull(36)
                statement.bindNull(37); statement.bindNull(38); statement.bindNull(39); statement.bindNull(40)
                statement.bindNull(41)
                statement.bindNull(42)
            }
            // Dates pass through the same dateConverter as on insert, so inserted and updated rows
            // store one date format.
            val userAction: UserAction? = entity.userAction
            if (userAction != null) {
                val collectedAt: String? = this@EpisodeDaoImpl.dateConverter.fromDate(userAction.collected_at)
                if (collectedAt == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindString(43, collectedAt)
                }
                val watchedAt: String? = this@EpisodeDaoImpl.dateConverter.fromDate(userAction.watched_at)
                if (watchedAt == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindString(44, watchedAt)
                }
                val watchlistAt: String? = this@EpisodeDaoImpl.dateConverter.fromDate(userAction.watchlist_at)
                if (watchlistAt == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindString(45, watchlistAt)
                }
                val focusAt: String? = this@EpisodeDaoImpl.dateConverter.fromDate(userAction.focus_at)
                if (focusAt == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindString(46, focusAt)
                }
                statement.bindLong(47, userAction.plays.toLong())
                // position is the last SET column; the WHERE key follows in slot 49.
                statement.bindLong(48, userAction.position)
            } else {
                statement.bindNull(43); statement.bindNull(44); statement.bindNull(45); statement.bindNull(46)
                statement.bindNull(47)
                statement.bindNull(48)
            }
            // Slot 49 repeats the _id. For an entity with _id 42, both SET _id and WHERE _id
            // receive 42, so row 42 is rewritten in place and keeps its id.
            statement.bindLong(49, entity._id)
        }
    }

    /**
     * Runs last among the initializers, after both adapters have been built.
     */
    init {
        // The instance is not kept.
        EpisodeDeleteAllStatement(database)
    }

    /**
     * Returns one page of collected episodes, newest collected first. Both sort flags are fixed at
     * 0 here, so a caller cannot ask for oldest first.
     */
    override fun recentlyCollectedEpisodes(
        limit: Int,
        offset: Int
    ): ArrayList<EpisodeEntity> {
        // With flag f, the first CASE yields collected_at only when f = 1 and the second only when
        // f = 0. The CASE that yields NULL for every row adds no ordering. So f = 0 sorts by
        // collected_at descending and f = 1 ascending, while the WHERE clause keeps out rows whose
        // collected_at is NULL.
        val _sql =
            "SELECT * FROM EpisodeEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN collected_at END ASC, CASE WHEN ? = 0 THEN collected_at END DESC limit ? offset ? "
        // Takes a query from Room's pool with room for 4 arguments, one per placeholder.
        // readEpisodes returns it to the pool when done.
        val _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4)
        // Sort flag 0: newest collected episodes first
        var _argIndex = 1
        // A 0 in slot 1 switches off the ascending CASE for every row.
        _statement.bindLong(_argIndex, 0)
        _argIndex = 2
        // A 0 in slot 2 switches on the descending CASE, which sorts by collected_at.
        _statement.bindLong(_argIndex, 0)
        _argIndex = 3
        // A limit of 20 returns at most 20 rows. In SQLite a negative limit means no upper bound.
        _statement.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        // With limit 20, an offset of 40 skips the first 40 matches and returns matches 41 to 60.
        _statement.bindLong(_argIndex, offset.toLong())
        // readEpisodes takes over the statement and releases it, so _statement must not be used
        // after this call.
        return readEpisodes(_statement)
    }

    // Runs the bound query and maps every row to an episode; the cursor and query are always
    // released.
    private fun readEpisodes(_statement: RoomSQLiteQuery): ArrayList<EpisodeEntity> {
        // Room's check against running this blocking read inside a suspending transaction from a
        // context it does not allow. It throws before any query runs.
        database.assertNotSuspendingTransaction()
        // Runs the query on the calling thread. maybeCopy false returns the database cursor itself
        // rather than an in-memory copy, which is why it is closed in the finally below.
        val _cursor = androidx.room.util.query(database, _statement, false)
        try {
            // Column positions are looked up once by name, before the loop, and each row is then
            // read by index. getColumnIndexOrThrow throws IllegalArgumentException for an absent
            // column, so a schema mismatch fails before any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfSeasonId = getColumnIndexOrThrow(_cursor, "season_id")
            val _cursorIndexOfSeriesTvdbId = getColumnIndexOrThrow(_cursor, "series_tvdb_id")
            val _cursorIndexOfSeriesTitle = getColumnIndexOrThrow(_cursor, "series_title")
            val _cursorIndexOfSeriesOriginalTitle = getColumnIndexOrThrow(_cursor, "series_originalTitle")
            val _cursorIndexOfSeriesReleaseYear = getColumnIndexOrThrow(_cursor, "series_release_year")
            val _cursorIndexOfSeriesTmdbId = getColumnIndexOrThrow(_cursor, "series_tmdb_id")
            val _cursorIndexOfEpisodeNumber = getColumnIndexOrThrow(_cursor, "episode_number")
            val _cursorIndexOfEpisodeAbsoluteNumber = getColumnIndexOrThrow(_cursor, "episode_absolute_number")
            val _cursorIndexOfEpisodeSeasonNumber = getColumnIndexOrThrow(_cursor, "episode_season_number")
            val _cursorIndexOfEpisodeDvdNumber = getColumnIndexOrThrow(_cursor, "episode_dvd_number")
            val _cursorIndexOfEpisodeDirectors = getColumnIndexOrThrow(_cursor, "episode_directors")
            val _cursorIndexOfEpisodeWriters = getColumnIndexOrThrow(_cursor, "episode_writers")
            val _cursorIndexOfEpisodeStars = getColumnIndexOrThrow(_cursor, "episode_stars")
            val _cursorIndexOfEpisodeFirstAiredMs = getColumnIndexOrThrow(_cursor, "episode_firstairedms")
            val _cursorIndexOfEpisodeLastEdit = getColumnIndexOrThrow(_cursor, "episode_lastedit")
            val _cursorIndexOfEpisodeLastUpdate = getColumnIndexOrThrow(_cursor, "episode_lastupdate")
            val _cursorIndexOfTmdbId = getColumnIndexOrThrow(_cursor, "tmdbid")
            val _cursorIndexOfImdbId = getColumnIndexOrThrow(_cursor, "imdbid")
            val _cursorIndexOfTraktId = getColumnIndexOrThrow(_cursor, "traktid")
            val _cursorIndexOfTvdbId = getColumnIndexOrThrow(_cursor, "tvdbid")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfOriginalTitle = getColumnIndexOrThrow(_cursor, "originalTitle")
            val _cursorIndexOfOverview = getColumnIndexOrThrow(_cursor, "overview")
            val _cursorIndexOfReleaseDate = getColumnIndexOrThrow(_cursor, "releaseDate")
            val _cursorIndexOfPoster = getColumnIndexOrThrow(_cursor, "poster")
            val _cursorIndexOfBackdrop = getColumnIndexOrThrow(_cursor, "backdrop")
            val _cursorIndexOfTagLine = getColumnIndexOrThrow(_cursor, "tagLine")
            val _cursorIndexOfLogo = getColumnIndexOrThrow(_cursor, "logo")
            val _cursorIndexOfRuntime = getColumnIndexOrThrow(_cursor, "runtime")
            val _cursorIndexOfGenres = getColumnIndexOrThrow(_cursor, "genres")
            val _cursorIndexOfCertification = getColumnIndexOrThrow(_cursor, "certification")
            val _cursorIndexOfTmdbVotes = getColumnIndexOrThrow(_cursor, "tmdbVotes")
            val _cursorIndexOfImdbVotes = getColumnIndexOrThrow(_cursor, "imdbVotes")
            val _cursorIndexOfTraktVotes = getColumnIndexOrThrow(_cursor, "traktVotes")
            val _cursorIndexOfTvdbVotes = getColumnIndexOrThrow(_cursor, "tvdbVotes")
            val _cursorIndexOfUserVotes = getColumnIndexOrThrow(_cursor, "userVotes")
            val _cursorIndexOfTmdbRating = getColumnIndexOrThrow(_cursor, "tmdbRating")
            val _cursorIndexOfImdbRating = getColumnIndexOrThrow(_cursor, "imdbRating")
            val _cursorIndexOfTraktRating = getColumnIndexOrThrow(_cursor, "traktRating")
            val _cursorIndexOfTvdbRating = getColumnIndexOrThrow(_cursor, "tvdbRating")
            val _cursorIndexOfUserRating = getColumnIndexOrThrow(_cursor, "userRating")
            val _cursorIndexOfCollectedAt = getColumnIndexOrThrow(_cursor, "collected_at")
            val _cursorIndexOfWatchedAt = getColumnIndexOrThrow(_cursor, "watched_at")
            val _cursorIndexOfWatchlistAt = getColumnIndexOrThrow(_cursor, "watchlist_at")
            val _cursorIndexOfFocusAt = getColumnIndexOrThrow(_cursor, "focus_at")
            val _cursorIndexOfPlays = getColumnIndexOrThrow(_cursor, "plays")
            val _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "position")
            // Sized to the cursor's row count, so the list does not grow while it fills.
            val _result = ArrayList<EpisodeEntity>(_cursor.count)
            // The cursor starts before the first row. With no match the loop never runs, and an
            // empty list, not null, is returned.
            while (_cursor.moveToNext()) {
                val _item: EpisodeEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpSeasonId: Int
                _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
                val _tmpSeriesTvdbId: Int
                _tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
                val _tmpSeriesTitle: String?
                _tmpSeriesTitle = if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfSeriesTitle)
                }
                val _tmpSeriesOriginalTitle: String?
                _tmpSeriesOriginalTitle = if (_cursor.isNull(_cursorIndexOfSeriesOriginalTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfSeriesOriginalTitle)
                }
                val _tmpSeriesReleaseYear: Int?
                if (_cursor.isNull(_cursorIndexOfSeriesReleaseYear)) {
                    _tmpSeriesReleaseYear = null
                } else {
                    _tmpSeriesReleaseYear = _cursor.getInt(_cursorIndexOfSeriesReleaseYear)
                }
                val _tmpSeriesTmdbId: Int?
                if (_cursor.isNull(_cursorIndexOfSeriesTmdbId)) {
                    _tmpSeriesTmdbId = null
                } else {
                    _tmpSeriesTmdbId = _cursor.getInt(_cursorIndexOfSeriesTmdbId)
                }
                val _tmpEpisode_number: Int
                _tmpEpisode_number = _cursor.getInt(_cursorIndexOfEpisodeNumber)
                val _tmpEpisode_absolute_number: Int?
                if (_cursor.isNull(_cursorIndexOfEpisodeAbsoluteNumber)) {
                    _tmpEpisode_absolute_number = null
                } else {
                    _tmpEpisode_absolute_number = _cursor.getInt(_cursorIndexOfEpisodeAbsoluteNumber)
                }
                val _tmpEpisode_season_number: Int
                _tmpEpisode_season_number = _cursor.getInt(_cursorIndexOfEpisodeSeasonNumber)
                val _tmpEpisode_dvd_number: Double?
                if (_cursor.isNull(_cursorIndexOfEpisodeDvdNumber)) {
                    _tmpEpisode_dvd_number = null
                } else {
                    _tmpEpisode_dvd_number = _cursor.getDouble(_cursorIndexOfEpisodeDvdNumber)
                }
                val _tmpEpisode_directors: String?
                _tmpEpisode_directors = if (_cursor.isNull(_cursorIndexOfEpisodeDirectors)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEpisodeDirectors)
                }
                // The raw string, or null for SQL NULL, goes to stringToList, the inverse of the
                // listToString used on write.
                val _tmpEpisode_directors_ =
                    converters.stringToList(
                        _tmpEpisode_directors
                    )
                val _tmpEpisode_writers: String?
                _tmpEpisode_writers = if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEpisodeWriters)
                }
                val _tmpEpisode_writers_ =
                    converters.stringToList(
                        _tmpEpisode_writers
                    )
                val _tmpEpisode_stars: String?
                _tmpEpisode_stars = if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEpisodeStars)
                }
                val _tmpEpisode_stars_ =
                    converters.stringToList(
                        _tmpEpisode_stars
                    )
                val _tmpEpisode_firstairedms: Long
                _tmpEpisode_firstairedms = _cursor.getLong(_cursorIndexOfEpisodeFirstAiredMs)
                val _tmpEpisode_lastedit: Long
                _tmpEpisode_lastedit = _cursor.getLong(_cursorIndexOfEpisodeLastEdit)
                val _tmpEpisode_lastupdate: Long
                _tmpEpisode_lastupdate = _cursor.getLong(_cursorIndexOfEpisodeLastUpdate)
                // An Ids object is built for every row, even when all four id columns are NULL.
                val _tmpIds: Ids
                _tmpIds = Ids()
                if (_cursor.isNull(_cursorIndexOfTmdbId)) {
                    _tmpIds.tmdbid = null
                } else {
                    _tmpIds.tmdbid = _cursor.getInt(_cursorIndexOfTmdbId)
                }
                if (_cursor.isNull(_cursorIndexOfImdbId)) {
                    _tmpIds.imdbid = null
                } else {
                    _tmpIds.imdbid = _cursor.getString(_cursorIndexOfImdbId)
                }
                if (_cursor.isNull(_cursorIndexOfTraktId)) {
                    _tmpIds.traktid = null
                } else {
                    _tmpIds.traktid = _cursor.getInt(_cursorIndexOfTraktId)
                }
                if (_cursor.isNull(_cursorIndexOfTvdbId)) {
                    _tmpIds.tvdbid = null
                } else {
                    _tmpIds.tvdbid = _cursor.getInt(_cursorIndexOfTvdbId)
                }
                // GeneralInfo is built through its constructor, so the eleven values must be
                // passed in its parameter order, which here is also the column order.
                val _tmpGeneral_info: GeneralInfo
                val _tmpTitle: String?
                _tmpTitle = if (_cursor.isNull(_cursorIndexOfTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpOriginalTitle: String?
                _tmpOriginalTitle = if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfOriginalTitle)
                }
                val _tmpOverview: String?
                _tmpOverview = if (_cursor.isNull(_cursorIndexOfOverview)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfOverview)
                }
                val _tmpReleaseDate: Long
                _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate)
                val _tmpPoster: String?
                _tmpPoster = if (_cursor.isNull(_cursorIndexOfPoster)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfPoster)
                }
                val _tmpBackdrop: String?
                _tmpBackdrop = if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfBackdrop)
                }
                val _tmpTagLine: String?
                _tmpTagLine = if (_cursor.isNull(_cursorIndexOfTagLine)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfTagLine)
                }
                val _tmpLogo: String?
                _tmpLogo = if (_cursor.isNull(_cursorIndexOfLogo)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfLogo)
                }
                val _tmpRuntime: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmpRuntime = null
                } else {
                    _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
                }
                val _tmpGenres: String?
                _tmpGenres = if (_cursor.isNull(_cursorIndexOfGenres)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfGenres)
                }
                val _tmpGenres_ = converters.stringToList(_tmpGenres)
                val _tmpCertification: String?
                _tmpCertification = if (_cursor.isNull(_cursorIndexOfCertification)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfCertification)
                }
                _tmpGeneral_info = GeneralInfo(
                    _tmpTitle,
                    _tmpOriginalTitle,
                    _tmpOverview,
                    _tmpReleaseDate,
                    _tmpPoster,
                    _tmpBackdrop,
                    _tmpTagLine,
                    _tmpLogo,
                    _tmpRuntime,
                    _tmpGenres_,
                    _tmpCertification
                )
                // Rating and UserAction start empty and are filled field by field through setters.
                val _tmpRating: Rating
                _tmpRating = Rating()
                if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
                    _tmpRating.tmdbVotes = null
                } else {
                    _tmpRating.tmdbVotes = _cursor.getInt(_cursorIndexOfTmdbVotes)
                }
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmpRating.imdbVotes = null
                } else {
                    _tmpRating.imdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
                }
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmpRating.traktVotes = null
                } else {
                    _tmpRating.traktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
                }
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmpRating.tvdbVotes = null
                } else {
                    _tmpRating.tvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
                }
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmpRating.userVotes = null
                } else {
                    _tmpRating.userVotes = _cursor.getInt(_cursorIndexOfUserVotes)
                }
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmpRating.tmdbRating = null
                } else {
                    _tmpRating.tmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
                }
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmpRating.imdbRating = null
                } else {
                    _tmpRating.imdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
                }
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmpRating.traktRating = null
                } else {
                    _tmpRating.traktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
                }
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmpRating.tvdbRating = null
                } else {
                    _tmpRating.tvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
                }
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpRating.userRating = null
                } else {
                    _tmpRating.userRating = _cursor.getDouble(_cursorIndexOfUserRating)
                }
                val _tmpUser_action: UserAction
                _tmpUser_action = UserAction()
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfCollectedAt)
                }
                // Dates go back through dateConverter.toDate, the counterpart of the fromDate used
                // by both binders.
                _tmpUser_action.collected_at = dateConverter.toDate(_tmp)
                val _tmp_1: String?
                _tmp_1 = if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfWatchedAt)
                }
                _tmpUser_action.watched_at = dateConverter.toDate(_tmp_1)
                val _tmp_2: String?
                _tmp_2 = if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfWatchlistAt)
                }
                _tmpUser_action.watchlist_at = dateConverter.toDate(_tmp_2)
                val _tmp_3: String?
                _tmp_3 = if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfFocusAt)
                }
                _tmpUser_action.focus_at = dateConverter.toDate(_tmp_3)
                // plays and position are read without an isNull check. The binders write them as
                // non-null unless the whole UserAction is null.
                _tmpUser_action.plays = _cursor.getInt(_cursorIndexOfPlays)
                _tmpUser_action.position = _cursor.getLong(_cursorIndexOfPosition)
                // EpisodeEntity takes the id and the four embedded objects first, then the flat
                // series and episode fields. The !! on the two series titles throws
                // NullPointerException for a row storing NULL there, and the exception still
                // passes through the finally block.
                _item = EpisodeEntity(
                    _tmpId,
                    _tmpIds,
                    _tmpGeneral_info,
                    _tmpRating,
                    _tmpUser_action,
                    _tmpSeasonId,
                    _tmpSeriesTvdbId,
                    _tmpSeriesTitle!!,
                    _tmpSeriesOriginalTitle!!,
                    _tmpSeriesReleaseYear,
                    _tmpSeriesTmdbId,
                    _tmpEpisode_number,
                    _tmpEpisode_absolute_number,
                    _tmpEpisode_season_number,
                    _tmpEpisode_dvd_number,
                    _tmpEpisode_directors_,
                    _tmpEpisode_writers_,
                    _tmpEpisode_stars_,
                    _tmpEpisode_firstairedms,
                    _tmpEpisode_lastedit,
                    _tmpEpisode_lastupdate
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the pooled RoomSQLiteQuery released whether the loop
            // finished or threw.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns only episodes with a watched_at value, most recently watched first, one page at a
     * time, like [recentlyCollectedEpisodes].
     */
    override fun recentlyWatchedEpisodes(limit: Int, offset: Int): ArrayList<EpisodeEntity> {
        // Picks only watched rows; the same CASE pattern as the collected query orders them by
        // watched_at.
        val _sql =
            "SELECT * FROM EpisodeEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watched_at END ASC, CASE WHEN ? = 0 THEN watched_at END DESC limit ? offset ? "
        // Four arguments: two sort flags, limit and offset.
        val _statement = RoomSQLiteQuery.acquire(_sql, 4)
        // Both flags are bound 0, so only the descending branch sorts, and watched_at values that
        // sort later as text come first.
        _statement.bindLong(1, 0)
        _statement.bindLong(2, 0)
        _statement.bindLong(3, limit.toLong())
        // Example: limit 10 with offset 0 gives the first page, and offset 10 the second.
        _statement.bindLong(4, offset.toLong())
        // readEpisodes runs the query, maps every row and releases the statement.
        return readEpisodes(_statement)
    }

    /**
     * The first row that agrees on any one present id; tvdbid takes part, unlike for movies and
     * shows, since episodes from TheTVDB may carry no other id.
     */
    override fun findByIds(ids: Ids): EpisodeEntity? {
        // Works on the Ids that ids.safe() returns, not on ids itself.
        val _ids = ids.safe()
        // The whole match list is read, then its first element is taken, so with no match the
        // result is null. The query has no ORDER BY, so when several rows match, the row returned
        // is whichever one SQLite yields first. Example: ids with tmdbid 5 and tvdbid 9 can return
        // a row with tmdbid 5 or one with tvdbid 9.
        return readEpisodes(matchingQuery(_ids.tmdbid, _ids.imdbid, _ids.traktid, _ids.tvdbid)).firstOrNull()
    }

    /**
     * Same query as [findByIds], run again by Room whenever EpisodeEntity changes.
     */
    fun observeByIds(tmdbid: Int?, imdbid: String?, traktid: Int?, tvdbid: Int?): Flow<EpisodeEntity> =
        androidx.room.CoroutinesRoom.createFlow(
            database, false, arrayOf("EpisodeEntity"),
            EpisodeFetchCallable(this, matchingQuery(tmdbid, imdbid, traktid, tvdbid))
        )

    // Each id fills two slots, one for its IS NOT NULL guard and one for the comparison, so a null
    // id switches its clause off.
    private fun matchingQuery(tmdbid: Int?, imdbid: String?, traktid: Int?, tvdbid: Int?): RoomSQLiteQuery {
        // Each clause pairs a null guard with a comparison on the same id. Example: tmdbid 5 with
        // the rest null binds 5, 5, NULL, NULL, NULL, NULL, NULL, NULL, so only (5 IS NOT NULL AND
        // tmdbid=5) can be true. With all four ids null, no clause can be true and no row matches.
        val _sql =
            "SELECT * FROM EpisodeEntity WHERE (? IS NOT NULL AND tmdbid=?) OR (? IS NOT NULL AND imdbid=?) OR (? IS NOT NULL AND traktid=?) OR (? IS NOT NULL AND tvdbid=?)"
        // Eight arguments, two per id.
        val _statement = RoomSQLiteQuery.acquire(_sql, 8)
        // Int ids are widened to Long, so the when below needs only a Long branch and a String
        // branch, and imdbid stays a String. For list index i the two slots are 2i+1 and 2i+2:
        // tmdbid gets 1 and 2, imdbid 3 and 4, traktid 5 and 6, tvdbid 7 and 8.
        listOf(tmdbid?.toLong(), imdbid, traktid?.toLong(), tvdbid?.toLong()).forEachIndexed { i, id ->
            for (_argIndex in (2 * i + 1)..(2 * i + 2)) {
                // Both slots of one id receive the same binding, either NULL or the value.
                when (id) {
                    // A NULL in the guard slot makes "? IS NOT NULL" false, so that id's clause
                    // matches nothing, not even rows whose column is NULL.
                    null -> _statement.bindNull(_argIndex)
                    is Long -> _statement.bindLong(_argIndex, id)
                    else -> _statement.bindString(_argIndex, id as String)
                }
            }
        }
        // Returned bound but not yet run; whoever runs it decides when it is released.
        return _statement
    }

    /**
     * One page of collected episodes, sorted by series title in the direction the caller picks.
     * Rows that share a series title have no further sort key, so the query does not fix their
     * order among themselves.
     */
    override fun collectedEpisodesByTitle(limit: Int, offset: Int, ascending: Boolean): ArrayList<EpisodeEntity> {
        // The two-CASE pattern of the date queries, here keyed on series_title. true binds 1 and
        // sorts titles in ascending text order; false binds 0 and sorts them descending.
        val statement = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM EpisodeEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN series_title END ASC, CASE WHEN ? = 0 THEN series_title END DESC limit ? offset ? ", 4)
        // Both sort placeholders take the same flag: 1 sorts ascending, 0 descending.
        val ascendingArg = (if (ascending) 1 else 0).toLong()
        statement.bindLong(1, ascendingArg)
        statement.bindLong(2, ascendingArg)
        // Example: limit 25 with offset 50 returns the third page of 25 matches.
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        // Checked before the query, so a call from a disallowed transaction context fails without
        // touching the database.
        database.assertNotSuspendingTransaction()
        // Blocking read on the calling thread; the finally block below closes the cursor and
        // releases the statement.
        val cursor = androidx.room.util.query(database, statement, false)
        try {
            // Index lookups are by column name, so the column order of SELECT * does not matter
            // here.
            val idColumn = getColumnIndexOrThrow(cursor, "_id")
            val seasonIdColumn = getColumnIndexOrThrow(cursor, "season_id")
            val seriesTvdbIdColumn = getColumnIndexOrThrow(cursor, "series_tvdb_id")
            val seriesTitleColumn = getColumnIndexOrThrow(cursor, "series_title")
            val seriesOriginalTitleColumn = getColumnIndexOrThrow(cursor, "series_originalTitle")
            val seriesReleaseYearColumn = getColumnIndexOrThrow(cursor, "series_release_year")
            val seriesTmdbIdColumn = getColumnIndexOrThrow(cursor, "series_tmdb_id")
            val episodeNumberColumn = getColumnIndexOrThrow(cursor, "episode_number")
            val episodeAbsoluteNumberColumn = getColumnIndexOrThrow(cursor, "episode_absolute_number")
            val episodeSeasonNumberColumn = getColumnIndexOrThrow(cursor, "episode_season_number")
            val episodeDvdNumberColumn = getColumnIndexOrThrow(cursor, "episode_dvd_number")
            val episodeDirectorsColumn = getColumnIndexOrThrow(cursor, "episode_directors")
            val episodeWritersColumn = getColumnIndexOrThrow(cursor, "episode_writers")
            val episodeStarsColumn = getColumnIndexOrThrow(cursor, "episode_stars")
            val episodeFirstAiredColumn = getColumnIndexOrThrow(cursor, "episode_firstairedms")
            val episodeLastEditColumn = getColumnIndexOrThrow(cursor, "episode_lastedit")
            val episodeLastUpdateColumn = getColumnIndexOrThrow(cursor, "episode_lastupdate")
            val tmdbIdColumn = getColumnIndexOrThrow(cursor, "tmdbid")
            val imdbIdColumn = getColumnIndexOrThrow(cursor, "imdbid")
            val traktIdColumn = getColumnIndexOrThrow(cursor, "traktid")
            val tvdbIdColumn = getColumnIndexOrThrow(cursor, "tvdbid")
            val titleColumn = getColumnIndexOrThrow(cursor, "title")
            val originalTitleColumn = getColumnIndexOrThrow(cursor, "originalTitle")
            val overviewColumn = getColumnIndexOrThrow(cursor, "overview")
            val releaseDateColumn = getColumnIndexOrThrow(cursor, "releaseDate")
            val posterColumn = getColumnIndexOrThrow(cursor, "poster")
            val backdropColumn = getColumnIndexOrThrow(cursor, "backdrop")
            val tagLineColumn = getColumnIndexOrThrow(cursor, "tagLine")
            val logoColumn = getColumnIndexOrThrow(cursor, "logo")
            val runtimeColumn = getColumnIndexOrThrow(cursor, "runtime")
            val genresColumn = getColumnIndexOrThrow(cursor, "genres")
            val certificationColumn = getColumnIndexOrThrow(cursor, "certification")
            val tmdbVotesColumn = getColumnIndexOrThrow(cursor, "tmdbVotes")
            val imdbVotesColumn = getColumnIndexOrThrow(cursor, "imdbVotes")
            val traktVotesColumn = getColumnIndexOrThrow(cursor, "traktVotes")
            val tvdbVotesColumn = getColumnIndexOrThrow(cursor, "tvdbVotes")
            val userVotesColumn = getColumnIndexOrThrow(cursor, "userVotes")
            val tmdbRatingColumn = getColumnIndexOrThrow(cursor, "tmdbRating")
            val imdbRatingColumn = getColumnIndexOrThrow(cursor, "imdbRating")
            val traktRatingColumn = getColumnIndexOrThrow(cursor, "traktRating")
            val tvdbRatingColumn = getColumnIndexOrThrow(cursor, "tvdbRating")
            val userRatingColumn = getColumnIndexOrThrow(cursor, "userRating")
            val collectedAtColumn = getColumnIndexOrThrow(cursor, "collected_at")
            val watchedAtColumn = getColumnIndexOrThrow(cursor, "watched_at")
            val watchlistAtColumn = getColumnIndexOrThrow(cursor, "watchlist_at")
            val focusAtColumn = getColumnIndexOrThrow(cursor, "focus_at")
            val playsColumn = getColumnIndexOrThrow(cursor, "plays")
            val positionColumn = getColumnIndexOrThrow(cursor, "position")
            // Presized to the row count; an empty result returns an empty list.
            val list = ArrayList<EpisodeEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val seasonId = cursor.getInt(seasonIdColumn)
                val seriesTvdbId = cursor.getInt(seriesTvdbIdColumn)
                // Each nullable column is tested with isNull before its getter, so SQL NULL
                // becomes Kotlin null.
                val seriesTitle = if (cursor.isNull(seriesTitleColumn)) null else cursor.getString(seriesTitleColumn)
                val seriesOriginalTitle = if (cursor.isNull(seriesOriginalTitleColumn)) null else cursor.getString(seriesOriginalTitleColumn)
                val seriesReleaseYear = if (cursor.isNull(seriesReleaseYearColumn)) null else cursor.getInt(seriesReleaseYearColumn)
                val seriesTmdbId = if (cursor.isNull(seriesTmdbIdColumn)) null else cursor.getInt(seriesTmdbIdColumn)
                val episodeNumber = cursor.getInt(episodeNumberColumn)
                val episodeAbsoluteNumber = if (cursor.isNull(episodeAbsoluteNumberColumn)) null else cursor.getInt(episodeAbsoluteNumberColumn)
                val episodeSeasonNumber = cursor.getInt(episodeSeasonNumberColumn)
                val episodeDvdNumber = if (cursor.isNull(episodeDvdNumberColumn)) null else cursor.getDouble(episodeDvdNumberColumn)
                val directorsValue = if (cursor.isNull(episodeDirectorsColumn)) null else cursor.getString(episodeDirectorsColumn)
                // The three list columns go through stringToList, and a NULL column passes null to
                // it.
                val directors = converters.stringToList(directorsValue)
                val writers = converters.stringToList(if (cursor.isNull(episodeWritersColumn)) null else cursor.getString(episodeWritersColumn))
                val stars = converters.stringToList(if (cursor.isNull(episodeStarsColumn)) null else cursor.getString(episodeStarsColumn))
                val firstAired = cursor.getLong(episodeFirstAiredColumn)
                val lastEdit = cursor.getLong(episodeLastEditColumn)
                val lastUpdate = cursor.getLong(episodeLastUpdateColumn)

                // Ids is built for every row, so callers never receive a null Ids from this query.
                val ids = Ids()
                ids.tmdbid = if (cursor.isNull(tmdbIdColumn)) null else cursor.getInt(tmdbIdColumn)
                ids.imdbid = if (cursor.isNull(imdbIdColumn)) null else cursor.getString(imdbIdColumn)
                ids.traktid = if (cursor.isNull(traktIdColumn)) null else cursor.getInt(traktIdColumn)
                ids.tvdbid = if (cursor.isNull(tvdbIdColumn)) null else cursor.getInt(tvdbIdColumn)

                val title = if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn)
                val originalTitle = if (cursor.isNull(originalTitleColumn)) null else cursor.getString(originalTitleColumn)
                val overview = if (cursor.isNull(overviewColumn)) null else cursor.getString(overviewColumn)
                val releaseDate = cursor.getLong(releaseDateColumn)
                val poster = if (cursor.isNull(posterColumn)) null else cursor.getString(posterColumn)
                val backdrop = if (cursor.isNull(backdropColumn)) null else cursor.getString(backdropColumn)
                val tagLine = if (cursor.isNull(tagLineColumn)) null else cursor.getString(tagLineColumn)
                val logo = if (cursor.isNull(logoColumn)) null else cursor.getString(logoColumn)
                val runtime = if (cursor.isNull(runtimeColumn)) null else cursor.getInt(runtimeColumn)
                val genres = converters.stringToList(if (cursor.isNull(genresColumn)) null else cursor.getString(genresColumn))
                val certification = if (cursor.isNull(certificationColumn)) null else cursor.getString(certificationColumn)
                // Positional constructor call: the eleven arguments must stay in GeneralInfo's
                // parameter order.
                val info = GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo,
                        runtime, genres, certification)

                val rating = Rating()
                rating.tmdbVotes = if (cursor.isNull(tmdbVotesColumn)) null else cursor.getInt(tmdbVotesColumn)
                rating.imdbVotes = if (cursor.isNull(imdbVotesColumn)) null else cursor.getInt(imdbVotesColumn)
                rating.traktVotes = if (cursor.isNull(traktVotesColumn)) null else cursor.getInt(traktVotesColumn)
                rating.tvdbVotes = if (cursor.isNull(tvdbVotesColumn)) null else cursor.getInt(tvdbVotesColumn)
                rating.userVotes = if (cursor.isNull(userVotesColumn)) null else cursor.getInt(userVotesColumn)
                rating.tmdbRating = if (cursor.isNull(tmdbRatingColumn)) null else cursor.getDouble(tmdbRatingColumn)
                rating.imdbRating = if (cursor.isNull(imdbRatingColumn)) null else cursor.getDouble(imdbRatingColumn)
                rating.traktRating = if (cursor.isNull(traktRatingColumn)) null else cursor.getDouble(traktRatingColumn)
                rating.tvdbRating = if (cursor.isNull(tvdbRatingColumn)) null else cursor.getDouble(tvdbRatingColumn)
                rating.userRating = if (cursor.isNull(userRatingColumn)) null else cursor.getDouble(userRatingColumn)

                // Dates come back through dateConverter.toDate; plays and position are copied as
                // stored.
                val action = UserAction()
                val collectedAt = if (cursor.isNull(collectedAtColumn)) null else cursor.getString(collectedAtColumn)
                action.collected_at = dateConverter.toDate(collectedAt)
                action.watched_at = dateConverter.toDate(if (cursor.isNull(watchedAtColumn)) null else cursor.getString(watchedAtColumn))
                action.watchlist_at = dateConverter.toDate(if (cursor.isNull(watchlistAtColumn)) null else cursor.getString(watchlistAtColumn))
                action.focus_at = dateConverter.toDate(if (cursor.isNull(focusAtColumn)) null else cursor.getString(focusAtColumn))
                action.plays = cursor.getInt(playsColumn)
                action.position = cursor.getLong(positionColumn)

                // The !! on series_title and series_originalTitle throws for a row storing NULL in
                // either column, ending the whole call.
                list.add(EpisodeEntity(id, ids, info, rating, action, seasonId, seriesTvdbId, seriesTitle!!,
                        seriesOriginalTitle!!, seriesReleaseYear, seriesTmdbId, episodeNumber, episodeAbsoluteNumber,
                        episodeSeasonNumber, episodeDvdNumber, directors, writers, stars, firstAired, lastEdit,
                        lastUpdate))
            }
            return list
        } finally {
            // Runs on success and on failure alike, so a pooled query is never left acquired.
            cursor.close()
            statement.release()
        }
    }

    /**
     * One page of watched episodes, ordered by series title in the direction the caller picks.
     */
    override fun watchedEpisodesByTitle(limit: Int, offset: Int, ascending: Boolean)
            : ArrayList<EpisodeEntity> {
        // The bound flag picks the sort direction: 1 sorts by series title ascending, 0 descending.
        val query = "SELECT * FROM EpisodeEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN series_title END ASC, CASE WHEN ? = 0 THEN series_title END DESC limit ? offset ? "
        // true becomes 1 and false 0. Both CASE placeholders receive this same value, so exactly
        // one CASE is active.
        val sortFlag = if (ascending) 1L else 0L
        // apply binds all four arguments before the query runs; the resulting statement is
        // released in the finally below.
        val acquire = androidx.room.RoomSQLiteQuery.acquire(query, 4).apply {
            bindLong(1, sortFlag)
            bindLong(2, sortFlag)
            bindLong(3, limit.toLong())
            bindLong(4, offset.toLong())
        }
        // Room's suspending-transaction check for blocking reads, made before the cursor is
        // opened.
        database.assertNotSuspendingTransaction()
        // The query is run against the same pooled statement that the finally block releases.
        val _cursor = androidx.room.util.query(database, acquire, false)
        try {
            // Column indexes come from the cursor's own column names, found once per call.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfSeasonId = getColumnIndexOrThrow(_cursor, "season_id")
            val _cursorIndexOfSeriesTvdbId = getColumnIndexOrThrow(_cursor, "series_tvdb_id")
            val _cursorIndexOfSeriesTitle = getColumnIndexOrThrow(_cursor, "series_title")
            val _cursorIndexOfSeriesOriginalTitle = getColumnIndexOrThrow(_cursor, "series_originalTitle")
            val _cursorIndexOfSeriesReleaseYear = getColumnIndexOrThrow(_cursor, "series_release_year")
            val _cursorIndexOfSeriesTmdbId = getColumnIndexOrThrow(_cursor, "series_tmdb_id")
            val _cursorIndexOfNumber = getColumnIndexOrThrow(_cursor, "episode_number")
            val _cursorIndexOfAbsoluteNumber = getColumnIndexOrThrow(_cursor, "episode_absolute_number")
            val _cursorIndexOfSeasonNumber = getColumnIndexOrThrow(_cursor, "episode_season_number")
            val _cursorIndexOfDvdNumber = getColumnIndexOrThrow(_cursor, "episode_dvd_number")
            val _cursorIndexOfDirectors = getColumnIndexOrThrow(_cursor, "episode_directors")
            val _cursorIndexOfWriters = getColumnIndexOrThrow(_cursor, "episode_writers")
            val _cursorIndexOfStars = getColumnIndexOrThrow(_cursor, "episode_stars")
            val _cursorIndexOfFirstAiredMs = getColumnIndexOrThrow(_cursor, "episode_firstairedms")
            val _cursorIndexOfLastEdit = getColumnIndexOrThrow(_cursor, "episode_lastedit")
            val _cursorIndexOfLastUpdate = getColumnIndexOrThrow(_cursor, "episode_lastupdate")
            val _cursorIndexOfTmdbid = getColumnIndexOrThrow(_cursor, "tmdbid")
            val _cursorIndexOfImdbid = getColumnIndexOrThrow(_cursor, "imdbid")
            val _cursorIndexOfTraktid = getColumnIndexOrThrow(_cursor, "traktid")
            val _cursorIndexOfTvdbid = getColumnIndexOrThrow(_cursor, "tvdbid")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfOriginalTitle = getColumnIndexOrThrow(_cursor, "originalTitle")
            val _cursorIndexOfOverview = getColumnIndexOrThrow(_cursor, "overview")
            val _cursorIndexOfReleaseDate = getColumnIndexOrThrow(_cursor, "releaseDate")
            val _cursorIndexOfPoster = getColumnIndexOrThrow(_cursor, "poster")
            val _cursorIndexOfBackdrop = getColumnIndexOrThrow(_cursor, "backdrop")
            val _cursorIndexOfTagLine = getColumnIndexOrThrow(_cursor, "tagLine")
            val _cursorIndexOfLogo = getColumnIndexOrThrow(_cursor, "logo")
            val _cursorIndexOfRuntime = getColumnIndexOrThrow(_cursor, "runtime")
            val _cursorIndexOfGenres = getColumnIndexOrThrow(_cursor, "genres")
            val _cursorIndexOfCertification = getColumnIndexOrThrow(_cursor, "certification")
            val _cursorIndexOfTmdbVotes = getColumnIndexOrThrow(_cursor, "tmdbVotes")
            val _cursorIndexOfImdbVotes = getColumnIndexOrThrow(_cursor, "imdbVotes")
            val _cursorIndexOfTraktVotes = getColumnIndexOrThrow(_cursor, "traktVotes")
            val _cursorIndexOfTvdbVotes = getColumnIndexOrThrow(_cursor, "tvdbVotes")
            val _cursorIndexOfUserVotes = getColumnIndexOrThrow(_cursor, "userVotes")
            val _cursorIndexOfTmdbRating = getColumnIndexOrThrow(_cursor, "tmdbRating")
            val _cursorIndexOfImdbRating = getColumnIndexOrThrow(_cursor, "imdbRating")
            val _cursorIndexOfTraktRating = getColumnIndexOrThrow(_cursor, "traktRating")
            val _cursorIndexOfTvdbRating = getColumnIndexOrThrow(_cursor, "tvdbRating")
            val _cursorIndexOfUserRating = getColumnIndexOrThrow(_cursor, "userRating")
            val _cursorIndexOfCollectedAt = getColumnIndexOrThrow(_cursor, "collected_at")
            val _cursorIndexOfWatchedAt = getColumnIndexOrThrow(_cursor, "watched_at")
            val _cursorIndexOfWatchlistAt = getColumnIndexOrThrow(_cursor, "watchlist_at")
            val _cursorIndexOfFocusAt = getColumnIndexOrThrow(_cursor, "focus_at")
            val _cursorIndexOfPlays = getColumnIndexOrThrow(_cursor, "plays")
            val _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "position")
            // An empty result returns an empty list.
            val _result = ArrayList<EpisodeEntity>(_cursor.count)
            // Rows arrive in the order set by the series_title CASE expressions.
            while (_cursor.moveToNext()) {
                val _item: EpisodeEntity
                val tmpId: Long
                tmpId = _cursor.getLong(_cursorIndexOfId)
                val tmpSeasonId: Int
                tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
                val tmpSeriesTvdbId: Int
                tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
                val tmpSeriesTitle: String?
                tmpSeriesTitle = if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfSeriesTitle)
                }
                val tmpSeriesOriginalTitle: String?
                tmpSeriesOriginalTitle = if (_cursor.isNull(_cursorIndexOfSeriesOriginalTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfSeriesOriginalTitle)
                }
                val tmpSeriesReleaseYear: Int?
                tmpSeriesReleaseYear = if (_cursor.isNull(_cursorIndexOfSeriesReleaseYear)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfSeriesReleaseYear)
                }
                val tmpSeriesTmdbId: Int?
                tmpSeriesTmdbId = if (_cursor.isNull(_cursorIndexOfSeriesTmdbId)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfSeriesTmdbId)
                }
                val tmpNumber: Int
                tmpNumber = _cursor.getInt(_cursorIndexOfNumber)
                val tmpAbsoluteNumber: Int?
                tmpAbsoluteNumber = if (_cursor.isNull(_cursorIndexOfAbsoluteNumber)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfAbsoluteNumber)
                }
                val tmpSeasonNumber: Int
                tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber)
                val tmpDvdNumber: Double?
                tmpDvdNumber = if (_cursor.isNull(_cursorIndexOfDvdNumber)) {
                    null
                } else {
                    _cursor.getDouble(_cursorIndexOfDvdNumber)
                }
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfDirectors)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfDirectors)
                }
                // stringToList turns the stored directors string back into a list, or receives
                // null for a NULL column.
                val tmpDirectors: List<String>?
                tmpDirectors = converters.stringToList(_tmp)
                val _tmp_1: String?
                _tmp_1 = if (_cursor.isNull(_cursorIndexOfWriters)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfWriters)
                }
                val tmpWriters: List<String>?
                tmpWriters = converters.stringToList(_tmp_1)
                val _tmp_2: String?
                _tmp_2 = if (_cursor.isNull(_cursorIndexOfStars)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfStars)
                }
                val tmpStars: List<String>?
                tmpStars = converters.stringToList(_tmp_2)
                val tmpFirstAiredMs: Long
                tmpFirstAiredMs = _cursor.getLong(_cursorIndexOfFirstAiredMs)
                val tmpLastEdit: Long
                tmpLastEdit = _cursor.getLong(_cursorIndexOfLastEdit)
                val tmpLastUpdate: Long
                tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
                // The four ids are copied one by one into a fresh Ids, each null when its column
                // is NULL.
                val _tmpIds: Ids
                _tmpIds = Ids()
                val _tmpTmdbid: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbid)) {
                    _tmpTmdbid = null
                } else {
                    _tmpTmdbid = _cursor.getInt(_cursorIndexOfTmdbid)
                }
                _tmpIds.tmdbid = _tmpTmdbid
                val _tmpImdbid: String?
                if (_cursor.isNull(_cursorIndexOfImdbid)) {
                    _tmpImdbid = null
                } else {
                    _tmpImdbid = _cursor.getString(_cursorIndexOfImdbid)
                }
                _tmpIds.imdbid = _tmpImdbid
                val _tmpTraktid: Int?
                if (_cursor.isNull(_cursorIndexOfTraktid)) {
                    _tmpTraktid = null
                } else {
                    _tmpTraktid = _cursor.getInt(_cursorIndexOfTraktid)
                }
                _tmpIds.traktid = _tmpTraktid
                val _tmpTvdbid: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbid)) {
                    _tmpTvdbid = null
                } else {
                    _tmpTvdbid = _cursor.getInt(_cursorIndexOfTvdbid)
                }
                _tmpIds.tvdbid = _tmpTvdbid
                val _tmpGeneralInfo: GeneralInfo
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpOriginalTitle: String?
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle)
                }
                val _tmpOverview: String?
                if (_cursor.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview = _cursor.getString(_cursorIndexOfOverview)
                }
                val _tmpReleaseDate: Long
                _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate)
                val _tmpPoster: String?
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _cursor.getString(_cursorIndexOfPoster)
                }
                val _tmpBackdrop: String?
                if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    _tmpBackdrop = null
                } else {
                    _tmpBackdrop = _cursor.getString(_cursorIndexOfBackdrop)
                }
                val _tmpTagLine: String?
                if (_cursor.isNull(_cursorIndexOfTagLine)) {
                    _tmpTagLine = null
                } else {
                    _tmpTagLine = _cursor.getString(_cursorIndexOfTagLine)
                }
                val _tmpLogo: String?
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null
                } else {
                    _tmpLogo = _cursor.getString(_cursorIndexOfLogo)
                }
                val _tmpRuntime: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmpRuntime = null
                } else {
                    _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
                }
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGenres)
                }
                val _tmpGenres: List<String>?
                _tmpGenres = converters.stringToList(_tmp_3)
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
                }
                // Positional GeneralInfo construction in parameter order, the same as in the other
                // readers.
                _tmpGeneralInfo = GeneralInfo(_tmpTitle,_tmpOriginalTitle,_tmpOverview,_tmpReleaseDate,
                        _tmpPoster,_tmpBackdrop,_tmpTagLine,_tmpLogo,_tmpRuntime,_tmpGenres,_tmpCertification)
                val _tmpRating: Rating
                _tmpRating = Rating()
                val _tmpTmdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
                    _tmpTmdbVotes = null
                } else {
                    _tmpTmdbVotes = _cursor.getInt(_cursorIndexOfTmdbVotes)
                }
                _tmpRating.tmdbVotes = _tmpTmdbVotes
                val _tmpImdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmpImdbVotes = null
                } else {
                    _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
                }
                _tmpRating.imdbVotes = _tmpImdbVotes
                val _tmpTraktVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmpTraktVotes = null
                } else {
                    _tmpTraktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
                }
                _tmpRating.traktVotes = _tmpTraktVotes
                val _tmpTvdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmpTvdbVotes = null
                } else {
                    _tmpTvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
                }
                _tmpRating.tvdbVotes = _tmpTvdbVotes
                val _tmpUserVotes: Int?
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmpUserVotes = null
                } else {
                    _tmpUserVotes = _cursor.getInt(_cursorIndexOfUserVotes)
                }
                _tmpRating.userVotes = _tmpUserVotes
                val _tmpTmdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmpTmdbRating = null
                } else {
                    _tmpTmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
                }
                _tmpRating.tmdbRating = _tmpTmdbRating
                val _tmpImdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmpImdbRating = null
                } else {
                    _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
                }
                _tmpRating.imdbRating = _tmpImdbRating
                val _tmpTraktRating: Double?
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmpTraktRating = null
                } else {
                    _tmpTraktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
                }
                _tmpRating.traktRating = _tmpTraktRating
                val _tmpTvdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmpTvdbRating = null
                } else {
                    _tmpTvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
                }
                _tmpRating.tvdbRating = _tmpTvdbRating
                val _tmpUserRating: Double?
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null
                } else {
                    _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating)
                }
                _tmpRating.userRating = _tmpUserRating
                val _tmpUserAction: UserAction
                _tmpUserAction = UserAction()
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCollectedAt)
                }
                // Each date string goes through dateConverter.toDate before it is stored on the
                // UserAction.
                _tmpUserAction.collected_at = dateConverter.toDate(_tmp_4)
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWatchedAt)
                }
                _tmpUserAction.watched_at = dateConverter.toDate(_tmp_5)
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfWatchlistAt)
                }
                _tmpUserAction.watchlist_at = dateConverter.toDate(_tmp_6)
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfFocusAt)
                }
                _tmpUserAction.focus_at = dateConverter.toDate(_tmp_7)
                val _tmpPlays: Int
                _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
                _tmpUserAction.plays = _tmpPlays
                val _tmpPosition: Long
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
                _tmpUserAction.position = _tmpPosition
                // A NULL in either series title column makes the !! throw while the entity is
                // built.
                _item =
                    EpisodeEntity(tmpId,_tmpIds,_tmpGeneralInfo,_tmpRating,_tmpUserAction,tmpSeasonId,
                        tmpSeriesTvdbId,tmpSeriesTitle!!,tmpSeriesOriginalTitle!!,tmpSeriesReleaseYear,
                        tmpSeriesTmdbId,tmpNumber,tmpAbsoluteNumber,tmpSeasonNumber,tmpDvdNumber,
                        tmpDirectors,tmpWriters,tmpStars,tmpFirstAiredMs,tmpLastEdit,tmpLastUpdate
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // Closes the cursor and releases the statement, also when the loop throws.
            _cursor.close()
            acquire.release()
        }
    }

    /**
     * One page of watchlisted episodes, newest first by watchlist_at text. Both sort flags are
     * bound 0, so a caller cannot reverse the order.
     */
    override fun recentlyWatchListedEpisodes(limit: Int, offset: Int): ArrayList<EpisodeEntity> {
        // Rows with NULL watchlist_at are excluded. With flag 0 only the descending CASE is
        // active.
        val _sql: String = "SELECT * FROM EpisodeEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watchlist_at END ASC, CASE WHEN ? = 0 THEN watchlist_at END DESC limit ? offset ? "
        // Must equal the number of placeholders in _sql.
        val _statementCount: Int = 4
        // Acquired from Room's pool and released in the finally below.
        val _statement: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, _statementCount)
        var _argIndex: Int = 1
        // Slot 1 = 0 leaves the ascending CASE NULL for every row.
        _statement.bindLong(_argIndex, 0L)
        _argIndex = 2
        // Slot 2 = 0 activates the descending sort on watchlist_at.
        _statement.bindLong(_argIndex, 0L)
        _argIndex = 3
        // Example: limit 30 returns at most 30 rows.
        _statement.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        // Example: offset 30 with limit 30 returns matches 31 to 60.
        _statement.bindLong(_argIndex, offset.toLong())
        // A local copy of the database property; the check and the query below both use it.
        val database: androidx.room.RoomDatabase = database
        // Fails before the query if Room rejects the current suspending-transaction context.
        database.assertNotSuspendingTransaction()
        // Runs synchronously; the cursor is the database's own, not an in-memory copy.
        val _cursor: Cursor = androidx.room.util.query(database, _statement, false)
        try {
            // Each index is found by name; an absent column makes getColumnIndexOrThrow throw
            // before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
            val _cursorIndexOfSeasonId: Int = getColumnIndexOrThrow(_cursor, "season_id")
            val _cursorIndexOfSeriesTvdbId: Int = getColumnIndexOrThrow(_cursor, "series_tvdb_id")
            val _cursorIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_cursor, "series_title")
            val _cursorIndexOfSeriesOriginalTitle: Int = getColumnIndexOrThrow(_cursor, "series_originalTitle")
            val _cursorIndexOfSeriesReleaseYear: Int = getColumnIndexOrThrow(_cursor, "series_release_year")
            val _cursorIndexOfSeriesTmdbId: Int = getColumnIndexOrThrow(_cursor, "series_tmdb_id")
            val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
            val _cursorIndexOfEpisodeAbsoluteNumber: Int = getColumnIndexOrThrow(_cursor, "episode_absolute_number")
            val _cursorIndexOfEpisodeSeasonNumber: Int = getColumnIndexOrThrow(_cursor, "episode_season_number")
            val _cursorIndexOfEpisodeDvdNumber: Int = getColumnIndexOrThrow(_cursor, "episode_dvd_number")
            val _cursorIndexOfEpisodeDirectors: Int = getColumnIndexOrThrow(_cursor, "episode_directors")
            val _cursorIndexOfEpisodeWriters: Int = getColumnIndexOrThrow(_cursor, "episode_writers")
            val _cursorIndexOfEpisodeStars: Int = getColumnIndexOrThrow(_cursor, "episode_stars")
            val _cursorIndexOfEpisodeFirstAiredMs: Int = getColumnIndexOrThrow(_cursor, "episode_firstairedms")
            val _cursorIndexOfEpisodeLastEdit: Int = getColumnIndexOrThrow(_cursor, "episode_lastedit")
            val _cursorIndexOfEpisodeLastUpdate: Int = getColumnIndexOrThrow(_cursor, "episode_lastupdate")
            val _cursorIndexOfTmdbid: Int = getColumnIndexOrThrow(_cursor, "tmdbid")
            val _cursorIndexOfImdbid: Int = getColumnIndexOrThrow(_cursor, "imdbid")
            val _cursorIndexOfTraktid: Int = getColumnIndexOrThrow(_cursor, "traktid")
            val _cursorIndexOfTvdbid: Int = getColumnIndexOrThrow(_cursor, "tvdbid")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfOriginalTitle: Int = getColumnIndexOrThrow(_cursor, "originalTitle")
            val _cursorIndexOfOverview: Int = getColumnIndexOrThrow(_cursor, "overview")
            val _cursorIndexOfReleaseDate: Int = getColumnIndexOrThrow(_cursor, "releaseDate")
            val _cursorIndexOfPoster: Int = getColumnIndexOrThrow(_cursor, "poster")
            val _cursorIndexOfBackdrop: Int = getColumnIndexOrThrow(_cursor, "backdrop")
            val _cursorIndexOfTagLine: Int = getColumnIndexOrThrow(_cursor, "tagLine")
            val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
            val _cursorIndexOfRuntime: Int = getColumnIndexOrThrow(_cursor, "runtime")
            val _cursorIndexOfGenres: Int = getColumnIndexOrThrow(_cursor, "genres")
            val _cursorIndexOfCertification: Int = getColumnIndexOrThrow(_cursor, "certification")
            val _cursorIndexOfTmdbVotes: Int = getColumnIndexOrThrow(_cursor, "tmdbVotes")
            val _cursorIndexOfImdbVotes: Int = getColumnIndexOrThrow(_cursor, "imdbVotes")
            val _cursorIndexOfTraktVotes: Int = getColumnIndexOrThrow(_cursor, "traktVotes")
            val _cursorIndexOfTvdbVotes: Int = getColumnIndexOrThrow(_cursor, "tvdbVotes")
            val _cursorIndexOfUserVotes: Int = getColumnIndexOrThrow(_cursor, "userVotes")
            val _cursorIndexOfTmdbRating: Int = getColumnIndexOrThrow(_cursor, "tmdbRating")
            val _cursorIndexOfImdbRating: Int = getColumnIndexOrThrow(_cursor, "imdbRating")
            val _cursorIndexOfTraktRating: Int = getColumnIndexOrThrow(_cursor, "traktRating")
            val _cursorIndexOfTvdbRating: Int = getColumnIndexOrThrow(_cursor, "tvdbRating")
            val _cursorIndexOfUserRating: Int = getColumnIndexOrThrow(_cursor, "userRating")
            val _cursorIndexOfCollectedAt: Int = getColumnIndexOrThrow(_cursor, "collected_at")
            val _cursorIndexOfWatchedAt: Int = getColumnIndexOrThrow(_cursor, "watched_at")
            val _cursorIndexOfWatchlistAt: Int = getColumnIndexOrThrow(_cursor, "watchlist_at")
            val _cursorIndexOfFocusAt: Int = getColumnIndexOrThrow(_cursor, "focus_at")
            val _cursorIndexOfPlays: Int = getColumnIndexOrThrow(_cursor, "plays")
            val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
            // Capacity taken from the cursor's row count.
            val _result: ArrayList<EpisodeEntity> = ArrayList<EpisodeEntity>(_cursor.count)
            // No rows means an empty list is returned.
            while(_cursor.moveToNext()) {
                val _item: EpisodeEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpSeasonId: Int
                _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
                val _tmpSeriesTvdbId: Int
                _tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
                val _tmpSeriesTitle: String?
                if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
                    _tmpSeriesTitle = null
                } else {
                    _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle)
                }
                val _tmpSeriesOriginalTitle: String?
                if (_cursor.isNull(_cursorIndexOfSeriesOriginalTitle)) {
                    _tmpSeriesOriginalTitle = null
                } else {
                    _tmpSeriesOriginalTitle = _cursor.getString(_cursorIndexOfSeriesOriginalTitle)
                }
                val _tmpSeriesReleaseYear: Int?
                if (_cursor.isNull(_cursorIndexOfSeriesReleaseYear)) {
                    _tmpSeriesReleaseYear = null
                } else {
                    _tmpSeriesReleaseYear = _cursor.getInt(_cursorIndexOfSeriesReleaseYear)
                }
                val _tmpSeriesTmdbId: Int?
                if (_cursor.isNull(_cursorIndexOfSeriesTmdbId)) {
                    _tmpSeriesTmdbId = null
                } else {
                    _tmpSeriesTmdbId = _cursor.getInt(_cursorIndexOfSeriesTmdbId)
                }
                val _tmpEpisodeNumber: Int
                _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
                val _tmpEpisodeAbsoluteNumber: Int?
                if (_cursor.isNull(_cursorIndexOfEpisodeAbsoluteNumber)) {
                    _tmpEpisodeAbsoluteNumber = null
                } else {
                    _tmpEpisodeAbsoluteNumber = _cursor.getInt(_cursorIndexOfEpisodeAbsoluteNumber)
                }
                val _tmpEpisodeSeasonNumber: Int
                _tmpEpisodeSeasonNumber = _cursor.getInt(_cursorIndexOfEpisodeSeasonNumber)
                val _tmpEpisodeDvdNumber: Double?
                if (_cursor.isNull(_cursorIndexOfEpisodeDvdNumber)) {
                    _tmpEpisodeDvdNumber = null
                } else {
                    _tmpEpisodeDvdNumber = _cursor.getDouble(_cursorIndexOfEpisodeDvdNumber)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEpisodeDirectors)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEpisodeDirectors)
                }
                // Declared as List<String?>?, a wider element type than the List<String>? in other
                // readers; the value still comes from the same stringToList.
                val _tmpEpisodeDirectors: List<String?>?
                _tmpEpisodeDirectors = converters.stringToList(_tmp)
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEpisodeWriters)
                }
                val _tmpEpisodeWriters: List<String?>?
                _tmpEpisodeWriters = converters.stringToList(_tmp_1)
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeStars)
                }
                val _tmpEpisodeStars: List<String?>?
                _tmpEpisodeStars = converters.stringToList(_tmp_2)
                val _tmpEpisodeFirstAiredMs: Long
                _tmpEpisodeFirstAiredMs = _cursor.getLong(_cursorIndexOfEpisodeFirstAiredMs)
                val _tmpEpisodeLastEdit: Long
                _tmpEpisodeLastEdit = _cursor.getLong(_cursorIndexOfEpisodeLastEdit)
                val _tmpEpisodeLastUpdate: Long
                _tmpEpisodeLastUpdate = _cursor.getLong(_cursorIndexOfEpisodeLastUpdate)
                // Here the four ids are read into locals first and the Ids object is built after
                // them.
                val _tmpIds: Ids
                val _tmpTmdbid: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbid)) {
                    _tmpTmdbid = null
                } else {
                    _tmpTmdbid = _cursor.getInt(_cursorIndexOfTmdbid)
                }
                val _tmpImdbid: String?
                if (_cursor.isNull(_cursorIndexOfImdbid)) {
                    _tmpImdbid = null
                } else {
                    _tmpImdbid = _cursor.getString(_cursorIndexOfImdbid)
                }
                val _tmpTraktid: Int?
                if (_cursor.isNull(_cursorIndexOfTraktid)) {
                    _tmpTraktid = null
                } else {
                    _tmpTraktid = _cursor.getInt(_cursorIndexOfTraktid)
                }
                val _tmpTvdbid: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbid)) {
                    _tmpTvdbid = null
                } else {
                    _tmpTvdbid = _cursor.getInt(_cursorIndexOfTvdbid)
                }
                // Ids exists for every row, even when all four id columns are NULL.
                _tmpIds = Ids()
                _tmpIds.tmdbid = _tmpTmdbid
                _tmpIds.imdbid = _tmpImdbid
                _tmpIds.traktid = _tmpTraktid
                _tmpIds.tvdbid = _tmpTvdbid
                val _tmpGeneralInfo: GeneralInfo
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpOriginalTitle: String?
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle)
                }
                val _tmpOverview: String?
                if (_cursor.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview = _cursor.getString(_cursorIndexOfOverview)
                }
                val _tmpReleaseDate: Long
                _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate)
                val _tmpPoster: String?
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _cursor.getString(_cursorIndexOfPoster)
                }
                val _tmpBackdrop: String?
                if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    _tmpBackdrop = null
                } else {
                    _tmpBackdrop = _cursor.getString(_cursorIndexOfBackdrop)
                }
                val _tmpTagLine: String?
                if (_cursor.isNull(_cursorIndexOfTagLine)) {
                    _tmpTagLine = null
                } else {
                    _tmpTagLine = _cursor.getString(_cursorIndexOfTagLine)
                }
                val _tmpLogo: String?
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null
                } else {
                    _tmpLogo = _cursor.getString(_cursorIndexOfLogo)
                }
                val _tmpRuntime: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmpRuntime = null
                } else {
                    _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
                }
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGenres)
                }
                val _tmpGenres: List<String?>?
                _tmpGenres = converters.stringToList(_tmp_3)
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
                }
                // Built in GeneralInfo's parameter order, the same as everywhere else.
                _tmpGeneralInfo = GeneralInfo(_tmpTitle, _tmpOriginalTitle, _tmpOverview,
                        _tmpReleaseDate, _tmpPoster, _tmpBackdrop, _tmpTagLine, _tmpLogo,
                        _tmpRuntime, _tmpGenres, _tmpCertification)
                val _tmpRating: Rating
                val _tmpTmdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
                    _tmpTmdbVotes = null
                } else {
                    _tmpTmdbVotes = _cursor.getInt(_cursorIndexOfTmdbVotes)
                }
                val _tmpImdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmpImdbVotes = null
                } else {
                    _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
                }
                val _tmpTraktVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmpTraktVotes = null
                } else {
                    _tmpTraktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
                }
                val _tmpTvdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmpTvdbVotes = null
                } else {
                    _tmpTvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
                }
                val _tmpUserVotes: Int?
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmpUserVotes = null
                } else {
                    _tmpUserVotes = _cursor.getInt(_cursorIndexOfUserVotes)
                }
                val _tmpTmdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmpTmdbRating = null
                } else {
                    _tmpTmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
                }
                val _tmpImdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmpImdbRating = null
                } else {
                    _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
                }
                val _tmpTraktRating: Double?
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmpTraktRating = null
                } else {
                    _tmpTraktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
                }
                val _tmpTvdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmpTvdbRating = null
                } else {
                    _tmpTvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
                }
                val _tmpUserRating: Double?
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null
                } else {
                    _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating)
                }
                // Rating is built only after all ten columns have been read into locals.
                _tmpRating = Rating()
                _tmpRating.tmdbVotes = _tmpTmdbVotes
                _tmpRating.imdbVotes = _tmpImdbVotes
                _tmpRating.traktVotes = _tmpTraktVotes
                _tmpRating.tvdbVotes = _tmpTvdbVotes
                _tmpRating.userVotes = _tmpUserVotes
                _tmpRating.tmdbRating = _tmpTmdbRating
                _tmpRating.imdbRating = _tmpImdbRating
                _tmpRating.traktRating = _tmpTraktRating
                _tmpRating.tvdbRating = _tmpTvdbRating
                _tmpRating.userRating = _tmpUserRating
                val _tmpUserAction: UserAction
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCollectedAt)
                }
                // This reader turns stored date strings back with dateConverter.fromString, where
                // the other list readers call toDate; what each call returns is defined by
                // DateConverter.
                val _tmpCollectedAt = dateConverter.fromString(_tmp_4)
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWatchedAt)
                }
                val _tmpWatchedAt = dateConverter.fromString(_tmp_5)
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfWatchlistAt)
                }
                val _tmpWatchlistAt = dateConverter.fromString(_tmp_6)
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfFocusAt)
                }
                val _tmpFocusAt = dateConverter.fromString(_tmp_7)
                val _tmpPlays: Int
                _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
                val _tmpPosition: Long
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
                // UserAction receives the four converted dates plus plays and position.
                _tmpUserAction = UserAction()
                _tmpUserAction.collected_at = _tmpCollectedAt
                _tmpUserAction.watched_at = _tmpWatchedAt
                _tmpUserAction.watchlist_at = _tmpWatchlistAt
                _tmpUserAction.focus_at = _tmpFocusAt
                _tmpUserAction.plays = _tmpPlays
                _tmpUserAction.position = _tmpPosition
                // The series titles are forced non-null with !!, so a stored NULL throws
                // NullPointerException.
                _item = EpisodeEntity(_tmpId, _tmpIds, _tmpGeneralInfo, _tmpRating, _tmpUserAction,
                        _tmpSeasonId, _tmpSeriesTvdbId, _tmpSeriesTitle!!, _tmpSeriesOriginalTitle!!,
                        _tmpSeriesReleaseYear, _tmpSeriesTmdbId, _tmpEpisodeNumber,
                        _tmpEpisodeAbsoluteNumber, _tmpEpisodeSeasonNumber, _tmpEpisodeDvdNumber,
                        _tmpEpisodeDirectors, _tmpEpisodeWriters, _tmpEpisodeStars,
                        _tmpEpisodeFirstAiredMs, _tmpEpisodeLastEdit, _tmpEpisodeLastUpdate)
                _result.add(_item)
            }
            return _result
        } finally {
            // Releases the cursor and the pooled statement on every exit from the try block.
            _cursor.close()
            _statement.release()
        }
    }

  /**
   * Episodes on the watchlist, ordered by series title, paged by [limit] and [offset].
   */
  override fun watchListEpisodesByTitle(
    limit: Int,
    offset: Int,
    ascending: Boolean,
  ): ArrayList<EpisodeEntity> {
    // Watchlisted rows only, ordered by series_title through the two CASE expressions.
    val _sql: String =
        "SELECT * FROM EpisodeEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN series_title END ASC, CASE WHEN ? = 0 THEN series_title END DESC limit ? offset ? "
    // Four placeholders: two sort flags, limit and offset.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    // The first flag: 1 turns on the ascending sort.
    val _tmp: Int = if (ascending) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    // The same flag computed again for the second CASE. Both slots must hold the same value, or
    // both sorts could turn on or both off.
    val _tmp_1: Int = if (ascending) 1 else 0
    _statement.bindLong(_argIndex, _tmp_1.toLong())
    _argIndex = 3
    // Example: limit 10 with offset 20 returns the third page of ten.
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 4
    _statement.bindLong(_argIndex, offset.toLong())
    // Check against a disallowed suspending-transaction context, made before the read.
    database.assertNotSuspendingTransaction()
    // Blocking query on the calling thread.
    val _cursor: Cursor = androidx.room.util.query(database, _statement, false)
    try {
      // Column indexes are found by name once, before the loop.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
      val _cursorIndexOfSeasonId: Int = getColumnIndexOrThrow(_cursor, "season_id")
      val _cursorIndexOfSeriesTvdbId: Int = getColumnIndexOrThrow(_cursor, "series_tvdb_id")
      val _cursorIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_cursor, "series_title")
      val _cursorIndexOfSeriesOriginalTitle: Int = getColumnIndexOrThrow(_cursor,
          "series_originalTitle")
      val _cursorIndexOfSeriesReleaseYear: Int = getColumnIndexOrThrow(_cursor, "series_release_year")
      val _cursorIndexOfSeriesTmdbId: Int = getColumnIndexOrThrow(_cursor, "series_tmdb_id")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfAbsoluteNumber: Int = getColumnIndexOrThrow(_cursor,
          "episode_absolute_number")
      val _cursorIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_cursor, "episode_season_number")
      val _cursorIndexOfDvdNumber: Int = getColumnIndexOrThrow(_cursor, "episode_dvd_number")
      val _cursorIndexOfDirectors: Int = getColumnIndexOrThrow(_cursor, "episode_directors")
      val _cursorIndexOfWriters: Int = getColumnIndexOrThrow(_cursor, "episode_writers")
      val _cursorIndexOfStars: Int = getColumnIndexOrThrow(_cursor, "episode_stars")
      val _cursorIndexOfFirstAired: Int = getColumnIndexOrThrow(_cursor, "episode_firstairedms")
      val _cursorIndexOfLastEdit: Int = getColumnIndexOrThrow(_cursor, "episode_lastedit")
      val _cursorIndexOfLastUpdate: Int = getColumnIndexOrThrow(_cursor, "episode_lastupdate")
      val _cursorIndexOfTmdbid: Int = getColumnIndexOrThrow(_cursor, "tmdbid")
      val _cursorIndexOfImdbid: Int = getColumnIndexOrThrow(_cursor, "imdbid")
      val _cursorIndexOfTraktid: Int = getColumnIndexOrThrow(_cursor, "traktid")
      val _cursorIndexOfTvdbid: Int = getColumnIndexOrThrow(_cursor, "tvdbid")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfOriginalTitle: Int = getColumnIndexOrThrow(_cursor, "originalTitle")
      val _cursorIndexOfOverview: Int = getColumnIndexOrThrow(_cursor, "overview")
      val _cursorIndexOfReleaseDate: Int = getColumnIndexOrThrow(_cursor, "releaseDate")
      val _cursorIndexOfPoster: Int = getColumnIndexOrThrow(_cursor, "poster")
      val _cursorIndexOfBackdrop: Int = getColumnIndexOrThrow(_cursor, "backdrop")
      val _cursorIndexOfTagLine: Int = getColumnIndexOrThrow(_cursor, "tagLine")
      val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
      val _cursorIndexOfRuntime: Int = getColumnIndexOrThrow(_cursor, "runtime")
      val _cursorIndexOfGenres: Int = getColumnIndexOrThrow(_cursor, "genres")
      val _cursorIndexOfCertification: Int = getColumnIndexOrThrow(_cursor, "certification")
      val _cursorIndexOfTmdbVotes: Int = getColumnIndexOrThrow(_cursor, "tmdbVotes")
      val _cursorIndexOfImdbVotes: Int = getColumnIndexOrThrow(_cursor, "imdbVotes")
      val _cursorIndexOfTraktVotes: Int = getColumnIndexOrThrow(_cursor, "traktVotes")
      val _cursorIndexOfTvdbVotes: Int = getColumnIndexOrThrow(_cursor, "tvdbVotes")
      val _cursorIndexOfUserVotes: Int = getColumnIndexOrThrow(_cursor, "userVotes")
      val _cursorIndexOfTmdbRating: Int = getColumnIndexOrThrow(_cursor, "tmdbRating")
      val _cursorIndexOfImdbRating: Int = getColumnIndexOrThrow(_cursor, "imdbRating")
      val _cursorIndexOfTraktRating: Int = getColumnIndexOrThrow(_cursor, "traktRating")
      val _cursorIndexOfTvdbRating: Int = getColumnIndexOrThrow(_cursor, "tvdbRating")
      val _cursorIndexOfUserRating: Int = getColumnIndexOrThrow(_cursor, "userRating")
      val _cursorIndexOfCollectedat: Int = getColumnIndexOrThrow(_cursor, "collected_at")
      val _cursorIndexOfWatchedat: Int = getColumnIndexOrThrow(_cursor, "watched_at")
      val _cursorIndexOfWatchlistat: Int = getColumnIndexOrThrow(_cursor, "watchlist_at")
      val _cursorIndexOfFocusat: Int = getColumnIndexOrThrow(_cursor, "focus_at")
      val _cursorIndexOfPlays: Int = getColumnIndexOrThrow(_cursor, "plays")
      val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
      // Presized to the row count.
      val _result: ArrayList<EpisodeEntity> = ArrayList<EpisodeEntity>(_cursor.getCount())
      // Each row becomes one EpisodeEntity appended in cursor order.
      while (_cursor.moveToNext()) {
        val _item: EpisodeEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpSeasonId: Int
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
        val _tmpSeriesTvdbId: Int
        _tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
        val _tmpSeriesTitle: String?
        if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
          _tmpSeriesTitle = null
        } else {
          _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle)
        }
        val _tmpSeriesOriginalTitle: String?
        if (_cursor.isNull(_cursorIndexOfSeriesOriginalTitle)) {
          _tmpSeriesOriginalTitle = null
        } else {
          _tmpSeriesOriginalTitle = _cursor.getString(_cursorIndexOfSeriesOriginalTitle)
        }
        val _tmpSeriesReleaseYear: Int?
        if (_cursor.isNull(_cursorIndexOfSeriesReleaseYear)) {
          _tmpSeriesReleaseYear = null
        } else {
          _tmpSeriesReleaseYear = _cursor.getInt(_cursorIndexOfSeriesReleaseYear)
        }
        val _tmpSeriesTmdbId: Int?
        if (_cursor.isNull(_cursorIndexOfSeriesTmdbId)) {
          _tmpSeriesTmdbId = null
        } else {
          _tmpSeriesTmdbId = _cursor.getInt(_cursorIndexOfSeriesTmdbId)
        }
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpAbsoluteNumber: Int?
        if (_cursor.isNull(_cursorIndexOfAbsoluteNumber)) {
          _tmpAbsoluteNumber = null
        } else {
          _tmpAbsoluteNumber = _cursor.getInt(_cursorIndexOfAbsoluteNumber)
        }
        val _tmpSeasonNumber: Int
        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber)
        val _tmpDvdNumber: Double?
        if (_cursor.isNull(_cursorIndexOfDvdNumber)) {
          _tmpDvdNumber = null
        } else {
          _tmpDvdNumber = _cursor.getDouble(_cursorIndexOfDvdNumber)
        }
        val _tmpDirectors: String?
        if (_cursor.isNull(_cursorIndexOfDirectors)) {
          _tmpDirectors = null
        } else {
          _tmpDirectors = _cursor.getString(_cursorIndexOfDirectors)
        }
        // Directors come back through stringToList, which receives null for a NULL column.
        val _tmpDirectors_1: List<String>? = converters.stringToList(_tmpDirectors)
        val _tmpWriters: String?
        if (_cursor.isNull(_cursorIndexOfWriters)) {
          _tmpWriters = null
        } else {
          _tmpWriters = _cursor.getString(_cursorIndexOfWriters)
        }
        val _tmpWriters_1: List<String>? = converters.stringToList(_tmpWriters)
        val _tmpStars: String?
        if (_cursor.isNull(_cursorIndexOfStars)) {
          _tmpStars = null
        } else {
          _tmpStars = _cursor.getString(_cursorIndexOfStars)
        }
        val _tmpStars_1: List<String>? = converters.stringToList(_tmpStars)
        val _tmpFirstAired: Long
        _tmpFirstAired = _cursor.getLong(_cursorIndexOfFirstAired)
        val _tmpLastEdit: Long
        _tmpLastEdit = _cursor.getLong(_cursorIndexOfLastEdit)
        val _tmpLastUpdate: Long
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
        val _tmpIds: Ids
        val _tmpTmdbid: Int?
        if (_cursor.isNull(_cursorIndexOfTmdbid)) {
          _tmpTmdbid = null
        } else {
          _tmpTmdbid = _cursor.getInt(_cursorIndexOfTmdbid)
        }
        val _tmpImdbid: String?
        if (_cursor.isNull(_cursorIndexOfImdbid)) {
          _tmpImdbid = null
        } else {
          _tmpImdbid = _cursor.getString(_cursorIndexOfImdbid)
        }
        val _tmpTraktid: Int?
        if (_cursor.isNull(_cursorIndexOfTraktid)) {
          _tmpTraktid = null
        } else {
          _tmpTraktid = _cursor.getInt(_cursorIndexOfTraktid)
        }
        val _tmpTvdbid: Int?
        if (_cursor.isNull(_cursorIndexOfTvdbid)) {
          _tmpTvdbid = null
        } else {
          _tmpTvdbid = _cursor.getInt(_cursorIndexOfTvdbid)
        }
        // Ids is created after its four values have been read, and always exists.
        _tmpIds = Ids()
        _tmpIds.tmdbid = _tmpTmdbid
        _tmpIds.imdbid = _tmpImdbid
        _tmpIds.traktid = _tmpTraktid
        _tmpIds.tvdbid = _tmpTvdbid
        val _tmpInfo: GeneralInfo
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpOriginalTitle: String?
        if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
          _tmpOriginalTitle = null
        } else {
          _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle)
        }
        val _tmpOverview: String?
        if (_cursor.isNull(_cursorIndexOfOverview)) {
          _tmpOverview = null
        } else {
          _tmpOverview = _cursor.getString(_cursorIndexOfOverview)
        }
        val _tmpReleaseDate: Long
        _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate)
        val _tmpPoster: String?
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster)
        }
        val _tmpBackdrop: String?
        if (_cursor.isNull(_cursorIndexOfBackdrop)) {
          _tmpBackdrop = null
        } else {
          _tmpBackdrop = _cursor.getString(_cursorIndexOfBackdrop)
        }
        val _tmpTagLine: String?
        if (_cursor.isNull(_cursorIndexOfTagLine)) {
          _tmpTagLine = null
        } else {
          _tmpTagLine = _cursor.getString(_cursorIndexOfTagLine)
        }
        val _tmpLogo: String?
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo)
        }
        val _tmpRuntime: Int?
        if (_cursor.isNull(_cursorIndexOfRuntime)) {
          _tmpRuntime = null
        } else {
          _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
        }
        val _tmpGenres: String?
        if (_cursor.isNull(_cursorIndexOfGenres)) {
          _tmpGenres = null
        } else {
          _tmpGenres = _cursor.getString(_cursorIndexOfGenres)
        }
        val _tmpGenres_1: List<String>? = converters.stringToList(_tmpGenres)
        val _tmpCertification: String?
        if (_cursor.isNull(_cursorIndexOfCertification)) {
          _tmpCertification = null
        } else {
          _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
        }
        // Positional GeneralInfo construction; the order of the eleven arguments must follow the
        // constructor.
        _tmpInfo = GeneralInfo(_tmpTitle,_tmpOriginalTitle,_tmpOverview,_tmpReleaseDate,_tmpPoster,_tmpBackdrop,_tmpTagLine,_tmpLogo,_tmpRuntime,_tmpGenres_1,_tmpCertification)
        val _tmpRating: Rating
        val _tmpTmdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
          _tmpTmdbVotes = null
        } else {
          _tmpTmdbVotes = _cursor.getInt(_cursorIndexOfTmdbVotes)
        }
        val _tmpImdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
          _tmpImdbVotes = null
        } else {
          _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
        }
        val _tmpTraktVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
          _tmpTraktVotes = null
        } else {
          _tmpTraktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
        }
        val _tmpTvdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
          _tmpTvdbVotes = null
        } else {
          _tmpTvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
        }
        val _tmpUserVotes: Int?
        if (_cursor.isNull(_cursorIndexOfUserVotes)) {
          _tmpUserVotes = null
        } else {
          _tmpUserVotes = _cursor.getInt(_cursorIndexOfUserVotes)
        }
        val _tmpTmdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
          _tmpTmdbRating = null
        } else {
          _tmpTmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
        }
        val _tmpImdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
          _tmpImdbRating = null
        } else {
          _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
        }
        val _tmpTraktRating: Double?
        if (_cursor.isNull(_cursorIndexOfTraktRating)) {
          _tmpTraktRating = null
        } else {
          _tmpTraktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
        }
        val _tmpTvdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
          _tmpTvdbRating = null
        } else {
          _tmpTvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
        }
        val _tmpUserRating: Double?
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating)
        }
        _tmpRating = Rating()
        _tmpRating.tmdbVotes = _tmpTmdbVotes
        _tmpRating.imdbVotes = _tmpImdbVotes
        _tmpRating.traktVotes = _tmpTraktVotes
        _tmpRating.tvdbVotes = _tmpTvdbVotes
        _tmpRating.userVotes = _tmpUserVotes
        _tmpRating.tmdbRating = _tmpTmdbRating
        _tmpRating.imdbRating = _tmpImdbRating
        _tmpRating.traktRating = _tmpTraktRating
        _tmpRating.tvdbRating = _tmpTvdbRating
        _tmpRating.userRating = _tmpUserRating
        val _tmpAction: UserAction
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfCollectedat)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCollectedat)
        }
        // The date strings go through dateConverter.toDate, pairing with the binders' fromDate.
        val _tmpCollected_at = dateConverter.toDate(_tmp_2)
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfWatchedat)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfWatchedat)
        }
        val _tmpWatched_at = dateConverter.toDate(_tmp_3)
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfWatchlistat)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfWatchlistat)
        }
        val _tmpWatchlist_at = dateConverter.toDate(_tmp_4)
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfFocusat)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFocusat)
        }
        val _tmpFocus_at = dateConverter.toDate(_tmp_5)
        // UserAction is filled after all four dates have been converted.
        _tmpAction = UserAction()
        _tmpAction.collected_at = _tmpCollected_at
        _tmpAction.watched_at = _tmpWatched_at
        _tmpAction.watchlist_at = _tmpWatchlist_at
        _tmpAction.focus_at = _tmpFocus_at
        val _tmpPlays: Int
        _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
        _tmpAction.plays = _tmpPlays
        val _tmpPosition: Long
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
        _tmpAction.position = _tmpPosition
        // Throws NullPointerException for a NULL series_title or series_originalTitle in the row.
        _item = EpisodeEntity(_tmpId,_tmpIds,_tmpInfo,_tmpRating,_tmpAction,_tmpSeasonId,_tmpSeriesTvdbId,_tmpSeriesTitle!!,_tmpSeriesOriginalTitle!!,_tmpSeriesReleaseYear,_tmpSeriesTmdbId,_tmpEpisodeNumber,_tmpAbsoluteNumber,_tmpSeasonNumber,_tmpDvdNumber,_tmpDirectors_1,_tmpWriters_1,_tmpStars_1,_tmpFirstAired,_tmpLastEdit,_tmpLastUpdate)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the statement released even when mapping throws.
      _cursor.close()
      _statement.release()
    }
  }

    /**
     * Builds an EpisodeEntity, with its Ids, GeneralInfo, Rating and UserAction parts, from one flat
     * row. Both lookups use the same column-to-field mapping and differ only in the series id column
     * they filter on.
     */
    // Loads the episode of the series with the given TMDB id, or null if there is none.
    override fun findByTmdbId(seriesId: Int, episodeNumber: Int, seasonNumber: Int): EpisodeEntity? {
        // Matches on three columns at once: the series TMDB id, the episode number and the season
        // number.
        val sql = "SELECT * FROM EpisodeEntity WHERE series_tmdb_id=? AND episode_number=? AND episode_season_number=?"
        // Three arguments, released back to the pool in the finally below.
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3)
        
        // Example: findByTmdbId(100, 3, 1) binds 100, 3 and 1, and looks for episode 3 of season 1
        // of the series with TMDB id 100.
        statement.bindLong(1, seriesId.toLong())
        // The episode number is the second parameter and goes to episode_number.
        statement.bindLong(2, episodeNumber.toLong())
        // The season number is the third parameter and goes to episode_season_number; swapping the
        // two arguments would look up a different episode.
        statement.bindLong(3, seasonNumber.toLong())
        
        // Room check made before opening the cursor.
        database.assertNotSuspendingTransaction()
        
        // Synchronous read; the cursor is closed in the finally below.
        val cursor: Cursor = androidx.room.util.query(database, statement, false)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "_id")
            // seriesRefIndex holds the position of the season_id column.
            val seriesRefIndex = getColumnIndexOrThrow(cursor, "season_id")
            val seriesTvdbIndex = getColumnIndexOrThrow(cursor, "series_tvdb_id")
            val seriesTitleIndex = getColumnIndexOrThrow(cursor, "series_title")
            val seriesOriginalTitleIndex = getColumnIndexOrThrow(cursor, "series_originalTitle")
            val seriesReleaseYearIndex = getColumnIndexOrThrow(cursor, "series_release_year")
            // seriesIdIndex holds the position of the series_tmdb_id column.
            val seriesIdIndex = getColumnIndexOrThrow(cursor, "series_tmdb_id")
            val numberIndex = getColumnIndexOrThrow(cursor, "episode_number")
            val absoluteNumberIndex = getColumnIndexOrThrow(cursor, "episode_absolute_number")
            val seasonNumberIndex = getColumnIndexOrThrow(cursor, "episode_season_number")
            val dvdNumberIndex = getColumnIndexOrThrow(cursor, "episode_dvd_number")
            val directorsIndex = getColumnIndexOrThrow(cursor, "episode_directors")
            val writersIndex = getColumnIndexOrThrow(cursor, "episode_writers")
            val starsIndex = getColumnIndexOrThrow(cursor, "episode_stars")
            val firstAiredIndex = getColumnIndexOrThrow(cursor, "episode_firstairedms")
            val lastEditIndex = getColumnIndexOrThrow(cursor, "episode_lastedit")
            val lastUpdateIndex = getColumnIndexOrThrow(cursor, "episode_lastupdate")
            val tmdbIdIndex = getColumnIndexOrThrow(cursor, "tmdbid")
            val imdbIdIndex = getColumnIndexOrThrow(cursor, "imdbid")
            val traktIdIndex = getColumnIndexOrThrow(cursor, "traktid")
            val tvdbIdIndex = getColumnIndexOrThrow(cursor, "tvdbid")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val originalTitleIndex = getColumnIndexOrThrow(cursor, "originalTitle")
            val overviewIndex = getColumnIndexOrThrow(cursor, "overview")
            val releaseDateIndex = getColumnIndexOrThrow(cursor, "releaseDate")
            val posterIndex = getColumnIndexOrThrow(cursor, "poster")
            val backdropIndex = getColumnIndexOrThrow(cursor, "backdrop")
            val tagLineIndex = getColumnIndexOrThrow(cursor, "tagLine")
            val logoIndex = getColumnIndexOrThrow(cursor, "logo")
            val runtimeIndex = getColumnIndexOrThrow(cursor, "runtime")
            val genresIndex = getColumnIndexOrThrow(cursor, "genres")
            val certificationIndex = getColumnIndexOrThrow(cursor, "certification")
            val tmdbVotesIndex = getColumnIndexOrThrow(cursor, "tmdbVotes")
            val imdbVotesIndex = getColumnIndexOrThrow(cursor, "imdbVotes")
            val traktVotesIndex = getColumnIndexOrThrow(cursor, "traktVotes")
            val tvdbVotesIndex = getColumnIndexOrThrow(cursor, "tvdbVotes")
            val userVotesIndex = getColumnIndexOrThrow(cursor, "userVotes")
            val tmdbRatingIndex = getColumnIndexOrThrow(cursor, "tmdbRating")
            val imdbRatingIndex = getColumnIndexOrThrow(cursor, "imdbRating")
            val traktRatingIndex = getColumnIndexOrThrow(cursor, "traktRating")
            val tvdbRatingIndex = getColumnIndexOrThrow(cursor, "tvdbRating")
            val userRatingIndex = getColumnIndexOrThrow(cursor, "userRating")
            val collectedAtIndex = getColumnIndexOrThrow(cursor, "collected_at")
            val watchedAtIndex = getColumnIndexOrThrow(cursor, "watched_at")
            val watchlistAtIndex = getColumnIndexOrThrow(cursor, "watchlist_at")
            val focusAtIndex = getColumnIndexOrThrow(cursor, "focus_at")
            val playsIndex = getColumnIndexOrThrow(cursor, "plays")
            val positionIndex = getColumnIndexOrThrow(cursor, "position")
            
            // Stays null when no row matches.
            var result: EpisodeEntity? = null
            // Only the first row is read. The query has no ORDER BY, so if several rows match,
            // which one comes first is up to SQLite.
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(idIndex)
                val seasonReferenceId = cursor.getInt(seriesRefIndex)
                val seriesTvdbId = cursor.getInt(seriesTvdbIndex)
                val seriesTitle = if (cursor.isNull(seriesTitleIndex)) null else cursor.getString(seriesTitleIndex)
                val seriesOriginalTitle = if (cursor.isNull(seriesOriginalTitleIndex)) null else cursor.getString(seriesOriginalTitleIndex)
                // Integer.valueOf boxes the value into the nullable Int the entity expects.
                val seriesReleaseYear = if (cursor.isNull(seriesReleaseYearIndex)) null else Integer.valueOf(cursor.getInt(seriesReleaseYearIndex))
                val seriesId = if (cursor.isNull(seriesIdIndex)) null else Integer.valueOf(cursor.getInt(seriesIdIndex))
                val number = cursor.getInt(numberIndex)
                val absoluteNumber = if (cursor.isNull(absoluteNumberIndex)) null else Integer.valueOf(cursor.getInt(absoluteNumberIndex))
                val seasonNumber = cursor.getInt(seasonNumberIndex)
                val dvdNumber = if (cursor.isNull(dvdNumberIndex)) null else cursor.getDouble(dvdNumberIndex)
                val directors = converters.stringToList(if (cursor.isNull(directorsIndex)) null else cursor.getString(directorsIndex))
                val writers = converters.stringToList(if (cursor.isNull(writersIndex)) null else cursor.getString(writersIndex))
                val stars = converters.stringToList(if (cursor.isNull(starsIndex)) null else cursor.getString(starsIndex))
                val firstAired = cursor.getLong(firstAiredIndex)
                val lastEdit = cursor.getLong(lastEditIndex)
                val lastUpdate = cursor.getLong(lastUpdateIndex)
                
                // Ids is built even when every id column is NULL.
                val ids = Ids()
                ids.tmdbid = if (cursor.isNull(tmdbIdIndex)) null else Integer.valueOf(cursor.getInt(tmdbIdIndex))
                ids.imdbid = if (cursor.isNull(imdbIdIndex)) null else cursor.getString(imdbIdIndex)
                ids.traktid = if (cursor.isNull(traktIdIndex)) null else Integer.valueOf(cursor.getInt(traktIdIndex))
                ids.tvdbid = if (cursor.isNull(tvdbIdIndex)) null else Integer.valueOf(cursor.getInt(tvdbIdIndex))
                
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val originalTitle = if (cursor.isNull(originalTitleIndex)) null else cursor.getString(originalTitleIndex)
                val overview = if (cursor.isNull(overviewIndex)) null else cursor.getString(overviewIndex)
                val releaseDate = cursor.getLong(releaseDateIndex)
                val poster = if (cursor.isNull(posterIndex)) null else cursor.getString(posterIndex)
                val backdrop = if (cursor.isNull(backdropIndex)) null else cursor.getString(backdropIndex)
                val tagLine = if (cursor.isNull(tagLineIndex)) null else cursor.getString(tagLineIndex)
                val logo = if (cursor.isNull(logoIndex)) null else cursor.getString(logoIndex)
                val runtime = if (cursor.isNull(runtimeIndex)) null else Integer.valueOf(cursor.getInt(runtimeIndex))
                val genres = converters.stringToList(if (cursor.isNull(genresIndex)) null else cursor.getString(genresIndex))
                val certification = if (cursor.isNull(certificationIndex)) null else cursor.getString(certificationIndex)
                
                // GeneralInfo arguments follow the constructor's parameter order.
                val generalInfo = GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo, runtime, genres, certification)
                
                val rating = Rating()
                rating.tmdbVotes = if (cursor.isNull(tmdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tmdbVotesIndex))
                rating.imdbVotes = if (cursor.isNull(imdbVotesIndex)) null else Integer.valueOf(cursor.getInt(imdbVotesIndex))
                rating.traktVotes = if (cursor.isNull(traktVotesIndex)) null else Integer.valueOf(cursor.getInt(traktVotesIndex))
                rating.tvdbVotes = if (cursor.isNull(tvdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tvdbVotesIndex))
                rating.userVotes = if (cursor.isNull(userVotesIndex)) null else Integer.valueOf(cursor.getInt(userVotesIndex))
                rating.tmdbRating = if (cursor.isNull(tmdbRatingIndex)) null else cursor.getDouble(tmdbRatingIndex)
                rating.imdbRating = if (cursor.isNull(imdbRatingIndex)) null else cursor.getDouble(imdbRatingIndex)
                rating.traktRating = if (cursor.isNull(traktRatingIndex)) null else cursor.getDouble(traktRatingIndex)
                rating.tvdbRating = if (cursor.isNull(tvdbRatingIndex)) null else cursor.getDouble(tvdbRatingIndex)
                rating.userRating = if (cursor.isNull(userRatingIndex)) null else cursor.getDouble(userRatingIndex)
                
                // The four dates go back through dateConverter.toDate; plays and position are
                // copied as stored.
                val userAction = UserAction()
                userAction.collected_at = dateConverter.toDate(if (cursor.isNull(collectedAtIndex)) null else cursor.getString(collectedAtIndex))
                userAction.watched_at = dateConverter.toDate(if (cursor.isNull(watchedAtIndex)) null else cursor.getString(watchedAtIndex))
                userAction.watchlist_at = dateConverter.toDate(if (cursor.isNull(watchlistAtIndex)) null else cursor.getString(watchlistAtIndex))
                userAction.focus_at = dateConverter.toDate(if (cursor.isNull(focusAtIndex)) null else cursor.getString(focusAtIndex))
                userAction.plays = cursor.getInt(playsIndex)
                userAction.position = cursor.getLong(positionIndex)
                
                // A NULL series title in this row makes the !! throw.
                result = EpisodeEntity(
                    id, ids, generalInfo, rating, userAction, seasonReferenceId, seriesTvdbId,
                    seriesTitle!!, seriesOriginalTitle!!, seriesReleaseYear, seriesId, number,
                    absoluteNumber, seasonNumber, dvdNumber, directors, writers, stars,
                    firstAired, lastEdit, lastUpdate
                )
            }
            // Either the mapped first row or null.
            return result
        } finally {
            // Cleanup runs for both the found and the not-found path.
            cursor.close()
            statement.release()
        }
    }

    // Loads the episode of the series with the given TVDB id, or null if there is none.
    override fun findByTvdbId(seriesId: Int, episodeNumber: Int, seasonNumber: Int): EpisodeEntity? {
        // Same lookup as findByTmdbId, but keyed on the series TVDB id.
        val sql = "SELECT * FROM EpisodeEntity WHERE series_tvdb_id=? AND episode_number=? AND episode_season_number=?"
        // Three placeholders, bound in the order series id, episode number, season number.
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3)
        
        // The series id is compared with series_tvdb_id, not series_tmdb_id.
        statement.bindLong(1, seriesId.toLong())
        statement.bindLong(2, episodeNumber.toLong())
        statement.bindLong(3, seasonNumber.toLong())
        
        database.assertNotSuspendingTransaction()
        
        val cursor: Cursor = androidx.room.util.query(database, statement, false)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "_id")
            // seriesRefIndex holds the position of the season_id column.
            val seriesRefIndex = getColumnIndexOrThrow(cursor, "season_id")
            val seriesTvdbIndex = getColumnIndexOrThrow(cursor, "series_tvdb_id")
            val seriesTitleIndex = getColumnIndexOrThrow(cursor, "series_title")
            val seriesOriginalTitleIndex = getColumnIndexOrThrow(cursor, "series_originalTitle")
            val seriesReleaseYearIndex = getColumnIndexOrThrow(cursor, "series_release_year")
            // seriesIdIndex here also points at series_tmdb_id, which fills the entity's TMDB show
            // id even though the lookup used the TVDB id.
            val seriesIdIndex = getColumnIndexOrThrow(cursor, "series_tmdb_id")
            val numberIndex = getColumnIndexOrThrow(cursor, "episode_number")
            val absoluteNumberIndex = getColumnIndexOrThrow(cursor, "episode_absolute_number")
            val seasonNumberIndex = getColumnIndexOrThrow(cursor, "episode_season_number")
            val dvdNumberIndex = getColumnIndexOrThrow(cursor, "episode_dvd_number")
            val directorsIndex = getColumnIndexOrThrow(cursor, "episode_directors")
            val writersIndex = getColumnIndexOrThrow(cursor, "episode_writers")
            val starsIndex = getColumnIndexOrThrow(cursor, "episode_stars")
            val firstAiredIndex = getColumnIndexOrThrow(cursor, "episode_firstairedms")
            val lastEditIndex = getColumnIndexOrThrow(cursor, "episode_lastedit")
            val lastUpdateIndex = getColumnIndexOrThrow(cursor, "episode_lastupdate")
            val tmdbIdIndex = getColumnIndexOrThrow(cursor, "tmdbid")
            val imdbIdIndex = getColumnIndexOrThrow(cursor, "imdbid")
            val traktIdIndex = getColumnIndexOrThrow(cursor, "traktid")
            val tvdbIdIndex = getColumnIndexOrThrow(cursor, "tvdbid")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val originalTitleIndex = getColumnIndexOrThrow(cursor, "originalTitle")
            val overviewIndex = getColumnIndexOrThrow(cursor, "overview")
            val releaseDateIndex = getColumnIndexOrThrow(cursor, "releaseDate")
            val posterIndex = getColumnIndexOrThrow(cursor, "poster")
            val backdropIndex = getColumnIndexOrThrow(cursor, "backdrop")
            val tagLineIndex = getColumnIndexOrThrow(cursor, "tagLine")
            val logoIndex = getColumnIndexOrThrow(cursor, "logo")
            val runtimeIndex = getColumnIndexOrThrow(cursor, "runtime")
            val genresIndex = getColumnIndexOrThrow(cursor, "genres")
            val certificationIndex = getColumnIndexOrThrow(cursor, "certification")
            val tmdbVotesIndex = getColumnIndexOrThrow(cursor, "tmdbVotes")
            val imdbVotesIndex = getColumnIndexOrThrow(cursor, "imdbVotes")
            val traktVotesIndex = getColumnIndexOrThrow(cursor, "traktVotes")
            val tvdbVotesIndex = getColumnIndexOrThrow(cursor, "tvdbVotes")
            val userVotesIndex = getColumnIndexOrThrow(cursor, "userVotes")
            val tmdbRatingIndex = getColumnIndexOrThrow(cursor, "tmdbRating")
            val imdbRatingIndex = getColumnIndexOrThrow(cursor, "imdbRating")
            val traktRatingIndex = getColumnIndexOrThrow(cursor, "traktRating")
            val tvdbRatingIndex = getColumnIndexOrThrow(cursor, "tvdbRating")
            val userRatingIndex = getColumnIndexOrThrow(cursor, "userRating")
            val collectedAtIndex = getColumnIndexOrThrow(cursor, "collected_at")
            val watchedAtIndex = getColumnIndexOrThrow(cursor, "watched_at")
            val watchlistAtIndex = getColumnIndexOrThrow(cursor, "watchlist_at")
            val focusAtIndex = getColumnIndexOrThrow(cursor, "focus_at")
            val playsIndex = getColumnIndexOrThrow(cursor, "plays")
            val positionIndex = getColumnIndexOrThrow(cursor, "position")
            
            // Stays null when nothing matches.
            var result: EpisodeEntity? = null
            // Only the first matching row is mapped.
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(idIndex)
                val seasonReferenceId = cursor.getInt(seriesRefIndex)
                val seriesTvdbId = cursor.getInt(seriesTvdbIndex)
                val seriesTitle = if (cursor.isNull(seriesTitleIndex)) null else cursor.getString(seriesTitleIndex)
                val seriesOriginalTitle = if (cursor.isNull(seriesOriginalTitleIndex)) null else cursor.getString(seriesOriginalTitleIndex)
                val seriesReleaseYear = if (cursor.isNull(seriesReleaseYearIndex)) null else Integer.valueOf(cursor.getInt(seriesReleaseYearIndex))
                val seriesId = if (cursor.isNull(seriesIdIndex)) null else Integer.valueOf(cursor.getInt(seriesIdIndex))
                val number = cursor.getInt(numberIndex)
                val absoluteNumber = if (cursor.isNull(absoluteNumberIndex)) null else Integer.valueOf(cursor.getInt(absoluteNumberIndex))
                val seasonNumber = cursor.getInt(seasonNumberIndex)
                val dvdNumber = if (cursor.isNull(dvdNumberIndex)) null else cursor.getDouble(dvdNumberIndex)
                val directors = converters.stringToList(if (cursor.isNull(directorsIndex)) null else cursor.getString(directorsIndex))
                val writers = converters.stringToList(if (cursor.isNull(writersIndex)) null else cursor.getString(writersIndex))
                val stars = converters.stringToList(if (cursor.isNull(starsIndex)) null else cursor.getString(starsIndex))
                val firstAired = cursor.getLong(firstAiredIndex)
                val lastEdit = cursor.getLong(lastEditIndex)
                val lastUpdate = cursor.getLong(lastUpdateIndex)
                
                val ids = Ids()
                ids.tmdbid = if (cursor.isNull(tmdbIdIndex)) null else Integer.valueOf(cursor.getInt(tmdbIdIndex))
                ids.imdbid = if (cursor.isNull(imdbIdIndex)) null else cursor.getString(imdbIdIndex)
                ids.traktid = if (cursor.isNull(traktIdIndex)) null else Integer.valueOf(cursor.getInt(traktIdIndex))
                ids.tvdbid = if (cursor.isNull(tvdbIdIndex)) null else Integer.valueOf(cursor.getInt(tvdbIdIndex))
                
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val originalTitle = if (cursor.isNull(originalTitleIndex)) null else cursor.getString(originalTitleIndex)
                val overview = if (cursor.isNull(overviewIndex)) null else cursor.getString(overviewIndex)
                val releaseDate = cursor.getLong(releaseDateIndex)
                val poster = if (cursor.isNull(posterIndex)) null else cursor.getString(posterIndex)
                val backdrop = if (cursor.isNull(backdropIndex)) null else cursor.getString(backdropIndex)
                val tagLine = if (cursor.isNull(tagLineIndex)) null else cursor.getString(tagLineIndex)
                val logo = if (cursor.isNull(logoIndex)) null else cursor.getString(logoIndex)
                val runtime = if (cursor.isNull(runtimeIndex)) null else Integer.valueOf(cursor.getInt(runtimeIndex))
                val genres = converters.stringToList(if (cursor.isNull(genresIndex)) null else cursor.getString(genresIndex))
                val certification = if (cursor.isNull(certificationIndex)) null else cursor.getString(certificationIndex)
                
                val generalInfo = GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo, runtime, genres, certification)
                
                val rating = Rating()
                rating.tmdbVotes = if (cursor.isNull(tmdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tmdbVotesIndex))
                rating.imdbVotes = if (cursor.isNull(imdbVotesIndex)) null else Integer.valueOf(cursor.getInt(imdbVotesIndex))
                rating.traktVotes = if (cursor.isNull(traktVotesIndex)) null else Integer.valueOf(cursor.getInt(traktVotesIndex))
                rating.tvdbVotes = if (cursor.isNull(tvdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tvdbVotesIndex))
                rating.userVotes = if (cursor.isNull(userVotesIndex)) null else Integer.valueOf(cursor.getInt(userVotesIndex))
                rating.tmdbRating = if (cursor.isNull(tmdbRatingIndex)) null else cursor.getDouble(tmdbRatingIndex)
                rating.imdbRating = if (cursor.isNull(imdbRatingIndex)) null else cursor.getDouble(imdbRatingIndex)
                rating.traktRating = if (cursor.isNull(traktRatingIndex)) null else cursor.getDouble(traktRatingIndex)
                rating.tvdbRating = if (cursor.isNull(tvdbRatingIndex)) null else cursor.getDouble(tvdbRatingIndex)
                rating.userRating = if (cursor.isNull(userRatingIndex)) null else cursor.getDouble(userRatingIndex)
                
                val userAction = UserAction()
                userAction.collected_at = dateConverter.toDate(if (cursor.isNull(collectedAtIndex)) null else cursor.getString(collectedAtIndex))
                userAction.watched_at = dateConverter.toDate(if (cursor.isNull(watchedAtIndex)) null else cursor.getString(watchedAtIndex))
                userAction.watchlist_at = dateConverter.toDate(if (cursor.isNull(watchlistAtIndex)) null else cursor.getString(watchlistAtIndex))
                userAction.focus_at = dateConverter.toDate(if (cursor.isNull(focusAtIndex)) null else cursor.getString(focusAtIndex))
                userAction.plays = cursor.getInt(playsIndex)
                userAction.position = cursor.getLong(positionIndex)
                
                // Forces both series titles non-null with !!, so a NULL in either column throws.
                result = EpisodeEntity(
                    id, ids, generalInfo, rating, userAction, seasonReferenceId, seriesTvdbId,
                    seriesTitle!!, seriesOriginalTitle!!, seriesReleaseYear, seriesId, number,
                    absoluteNumber, seasonNumber, dvdNumber, directors, writers, stars,
                    firstAired, lastEdit, lastUpdate
                )
            }
            // The first row's entity, or null.
            return result
        } finally {
            // Cursor closed, then the pooled query released.
            cursor.close()
            statement.release()
        }
    }

  /**
   * Looks up one row by its _id and returns null when no row has it.
   */
  override fun getById(episodeId: Long): EpisodeEntity? {
    // _id is the column that the update statement's WHERE clause also keys on.
    val _sql: String = "SELECT * FROM EpisodeEntity WHERE _id=?"
    // One argument; released in the finally below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Example: getById(42) returns row 42 or null.
    _statement.bindLong(_argIndex, episodeId)
    // Room check made before opening the cursor.
    database.assertNotSuspendingTransaction()
    // Synchronous query on the calling thread.
    val _cursor: Cursor = androidx.room.util.query(database, _statement, false)
    try {
      // Column positions are found by name; an absent column throws before the row is read.
      val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "_id")
      val _cursorIndexOfSeasonId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "season_id")
      val _cursorIndexOfSeriesTvdbId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_tvdb_id")
      val _cursorIndexOfSeriesTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_title")
      val _cursorIndexOfSeriesOriginalTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_originalTitle")
      val _cursorIndexOfSeriesReleaseYear: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_release_year")
      val _cursorIndexOfSeriesTmdbId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_tmdb_id")
      val _cursorIndexOfEpisodeNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfEpisodeAbsoluteNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_absolute_number")
      val _cursorIndexOfEpisodeSeasonNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_season_number")
      val _cursorIndexOfEpisodeDvdNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_dvd_number")
      val _cursorIndexOfEpisodeDirectors: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_directors")
      val _cursorIndexOfEpisodeWriters: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_writers")
      val _cursorIndexOfEpisodeStars: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_stars")
      val _cursorIndexOfEpisodeFirstairedms: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_firstairedms")
      val _cursorIndexOfEpisodeLastedit: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_lastedit")
      val _cursorIndexOfEpisodeLastupdate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_lastupdate")
      val _cursorIndexOfTmdbid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tmdbid")
      val _cursorIndexOfImdbid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "imdbid")
      val _cursorIndexOfTraktid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "traktid")
      val _cursorIndexOfTvdbid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tvdbid")
      val _cursorIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfOriginalTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "originalTitle")
      val _cursorIndexOfOverview: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "overview")
      val _cursorIndexOfReleaseDate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "releaseDate")
      val _cursorIndexOfPoster: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "poster")
      val _cursorIndexOfBackdrop: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "backdrop")
      val _cursorIndexOfTagLine: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tagLine")
      val _cursorIndexOfLogo: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "logo")
      val _cursorIndexOfRuntime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "runtime")
      val _cursorIndexOfGenres: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "genres")
      val _cursorIndexOfCertification: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "certification")
      val _cursorIndexOfTmdbVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tmdbVotes")
      val _cursorIndexOfImdbVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "imdbVotes")
      val _cursorIndexOfTraktVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "traktVotes")
      val _cursorIndexOfTvdbVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tvdbVotes")
      val _cursorIndexOfUserVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userVotes")
      val _cursorIndexOfTmdbRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tmdbRating")
      val _cursorIndexOfImdbRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "imdbRating")
      val _cursorIndexOfTraktRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "traktRating")
      val _cursorIndexOfTvdbRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tvdbRating")
      val _cursorIndexOfUserRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userRating")
      val _cursorIndexOfCollectedAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "collected_at")
      val _cursorIndexOfWatchedAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "watched_at")
      val _cursorIndexOfWatchlistAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "watchlist_at")
      val _cursorIndexOfFocusAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "focus_at")
      val _cursorIndexOfPlays: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "plays")
      val _cursorIndexOfPosition: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "position")
      // Assigned once on each branch: the mapped row or null.
      val _result: EpisodeEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpSeasonId: Int
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
        val _tmpSeriesTvdbId: Int
        _tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
        val _tmpSeriesTitle: String?
        if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
          _tmpSeriesTitle = null
        } else {
          _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle)
        }
        val _tmpSeriesOriginalTitle: String?
        if (_cursor.isNull(_cursorIndexOfSeriesOriginalTitle)) {
          _tmpSeriesOriginalTitle = null
        } else {
          _tmpSeriesOriginalTitle = _cursor.getString(_cursorIndexOfSeriesOriginalTitle)
        }
        val _tmpSeriesReleaseYear: Int?
        if (_cursor.isNull(_cursorIndexOfSeriesReleaseYear)) {
          _tmpSeriesReleaseYear = null
        } else {
          _tmpSeriesReleaseYear = _cursor.getInt(_cursorIndexOfSeriesReleaseYear)
        }
        val _tmpSeriesTmdbId: Int?
        if (_cursor.isNull(_cursorIndexOfSeriesTmdbId)) {
          _tmpSeriesTmdbId = null
        } else {
          _tmpSeriesTmdbId = _cursor.getInt(_cursorIndexOfSeriesTmdbId)
        }
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpEpisodeAbsoluteNumber: Int?
        if (_cursor.isNull(_cursorIndexOfEpisodeAbsoluteNumber)) {
          _tmpEpisodeAbsoluteNumber = null
        } else {
          _tmpEpisodeAbsoluteNumber = _cursor.getInt(_cursorIndexOfEpisodeAbsoluteNumber)
        }
        val _tmpEpisodeSeasonNumber: Int
        _tmpEpisodeSeasonNumber = _cursor.getInt(_cursorIndexOfEpisodeSeasonNumber)
        val _tmpEpisodeDvdNumber: Double?
        if (_cursor.isNull(_cursorIndexOfEpisodeDvdNumber)) {
          _tmpEpisodeDvdNumber = null
        } else {
          _tmpEpisodeDvdNumber = _cursor.getDouble(_cursorIndexOfEpisodeDvdNumber)
        }
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeDirectors)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEpisodeDirectors)
        }
        val _tmpEpisodeDirectors: List<String>?
        _tmpEpisodeDirectors = converters.stringToList(_tmp)
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEpisodeWriters)
        }
        val _tmpEpisodeWriters: List<String>?
        _tmpEpisodeWriters = converters.stringToList(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeStars)
        }
        val _tmpEpisodeStars: List<String>?
        _tmpEpisodeStars = converters.stringToList(_tmp_2)
        val _tmpEpisodeFirstairedms: Long
        _tmpEpisodeFirstairedms = _cursor.getLong(_cursorIndexOfEpisodeFirstairedms)
        val _tmpEpisodeLastedit: Long
        _tmpEpisodeLastedit = _cursor.getLong(_cursorIndexOfEpisodeLastedit)
        val _tmpEpisodeLastupdate: Long
        _tmpEpisodeLastupdate = _cursor.getLong(_cursorIndexOfEpisodeLastupdate)
        // Ids is created up front and filled through setters, null for each NULL column.
        val _tmpEpisodeIds: Ids = Ids()
        if (_cursor.isNull(_cursorIndexOfTmdbid)) {
          _tmpEpisodeIds.tmdbid = null
        } else {
          _tmpEpisodeIds.tmdbid = _cursor.getInt(_cursorIndexOfTmdbid)
        }
        if (_cursor.isNull(_cursorIndexOfImdbid)) {
          _tmpEpisodeIds.imdbid = null
        } else {
          _tmpEpisodeIds.imdbid = _cursor.getString(_cursorIndexOfImdbid)
        }
        if (_cursor.isNull(_cursorIndexOfTraktid)) {
          _tmpEpisodeIds.traktid = null
        } else {
          _tmpEpisodeIds.traktid = _cursor.getInt(_cursorIndexOfTraktid)
        }
        if (_cursor.isNull(_cursorIndexOfTvdbid)) {
          _tmpEpisodeIds.tvdbid = null
        } else {
          _tmpEpisodeIds.tvdbid = _cursor.getInt(_cursorIndexOfTvdbid)
        }
        val _tmpInfo: GeneralInfo
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpOriginalTitle: String?
        if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
          _tmpOriginalTitle = null
        } else {
          _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle)
        }
        val _tmpOverview: String?
        if (_cursor.isNull(_cursorIndexOfOverview)) {
          _tmpOverview = null
        } else {
          _tmpOverview = _cursor.getString(_cursorIndexOfOverview)
        }
        val _tmpReleaseDate: Long
        _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate)
        val _tmpPoster: String?
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster)
        }
        val _tmpBackdrop: String?
        if (_cursor.isNull(_cursorIndexOfBackdrop)) {
          _tmpBackdrop = null
        } else {
          _tmpBackdrop = _cursor.getString(_cursorIndexOfBackdrop)
        }
        val _tmpTagLine: String?
        if (_cursor.isNull(_cursorIndexOfTagLine)) {
          _tmpTagLine = null
        } else {
          _tmpTagLine = _cursor.getString(_cursorIndexOfTagLine)
        }
        val _tmpLogo: String?
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo)
        }
        val _tmpRuntime: Int?
        if (_cursor.isNull(_cursorIndexOfRuntime)) {
          _tmpRuntime = null
        } else {
          _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
        }
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfGenres)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGenres)
        }
        val _tmpGenres: List<String>?
        _tmpGenres = converters.stringToList(_tmp_3)
        val _tmpCertification: String?
        if (_cursor.isNull(_cursorIndexOfCertification)) {
          _tmpCertification = null
        } else {
          _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
        }
        // GeneralInfo arguments are in constructor order.
        _tmpInfo = GeneralInfo(_tmpTitle,_tmpOriginalTitle,_tmpOverview,_tmpReleaseDate,_tmpPoster,_tmpBackdrop,_tmpTagLine,_tmpLogo,_tmpRuntime,_tmpGenres,_tmpCertification)
        val _tmpRating: Rating
        val _tmpTmdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
          _tmpTmdbVotes = null
        } else {
          _tmpTmdbVotes = _cursor.getInt(_cursorIndexOfTmdbVotes)
        }
        val _tmpImdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
          _tmpImdbVotes = null
        } else {
          _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
        }
        val _tmpTraktVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
          _tmpTraktVotes = null
        } else {
          _tmpTraktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
        }
        val _tmpTvdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
          _tmpTvdbVotes = null
        } else {
          _tmpTvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
        }
        val _tmpUserVotes: Int?
        if (_cursor.isNull(_cursorIndexOfUserVotes)) {
          _tmpUserVotes = null
        } else {
          _tmpUserVotes = _cursor.getInt(_cursorIndexOfUserVotes)
        }
        val _tmpTmdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
          _tmpTmdbRating = null
        } else {
          _tmpTmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
        }
        val _tmpImdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
          _tmpImdbRating = null
        } else {
          _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
        }
        val _tmpTraktRating: Double?
        if (_cursor.isNull(_cursorIndexOfTraktRating)) {
          _tmpTraktRating = null
        } else {
          _tmpTraktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
        }
        val _tmpTvdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
          _tmpTvdbRating = null
        } else {
          _tmpTvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
        }
        val _tmpUserRating: Double?
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating)
        }
        // Rating is filled after all ten values have been read.
        _tmpRating = Rating()
        _tmpRating.tmdbVotes = _tmpTmdbVotes
        _tmpRating.imdbVotes = _tmpImdbVotes
        _tmpRating.traktVotes = _tmpTraktVotes
        _tmpRating.tvdbVotes = _tmpTvdbVotes
        _tmpRating.userVotes = _tmpUserVotes
        _tmpRating.tmdbRating = _tmpTmdbRating
        _tmpRating.imdbRating = _tmpImdbRating
        _tmpRating.traktRating = _tmpTraktRating
        _tmpRating.tvdbRating = _tmpTvdbRating
        _tmpRating.userRating = _tmpUserRating
        val _tmpUserActions: UserAction
        val _tmpCollected_at: String?
        if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
          _tmpCollected_at = null
        } else {
          _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt)
        }
        // Dates here go through __dateConverter.parseDate, the second DateConverter instance,
        // instead of dateConverter.toDate.
        val _tmpCollected_at_1 = __dateConverter.parseDate(_tmpCollected_at)
        val _tmpWatched_at: String?
        if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
          _tmpWatched_at = null
        } else {
          _tmpWatched_at = _cursor.getString(_cursorIndexOfWatchedAt)
        }
        val _tmpWatched_at_1 = __dateConverter.parseDate(_tmpWatched_at)
        val _tmpWatchlist_at: String?
        if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
          _tmpWatchlist_at = null
        } else {
          _tmpWatchlist_at = _cursor.getString(_cursorIndexOfWatchlistAt)
        }
        val _tmpWatchlist_at_1 = __dateConverter.parseDate(_tmpWatchlist_at)
        val _tmpFocus_at: String?
        if (_cursor.isNull(_cursorIndexOfFocusAt)) {
          _tmpFocus_at = null
        } else {
          _tmpFocus_at = _cursor.getString(_cursorIndexOfFocusAt)
        }
        val _tmpFocus_at_1 = __dateConverter.parseDate(_tmpFocus_at)
        val _tmpPlays: Int
        _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
        val _tmpPosition: Long
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
        // UserAction receives the parsed dates plus plays and position.
        _tmpUserActions = UserAction()
        _tmpUserActions.collected_at = _tmpCollected_at_1
        _tmpUserActions.watched_at = _tmpWatched_at_1
        _tmpUserActions.watchlist_at = _tmpWatchlist_at_1
        _tmpUserActions.focus_at = _tmpFocus_at_1
        _tmpUserActions.plays = _tmpPlays
        _tmpUserActions.position = _tmpPosition
        // Throws NullPointerException if this row stores NULL in either series title column.
        _result = EpisodeEntity(_tmpId,_tmpEpisodeIds,_tmpInfo,_tmpRating,_tmpUserActions,_tmpSeasonId,_tmpSeriesTvdbId,_tmpSeriesTitle!!,_tmpSeriesOriginalTitle!!,_tmpSeriesReleaseYear,_tmpSeriesTmdbId,_tmpEpisodeNumber,_tmpEpisodeAbsoluteNumber,_tmpEpisodeSeasonNumber,_tmpEpisodeDvdNumber,_tmpEpisodeDirectors,_tmpEpisodeWriters,_tmpEpisodeStars,_tmpEpisodeFirstairedms,_tmpEpisodeLastedit,_tmpEpisodeLastupdate)
      } else {
        // No row with that _id.
        _result = null
      }
      return _result
    } finally {
      // Cursor closed and statement released, whether the row was found or not.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Inserts or replaces one episode and returns the rowid SQLite reports for it.
   */
  override fun insert(episode: EpisodeEntity): Long {
    // Blocking write; Room first checks the suspending-transaction context.
    database.assertNotSuspendingTransaction()
    // The insert runs in its own transaction.
    database.beginTransaction()
    try {
      // The insertion adapter binds the entity through its bind and executes INSERT OR REPLACE.
      val _result: Long = insertionAdapter.insertAndReturnId(episode)
      // Marked successful only after the insert returns; a thrown exception skips this, so
      // endTransaction rolls the write back.
      database.setTransactionSuccessful()
      // The rowid. For a new row added with _id 0, this is the id SQLite assigned.
      return _result
    } finally {
      // Ends the transaction on both paths, committing only when it was marked successful.
      database.endTransaction()
    }
  }

  /**
   * Writes every column of the entity to the row with the same _id and returns how many rows
   * changed.
   */
  override fun update(episodeEntity: EpisodeEntity): Int {
    database.assertNotSuspendingTransaction()
    // One transaction per update, rolled back if handle throws.
    database.beginTransaction()
    try {
      // handle returns the changed-row count: 1 when the row exists, 0 when it does not.
      val _total: Int = updateAdapter.handle(episodeEntity) +
          0
      // Reached only when handle returned normally.
      database.setTransactionSuccessful()
      return _total
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran.
      database.endTransaction()
    }
  }

  /**
   * Flow form of findByIds. The query is re-run whenever Room reports a change to EpisodeEntity.
   */
  override fun observeByIds(ids: Ids): Flow<EpisodeEntity> {
    // Uses the Ids that ids.safe() returns, as findByIds does.
    val _ids: Ids = ids.safe()
    // Delegates to the four-argument overload, which builds the same matchingQuery as findByIds.
    return observeByIds(_ids.tmdbid, _ids.imdbid, _ids.traktid, _ids.tvdbid)
  }

  /**
   * Returns one episode of the series with this TVDB id: the one whose watched_at sorts last as
   * text.
   */
  override fun findByTvdbId(tvdb_id: Int): EpisodeEntity? {
    // In SQLite, NULL sorts below any value, so DESC puts never-watched episodes after watched
    // ones; a series with no watched episode still returns one of its rows.
    val _sql: String = "SELECT * FROM EpisodeEntity WHERE series_tvdb_id=? ORDER BY watched_at DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Example: findByTvdbId(9) binds 9 and compares it with series_tvdb_id.
    _statement.bindLong(_argIndex, tvdb_id.toLong())
    database.assertNotSuspendingTransaction()
    // Blocking query on the calling thread, run after Room's transaction check.
    val _cursor: Cursor = androidx.room.util.query(database, _statement, false)
    try {
      // Column positions are looked up by name, once.
      val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "_id")
      val _cursorIndexOfSeasonId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "season_id")
      val _cursorIndexOfSeriesTvdbId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_tvdb_id")
      val _cursorIndexOfSeriesTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_title")
      val _cursorIndexOfSeriesOriginalTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_originalTitle")
      val _cursorIndexOfSeriesReleaseYear: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_release_year")
      val _cursorIndexOfSeriesTmdbId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_tmdb_id")
      val _cursorIndexOfEpisodeNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfEpisodeAbsoluteNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_absolute_number")
      val _cursorIndexOfEpisodeSeasonNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_season_number")
      val _cursorIndexOfEpisodeDvdNumber: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_dvd_number")
      val _cursorIndexOfEpisodeDirectors: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_directors")
      val _cursorIndexOfEpisodeWriters: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_writers")
      val _cursorIndexOfEpisodeStars: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_stars")
      val _cursorIndexOfEpisodeFirstairedms: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_firstairedms")
      val _cursorIndexOfEpisodeLastedit: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_lastedit")
      val _cursorIndexOfEpisodeLastupdate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "episode_lastupdate")
      val _cursorIndexOfTmdbid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tmdbid")
      val _cursorIndexOfImdbid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "imdbid")
      val _cursorIndexOfTraktid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "traktid")
      val _cursorIndexOfTvdbid: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tvdbid")
      val _cursorIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfOriginalTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "originalTitle")
      val _cursorIndexOfOverview: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "overview")
      val _cursorIndexOfReleaseDate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "releaseDate")
      val _cursorIndexOfPoster: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "poster")
      val _cursorIndexOfBackdrop: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "backdrop")
      val _cursorIndexOfTagLine: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tagLine")
      val _cursorIndexOfLogo: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "logo")
      val _cursorIndexOfRuntime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "runtime")
      val _cursorIndexOfGenres: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "genres")
      val _cursorIndexOfCertification: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "certification")
      val _cursorIndexOfTmdbVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tmdbVotes")
      val _cursorIndexOfImdbVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "imdbVotes")
      val _cursorIndexOfTraktVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "traktVotes")
      val _cursorIndexOfTvdbVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tvdbVotes")
      val _cursorIndexOfUserVotes: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userVotes")
      val _cursorIndexOfTmdbRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tmdbRating")
      val _cursorIndexOfImdbRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "imdbRating")
      val _cursorIndexOfTraktRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "traktRating")
      val _cursorIndexOfTvdbRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tvdbRating")
      val _cursorIndexOfUserRating: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userRating")
      val _cursorIndexOfCollectedAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "collected_at")
      val _cursorIndexOfWatchedAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "watched_at")
      val _cursorIndexOfWatchlistAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "watchlist_at")
      val _cursorIndexOfFocusAt: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "focus_at")
      val _cursorIndexOfPlays: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "plays")
      val _cursorIndexOfPosition: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "position")
      // Set to the mapped first row, or null when the series has no episodes.
      val _result: EpisodeEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpSeasonId: Int
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
        val _tmpSeriesTvdbId: Int
        _tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
        val _tmpSeriesTitle: String?
        if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
          _tmpSeriesTitle = null
        } else {
          _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle)
        }
        val _tmpSeriesOriginalTitle: String?
        if (_cursor.isNull(_cursorIndexOfSeriesOriginalTitle)) {
          _tmpSeriesOriginalTitle = null
        } else {
          _tmpSeriesOriginalTitle = _cursor.getString(_cursorIndexOfSeriesOriginalTitle)
        }
        val _tmpSeriesReleaseYear: Int?
        if (_cursor.isNull(_cursorIndexOfSeriesReleaseYear)) {
          _tmpSeriesReleaseYear = null
        } else {
          _tmpSeriesReleaseYear = _cursor.getInt(_cursorIndexOfSeriesReleaseYear)
        }
        val _tmpSeriesTmdbId: Int?
        if (_cursor.isNull(_cursorIndexOfSeriesTmdbId)) {
          _tmpSeriesTmdbId = null
        } else {
          _tmpSeriesTmdbId = _cursor.getInt(_cursorIndexOfSeriesTmdbId)
        }
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpEpisodeAbsoluteNumber: Int?
        if (_cursor.isNull(_cursorIndexOfEpisodeAbsoluteNumber)) {
          _tmpEpisodeAbsoluteNumber = null
        } else {
          _tmpEpisodeAbsoluteNumber = _cursor.getInt(_cursorIndexOfEpisodeAbsoluteNumber)
        }
        val _tmpEpisodeSeasonNumber: Int
        _tmpEpisodeSeasonNumber = _cursor.getInt(_cursorIndexOfEpisodeSeasonNumber)
        val _tmpEpisodeDvdNumber: Double?
        if (_cursor.isNull(_cursorIndexOfEpisodeDvdNumber)) {
          _tmpEpisodeDvdNumber = null
        } else {
          _tmpEpisodeDvdNumber = _cursor.getDouble(_cursorIndexOfEpisodeDvdNumber)
        }
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeDirectors)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEpisodeDirectors)
        }
        val _tmpEpisodeDirectors: List<String>?
        _tmpEpisodeDirectors = converters.stringToList(_tmp)
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEpisodeWriters)
        }
        val _tmpEpisodeWriters: List<String>?
        _tmpEpisodeWriters = converters.stringToList(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeStars)
        }
        val _tmpEpisodeStars: List<String>?
        _tmpEpisodeStars = converters.stringToList(_tmp_2)
        val _tmpEpisodeFirstairedms: Long
        _tmpEpisodeFirstairedms = _cursor.getLong(_cursorIndexOfEpisodeFirstairedms)
        val _tmpEpisodeLastedit: Long
        _tmpEpisodeLastedit = _cursor.getLong(_cursorIndexOfEpisodeLastedit)
        val _tmpEpisodeLastupdate: Long
        _tmpEpisodeLastupdate = _cursor.getLong(_cursorIndexOfEpisodeLastupdate)
        // Ids is filled field by field, each null for a NULL column.
        val _tmpEpisodeIds: Ids = Ids()
        if (_cursor.isNull(_cursorIndexOfTmdbid)) {
          _tmpEpisodeIds.tmdbid = null
        } else {
          _tmpEpisodeIds.tmdbid = _cursor.getInt(_cursorIndexOfTmdbid)
        }
        if (_cursor.isNull(_cursorIndexOfImdbid)) {
          _tmpEpisodeIds.imdbid = null
        } else {
          _tmpEpisodeIds.imdbid = _cursor.getString(_cursorIndexOfImdbid)
        }
        if (_cursor.isNull(_cursorIndexOfTraktid)) {
          _tmpEpisodeIds.traktid = null
        } else {
          _tmpEpisodeIds.traktid = _cursor.getInt(_cursorIndexOfTraktid)
        }
        if (_cursor.isNull(_cursorIndexOfTvdbid)) {
          _tmpEpisodeIds.tvdbid = null
        } else {
          _tmpEpisodeIds.tvdbid = _cursor.getInt(_cursorIndexOfTvdbid)
        }
        val _tmpInfo: GeneralInfo
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpOriginalTitle: String?
        if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
          _tmpOriginalTitle = null
        } else {
          _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle)
        }
        val _tmpOverview: String?
        if (_cursor.isNull(_cursorIndexOfOverview)) {
          _tmpOverview = null
        } else {
          _tmpOverview = _cursor.getString(_cursorIndexOfOverview)
        }
        val _tmpReleaseDate: Long
        _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate)
        val _tmpPoster: String?
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster)
        }
        val _tmpBackdrop: String?
        if (_cursor.isNull(_cursorIndexOfBackdrop)) {
          _tmpBackdrop = null
        } else {
          _tmpBackdrop = _cursor.getString(_cursorIndexOfBackdrop)
        }
        val _tmpTagLine: String?
        if (_cursor.isNull(_cursorIndexOfTagLine)) {
          _tmpTagLine = null
        } else {
          _tmpTagLine = _cursor.getString(_cursorIndexOfTagLine)
        }
        val _tmpLogo: String?
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo)
        }
        val _tmpRuntime: Int?
        if (_cursor.isNull(_cursorIndexOfRuntime)) {
          _tmpRuntime = null
        } else {
          _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
        }
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfGenres)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGenres)
        }
        val _tmpGenres: List<String>?
        _tmpGenres = converters.stringToList(_tmp_3)
        val _tmpCertification: String?
        if (_cursor.isNull(_cursorIndexOfCertification)) {
          _tmpCertification = null
        } else {
          _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
        }
        _tmpInfo = GeneralInfo(_tmpTitle,_tmpOriginalTitle,_tmpOverview,_tmpReleaseDate,_tmpPoster,_tmpBackdrop,_tmpTagLine,_tmpLogo,_tmpRuntime,_tmpGenres,_tmpCertification)
        val _tmpRating: Rating
        val _tmpTmdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
          _tmpTmdbVotes = null
        } else {
          _tmpTmdbVotes = _cursor.getInt(_cursorIndexOfTmdbVotes)
        }
        val _tmpImdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
          _tmpImdbVotes = null
        } else {
          _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
        }
        val _tmpTraktVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
          _tmpTraktVotes = null
        } else {
          _tmpTraktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
        }
        val _tmpTvdbVotes: Int?
        if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
          _tmpTvdbVotes = null
        } else {
          _tmpTvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
        }
        val _tmpUserVotes: Int?
        if (_cursor.isNull(_cursorIndexOfUserVotes)) {
          _tmpUserVotes = null
        } else {
          _tmpUserVotes = _cursor.getInt(_cursorIndexOfUserVotes)
        }
        val _tmpTmdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
          _tmpTmdbRating = null
        } else {
          _tmpTmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
        }
        val _tmpImdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
          _tmpImdbRating = null
        } else {
          _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
        }
        val _tmpTraktRating: Double?
        if (_cursor.isNull(_cursorIndexOfTraktRating)) {
          _tmpTraktRating = null
        } else {
          _tmpTraktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
        }
        val _tmpTvdbRating: Double?
        if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
          _tmpTvdbRating = null
        } else {
          _tmpTvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
        }
        val _tmpUserRating: Double?
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating)
        }
        _tmpRating = Rating()
        _tmpRating.tmdbVotes = _tmpTmdbVotes
        _tmpRating.imdbVotes = _tmpImdbVotes
        _tmpRating.traktVotes = _tmpTraktVotes
        _tmpRating.tvdbVotes = _tmpTvdbVotes
        _tmpRating.userVotes = _tmpUserVotes
        _tmpRating.tmdbRating = _tmpTmdbRating
        _tmpRating.imdbRating = _tmpImdbRating
        _tmpRating.traktRating = _tmpTraktRating
        _tmpRating.tvdbRating = _tmpTvdbRating
        _tmpRating.userRating = _tmpUserRating
        val _tmpUserActions: UserAction
        val _tmpCollected_at: String?
        if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
          _tmpCollected_at = null
        } else {
          _tmpCollected_at = _cursor.getString(_cursorIndexOfCollectedAt)
        }
        // Dates are parsed through __dateConverter.parseDate, as getById does.
        val _tmpCollected_at_1 = __dateConverter.parseDate(_tmpCollected_at)
        val _tmpWatched_at: String?
        if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
          _tmpWatched_at = null
        } else {
          _tmpWatched_at = _cursor.getString(_cursorIndexOfWatchedAt)
        }
        val _tmpWatched_at_1 = __dateConverter.parseDate(_tmpWatched_at)
        val _tmpWatchlist_at: String?
        if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
          _tmpWatchlist_at = null
        } else {
          _tmpWatchlist_at = _cursor.getString(_cursorIndexOfWatchlistAt)
        }
        val _tmpWatchlist_at_1 = __dateConverter.parseDate(_tmpWatchlist_at)
        val _tmpFocus_at: String?
        if (_cursor.isNull(_cursorIndexOfFocusAt)) {
          _tmpFocus_at = null
        } else {
          _tmpFocus_at = _cursor.getString(_cursorIndexOfFocusAt)
        }
        val _tmpFocus_at_1 = __dateConverter.parseDate(_tmpFocus_at)
        val _tmpPlays: Int
        _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
        val _tmpPosition: Long
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
        // UserAction receives the parsed dates plus plays and position.
        _tmpUserActions = UserAction()
        _tmpUserActions.collected_at = _tmpCollected_at_1
        _tmpUserActions.watched_at = _tmpWatched_at_1
        _tmpUserActions.watchlist_at = _tmpWatchlist_at_1
        _tmpUserActions.focus_at = _tmpFocus_at_1
        _tmpUserActions.plays = _tmpPlays
        _tmpUserActions.position = _tmpPosition
        // A NULL series title in the row makes the !! throw.
        _result = EpisodeEntity(_tmpId,_tmpEpisodeIds,_tmpInfo,_tmpRating,_tmpUserActions,_tmpSeasonId,_tmpSeriesTvdbId,_tmpSeriesTitle!!,_tmpSeriesOriginalTitle!!,_tmpSeriesReleaseYear,_tmpSeriesTmdbId,_tmpEpisodeNumber,_tmpEpisodeAbsoluteNumber,_tmpEpisodeSeasonNumber,_tmpEpisodeDvdNumber,_tmpEpisodeDirectors,_tmpEpisodeWriters,_tmpEpisodeStars,_tmpEpisodeFirstairedms,_tmpEpisodeLastedit,_tmpEpisodeLastupdate)
      } else {
        // No episode stored for this series.
        _result = null
      }
      // The first row in watched_at DESC order, or null.
      return _result
    } finally {
      // Cursor closed and pooled statement released on every exit from the try block.
      _cursor.close()
      _statement.release()
    }
  }
}
