/*
 * Stores and loads MovieEntity objects in the MovieEntity table through Room's low-level statement
 * and cursor API, all against the single RoomDatabase passed in. Writes go through two adapters
 * that flatten the entity's id, general, rating and user-action groups into 32 positional
 * parameters in a fixed column order. insert, update and upsertMovie wrap those writes in
 * transactions. Reads take a pooled RoomSQLiteQuery, bind its arguments, and rebuild the nested
 * entity from cursor columns looked up by name, converting genres with queryUtil and the four
 * action dates with dateConverter. The id lookups come in a one-shot form and a Flow form built on
 * the same SQL, and the five paged list queries all end in readMovies.
 */
package app.episodes

import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

import converters.DateConverter

import kotlinx.coroutines.flow.Flow

import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

import androidx.room.util.getColumnIndexOrThrow

/**
 * Every adapter, query and transaction below runs against this one database instance. The column
 * names the readers look up must match the names the two adapters write, since both sides are
 * written by hand here.
 */
class MovieDaoImpl(
    @JvmField val database: androidx.room.RoomDatabase
) : MovieDao {
    /**
     * Converter for the genres column. listToString flattens GeneralInfo.genres into one string
     * for parameter 15 on insert and update, and stringToList turns the stored text back into a
     * list on every read path. The stored format is whatever this object produces, so both
     * directions have to keep working as a pair.
     */
    @JvmField val queryUtil = com.domain.persistence.Converters()

    /**
     * Turns the four user-action timestamps into strings for parameters 27 to 30 and back into
     * dates when reading. When fromDate returns null the column is written as SQL NULL, which is
     * what the IS NOT NULL filters of the paged queries test.
     */
    @JvmField
    val dateConverter: DateConverter =
        DateConverter()

    /**
     * Statement behind insert. Its bind method fills the parameters in exactly the order of the
     * column list in createQuery, so adding or moving a column means changing the SQL text and the
     * parameter numbers together, here, in updateAdapter and in each cursor reader.
     */
    val insertAdapter =
        object : androidx.room.EntityInsertionAdapter<MovieEntity>(database) {
            // INSERT OR REPLACE means a row that clashes on a unique or primary key is removed and
            // replaced instead of raising an error. nullif(?, 0) turns an _id of 0 into NULL, so
            // an entity whose _id is 0 is never written with the literal id 0; SQLite is handed
            // NULL instead.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `MovieEntity` (`_id`,`tmdbid`,`imdbid`,`traktid`,`tvdbid`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`,`tmdbVotes`,`imdbVotes`,`traktVotes`,`tvdbVotes`,`userVotes`,`tmdbRating`,`imdbRating`,`traktRating`,`tvdbRating`,`userRating`,`collected_at`,`watched_at`,`watchlist_at`,`focus_at`,`plays`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter numbers are 1-based and follow the column list. Each embedded group is
            // either bound field by field or, when the group itself is null, every one of its
            // columns gets bindNull, so all 32 slots are set on every call and none keeps a value
            // from an earlier entity.
            override fun bind(
                statement: SqliteStatement,
                entity: MovieEntity
            ) {
                // _id is a non-null Long and goes straight into slot 1; the nullif in the SQL is
                // what maps 0 to NULL.
                statement.bindLong(
                    1,
                    entity._id
                )
                // Slots 2 to 5 hold the external ids. tmdbid, traktid and tvdbid are Ints widened
                // to Long, and imdbid is the only one stored as text.
                val ids = entity.ids
                if (ids != null) {
                    // Each nullable field is tested before binding because bindLong and bindString
                    // take non-null values; the null branch writes SQL NULL instead.
                    if (ids.tmdbid == null) {
                        statement.bindNull(2)
                    } else {
                        // toLong widens without loss, so a tmdbid of 550 is stored as the integer
                        // 550 and reads back through getInt unchanged.
                        statement.bindLong(
                            2,
                            ids.tmdbid!!.toLong()
                        )
                    }
                    if (ids.imdbid == null) {
                        statement.bindNull(3)
                    } else {
                        // imdbid is bound with bindString, so the lookups compare it as text.
                        statement.bindString(
                            3,
                            ids.imdbid!!
                        )
                    }
                    if (ids.traktid == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(
                            4,
                            ids.traktid!!.toLong()
                        )
                    }
                    if (ids.tvdbid == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(
                            5,
                            ids.tvdbid!!.toLong()
                        )
                    }
                } else {
                    // With no Ids group all four id columns are NULL. Such a row can never be
                    // found by findMatching, because each of its clauses needs a column value
                    // equal to a non-null argument.
                    statement.bindNull(2); statement.bindNull(3); statement.bindNull(4); statement.bindNull(5)
                }
                // Slots 6 to 16 carry the GeneralInfo fields in the same order as its constructor
                // arguments on the read side; only genres passes through a converter first.
                val general = entity.general
                if (general != null) {
                    if (general.title == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(
                            6,
                            general.title!!
                        )
                    }
                    if (general.originalTitle == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(
                            7,
                            general.originalTitle!!
                        )
                    }
                    if (general.overview == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(
                            8,
                            general.overview!!
                        )
                    }
                    // releaseDate is a non-null Long, so slot 9 has no null branch here; it only
                    // becomes NULL when the whole general group is missing.
                    statement.bindLong(
                        9,
                        general.releaseDate
                    )
                    if (general.poster == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(
                            10,
                            general.poster!!
                        )
                    }
                    if (general.backdrop == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(
                            11,
                            general.backdrop!!
                        )
                    }
                    if (general.tagLine == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(
                            12,
                            general.tagLine!!
                        )
                    }
                    if (general.logo == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindString(
                            13,
                            general.logo!!
                        )
                    }
                    // runtime is a nullable Int widened to Long for slot 14.
                    if (general.runtime == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(
                            14,
                            general.runtime!!.toLong()
                        )
                    }
                    // Genres are stored as a single string. When listToString returns null the
                    // column gets NULL, and on read that null is handed back to stringToList.
                    val _tmp: String? =
                        queryUtil.listToString(
                            general.genres
                        )
                    if (_tmp == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindString(
                            15,
                            _tmp
                        )
                    }
                    // certification is plain text in slot 16, the last of the general group.
                    if (general.certification == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindString(
                            16,
                            general.certification!!
                        )
                    }
                } else {
                    // With no GeneralInfo all eleven slots 6 to 16 are NULL, releaseDate included.
                    // The readers fetch releaseDate with getLong and no isNull check, so such a
                    // row does not read back with a null general group or a null date.
                    statement.bindNull(6); statement.bindNull(7); statement.bindNull(8); statement.bindNull(9)
                    statement.bindNull(10); statement.bindNull(11); statement.bindNull(12); statement.bindNull(13)
                    statement.bindNull(14)
                    statement.bindNull(15)
                    statement.bindNull(16)
                }
                // Slots 17 to 21 are vote counts bound as integers; slots 22 to 26 are ratings
                // bound as doubles.
                val rating = entity.rating
                if (rating != null) {
                    if (rating.tmdbVotes == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindLong(
                            17,
                            rating.tmdbVotes!!.toLong()
                        )
                    }
                    if (rating.imdbVotes == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindLong(
                            18,
                            rating.imdbVotes!!.toLong()
                        )
                    }
                    if (rating.traktVotes == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindLong(
                            19,
                            rating.traktVotes!!.toLong()
                        )
                    }
                    if (rating.tvdbVotes == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindLong(
                            20,
                            rating.tvdbVotes!!.toLong()
                        )
                    }
                    if (rating.userVotes == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindLong(
                            21,
                            rating.userVotes!!.toLong()
                        )
                    }
                    // Ratings keep their Double value; a tmdbRating of 7.3 goes into slot 22 as a
                    // REAL and comes back through getDouble.
                    if (rating.tmdbRating == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindDouble(
                            22,
                            rating.tmdbRating!!
                        )
                    }
                    if (rating.imdbRating == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindDouble(
                            23,
                            rating.imdbRating!!
                        )
                    }
                    if (rating.traktRating == null) {
                        statement.bindNull(24)
                    } else {
                        statement.bindDouble(
                            24,
                            rating.traktRating!!
                        )
                    }
                    if (rating.tvdbRating == null) {
                        statement.bindNull(25)
                    } else {
                        statement.bindDouble(
                            25,
                            rating.tvdbRating!!
                        )
                    }
                    // userRating closes the rating group at slot 26.
                    if (rating.userRating == null) {
                        statement.bindNull(26)
                    } else {
                        statement.bindDouble(
                            26,
                            rating.userRating!!
                        )
                    }
                } else {
                    // A null Rating blanks all ten vote and rating columns at once.
                    statement.bindNull(17); statement.bindNull(18); statement.bindNull(19); statement.bindNull(20)
                    statement.bindNull(21); statement.bindNull(22); statement.bindNull(23); statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                }
                // Slots 27 to 32 hold the user-action data. The four dates pass through
                // dateConverter and are stored as strings, while plays and position are plain
                // integers.
                val userAction = entity.userAction
                if (userAction != null) {
                    // collected_at decides membership in recentlyCollectedMovies and
                    // collectedMoviesByTitle: a NULL here drops the row from both lists.
                    val _tmp_1: String? =
                        dateConverter.fromDate(
                            userAction.collected_at
                        )
                    if (_tmp_1 == null) {
                        statement.bindNull(27)
                    } else {
                        statement.bindString(
                            27,
                            _tmp_1
                        )
                    }
                    // watched_at decides membership in recentlyWatchedMovies and
                    // watchedMoviesByTitle, and its stored text is the sort key of the former.
                    val _tmp_2: String? =
                        dateConverter.fromDate(
                            userAction.watched_at
                        )
                    if (_tmp_2 == null) {
                        statement.bindNull(28)
                    } else {
                        statement.bindString(
                            28,
                            _tmp_2
                        )
                    }
                    // watchlist_at decides membership in recentlyWatchListedMovies and
                    // watchListMoviesByTitle.
                    val _tmp_3: String? =
                        dateConverter.fromDate(
                            userAction.watchlist_at
                        )
                    if (_tmp_3 == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindString(
                            29,
                            _tmp_3
                        )
                    }
                    // focus_at is stored the same way, but no query in this class filters or sorts
                    // on it.
                    val _tmp_4: String? =
                        dateConverter.fromDate(
                            userAction.focus_at
                        )
                    if (_tmp_4 == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindString(
                            30,
                            _tmp_4
                        )
                    }
                    // plays is a non-null Int, so slot 31 has no null branch and is only NULL when
                    // the whole UserAction is missing.
                    statement.bindLong(
                        31,
                        userAction.plays.toLong()
                    )
                    // position is a non-null Long bound directly into slot 32.
                    statement.bindLong(
                        32,
                        userAction.position
                    )
                } else {
                    // Without a UserAction every date column is NULL, so the row shows up in none
                    // of the paged lists.
                    statement.bindNull(27); statement.bindNull(28); statement.bindNull(29); statement.bindNull(30)
                    statement.bindNull(31)
                    statement.bindNull(32)
                }
            }
        }

    init {
        MovieDeleteAdapter(database)
    }

    /**
     * Statement behind update. It sets all 32 columns with the same slot layout as insertAdapter
     * and adds a 33rd slot for the WHERE clause, so the row is found by the entity's own _id.
     */
    val updateAdapter =
        object : androidx.room.EntityDeletionOrUpdateAdapter<MovieEntity>(database) {
            // UPDATE OR REPLACE lets a clash on a unique key with another row be resolved by
            // removing that other row instead of failing. Unlike the insert SQL, _id here is bound
            // as is with no nullif, so an entity with _id 0 only matches a row whose _id really is
            // 0.
            override fun createQuery(): String =
                "UPDATE OR REPLACE `MovieEntity` SET `_id` = ?,`tmdbid` = ?,`imdbid` = ?,`traktid` = ?,`tvdbid` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ?,`tmdbVotes` = ?,`imdbVotes` = ?,`traktVotes` = ?,`tvdbVotes` = ?,`userVotes` = ?,`tmdbRating` = ?,`imdbRating` = ?,`traktRating` = ?,`tvdbRating` = ?,`userRating` = ?,`collected_at` = ?,`watched_at` = ?,`watchlist_at` = ?,`focus_at` = ?,`plays` = ?,`position` = ? WHERE `_id` = ?"

            // Slots 1 to 32 repeat the insert binding line for line; a change to one bind method
            // has to be made in the other, or the two writes will store fields in different
            // columns.
            override fun bind(
                statement: SqliteStatement,
                entity: MovieEntity
            ) {
                // Slot 1 writes _id back into itself; together with slot 33 it keeps the row at
                // the same id.
                statement.bindLong(
                    1,
                    entity._id
                )
                // Ids go into slots 2 to 5, text for imdbid and integers for the rest, exactly as
                // on insert.
                val ids = entity.ids
                if (ids != null) {
                    if (ids.tmdbid == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(
                            2,
                            ids.tmdbid!!.toLong()
                        )
                    }
                    if (ids.imdbid == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(
                            3,
                            ids.imdbid!!
                        )
                    }
                    if (ids.traktid == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(
                            4,
                            ids.traktid!!.toLong()
                        )
                    }
                    if (ids.tvdbid == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(
                            5,
                            ids.tvdbid!!.toLong()
                        )
                    }
                } else {
                    // A missing Ids group clears all four id columns of the existing row, so an
                    // update can make a stored movie unreachable through findByIds.
                    statement.bindNull(2); statement.bindNull(3); statement.bindNull(4); statement.bindNull(5)
                }
                // General fields occupy slots 6 to 16 with genres converted by queryUtil, matching
                // insertAdapter.
                val general = entity.general
                if (general != null) {
                    if (general.title == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(
                            6,
                            general.title!!
                        )
                    }
                    if (general.originalTitle == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(
                            7,
                            general.originalTitle!!
                        )
                    }
                    if (general.overview == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(
                            8,
                            general.overview!!
                        )
                    }
                    // releaseDate again has no null branch while the group is present.
                    statement.bindLong(
                        9,
                        general.releaseDate
                    )
                    if (general.poster == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(
                            10,
                            general.poster!!
                        )
                    }
                    if (general.backdrop == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(
                            11,
                            general.backdrop!!
                        )
                    }
                    if (general.tagLine == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(
                            12,
                            general.tagLine!!
                        )
                    }
                    if (general.logo == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindString(
                            13,
                            general.logo!!
                        )
                    }
                    if (general.runtime == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(
                            14,
                            general.runtime!!.toLong()
                        )
                    }
                    // The same listToString conversion as on insert, so the stored genres format
                    // is identical whichever write produced the row.
                    val _tmp: String? =
                        queryUtil.listToString(
                            general.genres
                        )
                    if (_tmp == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindString(
                            15,
                            _tmp
                        )
                    }
                    if (general.certification == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindString(
                            16,
                            general.certification!!
                        )
                    }
                } else {
                    // A null general group overwrites all eleven general columns of the stored row
                    // with NULL rather than leaving them as they were.
                    statement.bindNull(6); statement.bindNull(7); statement.bindNull(8); statement.bindNull(9)
                    statement.bindNull(10); statement.bindNull(11); statement.bindNull(12); statement.bindNull(13)
                    statement.bindNull(14)
                    statement.bindNull(15)
                    statement.bindNull(16)
                }
                // Votes go to slots 17 to 21 as integers, ratings to slots 22 to 26 as doubles.
                val rating = entity.rating
                if (rating != null) {
                    if (rating.tmdbVotes == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindLong(
                            17,
                            rating.tmdbVotes!!.toLong()
                        )
                    }
                    if (rating.imdbVotes == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindLong(
                            18,
                            rating.imdbVotes!!.toLong()
                        )
                    }
                    if (rating.traktVotes == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindLong(
                            19,
                            rating.traktVotes!!.toLong()
                        )
                    }
                    if (rating.tvdbVotes == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindLong(
                            20,
                            rating.tvdbVotes!!.toLong()
                        )
                    }
                    if (rating.userVotes == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindLong(
                            21,
                            rating.userVotes!!.toLong()
                        )
                    }
                    if (rating.tmdbRating == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindDouble(
                            22,
                            rating.tmdbRating!!
                        )
                    }
                    if (rating.imdbRating == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindDouble(
                            23,
                            rating.imdbRating!!
                        )
                    }
                    if (rating.traktRating == null) {
                        statement.bindNull(24)
                    } else {
                        statement.bindDouble(
                            24,
                            rating.traktRating!!
                        )
                    }
                    if (rating.tvdbRating == null) {
                        statement.bindNull(25)
                    } else {
                        statement.bindDouble(
                            25,
                            rating.tvdbRating!!
                        )
                    }
                    if (rating.userRating == null) {
                        statement.bindNull(26)
                    } else {
                        statement.bindDouble(
                            26,
                            rating.userRating!!
                        )
                    }
                } else {
                    // A null Rating clears every stored vote and rating for this row.
                    statement.bindNull(17); statement.bindNull(18); statement.bindNull(19); statement.bindNull(20)
                    statement.bindNull(21); statement.bindNull(22); statement.bindNull(23); statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                }
                // User-action dates are converted with dateConverter and written to slots 27 to
                // 30, then plays and position to 31 and 32.
                val userAction = entity.userAction
                if (userAction != null) {
                    val _tmp_1: String? =
                        dateConverter.fromDate(
                            userAction.collected_at
                        )
                    if (_tmp_1 == null) {
                        statement.bindNull(27)
                    } else {
                        statement.bindString(
                            27,
                            _tmp_1
                        )
                    }
                    val _tmp_2: String? =
                        dateConverter.fromDate(
                            userAction.watched_at
                        )
                    if (_tmp_2 == null) {
                        statement.bindNull(28)
                    } else {
                        statement.bindString(
                            28,
                            _tmp_2
                        )
                    }
                    val _tmp_3: String? =
                        dateConverter.fromDate(
                            userAction.watchlist_at
                        )
                    if (_tmp_3 == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindString(
                            29,
                            _tmp_3
                        )
                    }
                    val _tmp_4: String? =
                        dateConverter.fromDate(
                            userAction.focus_at
                        )
                    if (_tmp_4 == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindString(
                            30,
                            _tmp_4
                        )
                    }
                    statement.bindLong(
                        31,
                        userAction.plays.toLong()
                    )
                    statement.bindLong(
                        32,
                        userAction.position
                    )
                } else {
                    // A null UserAction clears all six user-action columns, which takes the row
                    // out of every paged list.
                    statement.bindNull(27); statement.bindNull(28); statement.bindNull(29); statement.bindNull(30)
                    statement.bindNull(31)
                    statement.bindNull(32)
                }
                // Slot 33 feeds WHERE `_id` = ?. Binding the same _id as slot 1 means the
                // statement rewrites the matching row in place and never moves it to a different
                // id.
                statement.bindLong(
                    33,
                    entity._id
                )
            }
        }

    init {
        MovieDeleteAllStatement(database)
    }

    /**
     * Runs the insert in its own transaction and returns the row id that insertAndReturnId
     * reports.
     */
    override fun insert(entity: MovieEntity): Long {
        // Fails at once if the caller is inside a Room suspending transaction, where this blocking
        // path is not to be used.
        database.assertNotSuspendingTransaction()
        // The begin, mark and end calls must stay in this order: only work done between
        // beginTransaction and setTransactionSuccessful is committed by endTransaction.
        database.beginTransaction()
        val _result: Long
        try {
            // If binding or executing throws here, setTransactionSuccessful is skipped, so
            // endTransaction in the finally block rolls the write back before the exception
            // propagates.
            _result = insertAdapter.insertAndReturnId(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // _result is only returned once the commit path has been reached, since any throw above
        // leaves the method before this point.
        return _result
    }

    /**
     * Returns the number of rows the UPDATE changed: 1 when a row with the entity's _id exists, 0
     * when none does, in which case nothing is written and no error is raised.
     */
    override fun update(entity: MovieEntity): Int {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        val _total: Int
        try {
            // The running sum follows the pattern for several entities; with a single entity
            // _total equals the one handle result.
            var _sum: Int =
                0
            // handle binds the entity through updateAdapter and executes the UPDATE, returning the
            // affected row count.
            val _tmp: Int =
                updateAdapter.handle(entity)
            _sum += _tmp
            _total = _sum
            database.setTransactionSuccessful()
        } finally {
            // Runs on success and on failure; without setTransactionSuccessful having been called
            // the update is rolled back.
            database.endTransaction()
        }
        return _total
    }

    /**
     * Looks up a movie by tmdbid, imdbid and traktid only; tvdbid plays no part in the match.
     */
    override fun findByIds(ids: Ids): MovieEntity? {
        // The Ids argument is run through safe() first, and findMatching receives three fields of
        // its result.
        val ids = ids.safe()
        // Returns null when no row shares any of the three ids, including when all three are null.
        return findMatching(
            ids.tmdbid,
            ids.imdbid,
            ids.traktid
        )
    }

    /**
     * Reads at most one row by primary key and returns null when no row has that _id.
     */
    override fun getById(
        id: Long
    ): MovieEntity? {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE _id=?"
        // acquire takes a query object from Room's pool sized for one argument; it has to be
        // released afterwards, which the finally block does once the cursor is closed.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 1)
        // The id is bound as the single parameter of WHERE _id=?.
        _statement.bindLong(1, id)
        val _cursorIndexOfId: Int
        val _cursorIndexOfTmdbid: Int
        val _cursorIndexOfImdbid: Int
        val _cursorIndexOfTraktid: Int
        val _cursorIndexOfTvdbid: Int
        val _cursorIndexOfTitle: Int
        val _cursorIndexOfOriginalTitle: Int
        val _cursorIndexOfOverview: Int
        val _cursorIndexOfReleaseDate: Int
        val _cursorIndexOfPoster: Int
        val _cursorIndexOfBackdrop: Int
        val _cursorIndexOfTagLine: Int
        val _cursorIndexOfLogo: Int
        val _cursorIndexOfRuntime: Int
        val _cursorIndexOfGenres: Int
        val _cursorIndexOfCertification: Int
        val _cursorIndexOfTmdbVotes: Int
        val _cursorIndexOfImdbVotes: Int
        val _cursorIndexOfTraktVotes: Int
        val _cursorIndexOfTvdbVotes: Int
        val _cursorIndexOfUserVotes: Int
        val _cursorIndexOfTmdbRating: Int
        val _cursorIndexOfImdbRating: Int
        val _cursorIndexOfTraktRating: Int
        val _cursorIndexOfTvdbRating: Int
        val _cursorIndexOfUserRating: Int
        val _cursorIndexOfCollectedAt: Int
        val _cursorIndexOfWatchedAt: Int
        val _cursorIndexOfWatchlistAt: Int
        val _cursorIndexOfFocusAt: Int
        val _cursorIndexOfPlays: Int
        val _cursorIndexOfPosition: Int
        // Checked before the cursor is opened, so a call from a suspending transaction fails
        // without leaving a cursor behind.
        database.assertNotSuspendingTransaction()
        // The false argument asks Room not to copy the cursor into memory; rows are read straight
        // from it and it is closed in finally.
        val _cursor: Cursor =
            androidx.room.util.query(
                database,
                _statement,
                false
            )
        // The index lookups sit inside try so that a missing column, which makes
        // getColumnIndexOrThrow throw, still closes the cursor and releases the query.
        return try {
            // Each index is resolved by column name once, so the row mapping below does not depend
            // on the column order that SELECT * happens to produce.
            _cursorIndexOfId = getColumnIndexOrThrow(
                _cursor,
                "_id"
            )
            _cursorIndexOfTmdbid = getColumnIndexOrThrow(
                _cursor,
                "tmdbid"
            )
            _cursorIndexOfImdbid = getColumnIndexOrThrow(
                _cursor,
                "imdbid"
            )
            _cursorIndexOfTraktid = getColumnIndexOrThrow(
                _cursor,
                "traktid"
            )
            _cursorIndexOfTvdbid = getColumnIndexOrThrow(
                _cursor,
                "tvdbid"
            )
            _cursorIndexOfTitle = getColumnIndexOrThrow(
                _cursor,
                "title"
            )
            _cursorIndexOfOriginalTitle = getColumnIndexOrThrow(
                _cursor,
                "originalTitle"
            )
            _cursorIndexOfOverview = getColumnIndexOrThrow(
                _cursor,
                "overview"
            )
            _cursorIndexOfReleaseDate = getColumnIndexOrThrow(
                _cursor,
                "releaseDate"
            )
            _cursorIndexOfPoster = getColumnIndexOrThrow(
                _cursor,
                "poster"
            )
            _cursorIndexOfBackdrop = getColumnIndexOrThrow(
                _cursor,
                "backdrop"
            )
            _cursorIndexOfTagLine = getColumnIndexOrThrow(
                _cursor,
                "tagLine"
            )
            _cursorIndexOfLogo = getColumnIndexOrThrow(
                _cursor,
                "logo"
            )
            _cursorIndexOfRuntime = getColumnIndexOrThrow(
                _cursor,
                "runtime"
            )
            _cursorIndexOfGenres = getColumnIndexOrThrow(
                _cursor,
                "genres"
            )
            _cursorIndexOfCertification = getColumnIndexOrThrow(
                _cursor,
                "certification"
            )
            _cursorIndexOfTmdbVotes = getColumnIndexOrThrow(
                _cursor,
                "tmdbVotes"
            )
            _cursorIndexOfImdbVotes = getColumnIndexOrThrow(
                _cursor,
                "imdbVotes"
            )
            _cursorIndexOfTraktVotes = getColumnIndexOrThrow(
                _cursor,
                "traktVotes"
            )
            _cursorIndexOfTvdbVotes = getColumnIndexOrThrow(
                _cursor,
                "tvdbVotes"
            )
            _cursorIndexOfUserVotes = getColumnIndexOrThrow(
                _cursor,
                "userVotes"
            )
            _cursorIndexOfTmdbRating = getColumnIndexOrThrow(
                _cursor,
                "tmdbRating"
            )
            _cursorIndexOfImdbRating = getColumnIndexOrThrow(
                _cursor,
                "imdbRating"
            )
            _cursorIndexOfTraktRating = getColumnIndexOrThrow(
                _cursor,
                "traktRating"
            )
            _cursorIndexOfTvdbRating = getColumnIndexOrThrow(
                _cursor,
                "tvdbRating"
            )
            _cursorIndexOfUserRating = getColumnIndexOrThrow(
                _cursor,
                "userRating"
            )
            _cursorIndexOfCollectedAt = getColumnIndexOrThrow(
                _cursor,
                "collected_at"
            )
            _cursorIndexOfWatchedAt = getColumnIndexOrThrow(
                _cursor,
                "watched_at"
            )
            _cursorIndexOfWatchlistAt = getColumnIndexOrThrow(
                _cursor,
                "watchlist_at"
            )
            _cursorIndexOfFocusAt = getColumnIndexOrThrow(
                _cursor,
                "focus_at"
            )
            _cursorIndexOfPlays = getColumnIndexOrThrow(
                _cursor,
                "plays"
            )
            _cursorIndexOfPosition = getColumnIndexOrThrow(
                _cursor,
                "position"
            )
            // moveToFirst returns false on an empty result, which is how the method comes to
            // return null; any further rows are ignored.
            val _result: MovieEntity?
            if (_cursor.moveToFirst()) {
                // _id is a non-null Long and is read without a null check.
                val _tmpId: Long
                _tmpId =
                    _cursor.getLong(
                        _cursorIndexOfId
                    )
                // Ids is built with its no-argument constructor and filled field by field after
                // all four columns are read.
                val _tmpIds: Ids
                // Every nullable column is tested with isNull first, because getInt returns a
                // primitive and could not yield null for a NULL column.
                val _tmp: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbid)) {
                    _tmp = null
                } else {
                    _tmp =
                        _cursor.getInt(
                            _cursorIndexOfTmdbid
                        )
                }
                val _tmpImdbid: String?
                if (_cursor.isNull(_cursorIndexOfImdbid)) {
                    _tmpImdbid = null
                } else {
                    _tmpImdbid =
                        _cursor.getString(
                            _cursorIndexOfImdbid
                        )
                }
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfTraktid)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 =
                        _cursor.getInt(
                            _cursorIndexOfTraktid
                        )
                }
                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbid)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 =
                        _cursor.getInt(
                            _cursorIndexOfTvdbid
                        )
                }
                // The Ids object is created even when all four columns are NULL, so a movie loaded
                // here never has a null ids group.
                _tmpIds = Ids()
                _tmpIds.tmdbid = _tmp
                _tmpIds.imdbid = _tmpImdbid
                _tmpIds.traktid = _tmp_1
                _tmpIds.tvdbid = _tmp_2
                val _tmpGeneral: GeneralInfo
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle =
                        _cursor.getString(
                            _cursorIndexOfTitle
                        )
                }
                val _tmpOriginalTitle: String?
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null
                } else {
                    _tmpOriginalTitle =
                        _cursor.getString(
                            _cursorIndexOfOriginalTitle
                        )
                }
                val _tmpOverview: String?
                if (_cursor.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview =
                        _cursor.getString(
                            _cursorIndexOfOverview
                        )
                }
                // releaseDate is read without an isNull check because the field is a non-null
                // Long; a NULL stored there does not come back as null.
                val _tmpReleaseDate: Long
                _tmpReleaseDate =
                    _cursor.getLong(
                        _cursorIndexOfReleaseDate
                    )
                val _tmpPoster: String?
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster =
                        _cursor.getString(
                            _cursorIndexOfPoster
                        )
                }
                val _tmpBackdrop: String?
                if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    _tmpBackdrop = null
                } else {
                    _tmpBackdrop =
                        _cursor.getString(
                            _cursorIndexOfBackdrop
                        )
                }
                val _tmpTagLine: String?
                if (_cursor.isNull(_cursorIndexOfTagLine)) {
                    _tmpTagLine = null
                } else {
                    _tmpTagLine =
                        _cursor.getString(
                            _cursorIndexOfTagLine
                        )
                }
                val _tmpLogo: String?
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null
                } else {
                    _tmpLogo =
                        _cursor.getString(
                            _cursorIndexOfLogo
                        )
                }
                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 =
                        _cursor.getInt(
                            _cursorIndexOfRuntime
                        )
                }
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 =
                        _cursor.getString(
                            _cursorIndexOfGenres
                        )
                }
                // Genres come back through stringToList, which also receives null when the column
                // is NULL; the list it builds is whatever that converter returns.
                val _tmpGenres =
                    queryUtil.stringToList(
                        _tmp_4
                    )
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification =
                        _cursor.getString(
                            _cursorIndexOfCertification
                        )
                }
                // GeneralInfo takes its eleven values positionally, in the same order as slots 6
                // to 16 of the adapters. Swapping two String arguments here would still compile
                // and would silently mix fields such as title and originalTitle.
                _tmpGeneral =
                    GeneralInfo(
                        _tmpTitle,
                        _tmpOriginalTitle,
                        _tmpOverview,
                        _tmpReleaseDate,
                        _tmpPoster,
                        _tmpBackdrop,
                        _tmpTagLine,
                        _tmpLogo,
                        _tmp_3,
                        _tmpGenres,
                        _tmpCertification,
                    )
                val _tmpRating: Rating
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 =
                        _cursor.getInt(
                            _cursorIndexOfTmdbVotes
                        )
                }
                val _tmp_6: Int?
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 =
                        _cursor.getInt(
                            _cursorIndexOfImdbVotes
                        )
                }
                val _tmp_7: Int?
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 =
                        _cursor.getInt(
                            _cursorIndexOfTraktVotes
                        )
                }
                val _tmp_8: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 =
                        _cursor.getInt(
                            _cursorIndexOfTvdbVotes
                        )
                }
                val _tmp_9: Int?
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 =
                        _cursor.getInt(
                            _cursorIndexOfUserVotes
                        )
                }
                val _tmp_10: Double?
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 =
                        _cursor.getDouble(
                            _cursorIndexOfTmdbRating
                        )
                }
                val _tmp_11: Double?
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 =
                        _cursor.getDouble(
                            _cursorIndexOfImdbRating
                        )
                }
                val _tmp_12: Double?
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 =
                        _cursor.getDouble(
                            _cursorIndexOfTraktRating
                        )
                }
                val _tmp_13: Double?
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 =
                        _cursor.getDouble(
                            _cursorIndexOfTvdbRating
                        )
                }
                val _tmp_14: Double?
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 =
                        _cursor.getDouble(
                            _cursorIndexOfUserRating
                        )
                }
                // Rating is built with setters like Ids, so a movie read here has a Rating object
                // even when all ten of its columns are NULL.
                _tmpRating = Rating()
                _tmpRating.tmdbVotes = _tmp_5
                _tmpRating.imdbVotes = _tmp_6
                _tmpRating.traktVotes = _tmp_7
                _tmpRating.tvdbVotes = _tmp_8
                _tmpRating.userVotes = _tmp_9
                _tmpRating.tmdbRating = _tmp_10
                _tmpRating.imdbRating = _tmp_11
                _tmpRating.traktRating = _tmp_12
                _tmpRating.tvdbRating = _tmp_13
                _tmpRating.userRating = _tmp_14
                val _tmpUserAction: UserAction
                val _tmp_15: String?
                if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 =
                        _cursor.getString(
                            _cursorIndexOfCollectedAt
                        )
                }
                // Each stored date string is turned back into a date by dateConverter; a NULL
                // column hands null to toDate.
                val _tmp_16 =
                    dateConverter.toDate(
                        _tmp_15
                    )
                val _tmp_17: String?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 =
                        _cursor.getString(
                            _cursorIndexOfWatchedAt
                        )
                }
                val _tmp_18 =
                    dateConverter.toDate(
                        _tmp_17
                    )
                val _tmp_19: String?
                if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 =
                        _cursor.getString(
                            _cursorIndexOfWatchlistAt
                        )
                }
                val _tmp_20 =
                    dateConverter.toDate(
                        _tmp_19
                    )
                val _tmp_21: String?
                if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 =
                        _cursor.getString(
                            _cursorIndexOfFocusAt
                        )
                }
                val _tmp_22 =
                    dateConverter.toDate(
                        _tmp_21
                    )
                // plays and position are non-null fields and are read straight from their columns.
                val _tmpPlays: Int
                _tmpPlays =
                    _cursor.getInt(
                        _cursorIndexOfPlays
                    )
                val _tmpPosition: Long
                _tmpPosition =
                    _cursor.getLong(
                        _cursorIndexOfPosition
                    )
                // UserAction is created in every case, so callers test its date fields for null
                // rather than the group itself.
                _tmpUserAction = UserAction()
                _tmpUserAction.collected_at = _tmp_16
                _tmpUserAction.watched_at = _tmp_18
                _tmpUserAction.watchlist_at = _tmp_20
                _tmpUserAction.focus_at = _tmp_22
                _tmpUserAction.plays = _tmpPlays
                _tmpUserAction.position = _tmpPosition
                // The five parts go to MovieEntity positionally, id first, then ids, general,
                // rating and user action.
                _result =
                    MovieEntity(
                        _tmpId,
                        _tmpIds,
                        _tmpGeneral,
                        _tmpRating,
                        _tmpUserAction,
                    )
            } else {
                _result = null
            }
            _result
        } finally {
            // The cursor is closed before the query is released, since release hands the query
            // object back to Room's pool for reuse.
            _cursor.close()
            _statement.release()
        }
    }

    // Merges the movie into an existing row matched by any of its ids, otherwise inserts it.
    override fun upsertMovie(movie: MovieEntity): Long {
        // The lookup runs outside any transaction, and update or insert then opens its own, so the
        // match and the write are two separate steps on the database.
        val entity = findByIds(movie.ids)
        val _result: Long
        if (entity != null) {
            // The caller's object is changed in place so updateAdapter's WHERE clause hits the
            // stored row. Example: a row with _id 12 and tmdbid 550 exists and movie arrives with
            // _id 0 and tmdbid 550; movie._id becomes 12 and row 12 is overwritten with every
            // field of movie, nulls included.
            movie._id = entity._id
            // In this branch the returned Long is the number of updated rows, 1 or 0, not a row
            // id.
            _result = update(movie).toLong()
        } else {
            // In this branch the result is the new row id from insert, so the meaning of the
            // return value depends on which branch ran.
            _result = insert(movie)
        }
        return _result
    }

    override fun observeByIds(
        ids: Ids
    ): Flow<MovieEntity> {
        // Same id handling as findByIds: the argument goes through safe(), and tvdbid is not
        // passed on.
        val ids = ids.safe()
        // Only tmdbid, imdbid and traktid take part in the match, and the result is a Flow rather
        // than a single read.
        return observeMatching(
            ids.tmdbid,
            ids.imdbid,
            ids.traktid
        )
    }

    /**
     * Returns the first row that shares any one of the three given ids. A null argument switches
     * off its own clause, and when all three are null no row can match and the result is null.
     */
    fun findMatching(
        tmdbid: Int?,
        imdbid: String?,
        traktid: Int?
    ): MovieEntity? {
        // Each id appears twice: once in ? IS NOT NULL, which turns the clause off for a null
        // argument, and once in the comparison. Example: tmdbid 550, imdbid null and traktid 7
        // reduce the WHERE to tmdbid=550 OR traktid=7. There is no ORDER BY, so when the ids match
        // different rows the one returned is not fixed by this query.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE (? IS NOT NULL AND tmdbid=?) OR (? IS NOT NULL AND imdbid=?) OR (? IS NOT NULL AND traktid=?)"
        // Six placeholders, two per id, numbered 1 to 6 in that pairing.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 6)
        var _argIndex: Int =
            1
        // Slots 1 and 2 both carry tmdbid; they must be bound alike, or the clause would test one
        // value for null and compare against another.
        if (tmdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 2
        if (tmdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                tmdbid.toLong()
            )
        }
        // Slots 3 and 4 carry imdbid as text.
        _argIndex = 3
        if (imdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, imdbid)
        }
        _argIndex = 4
        if (imdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, imdbid)
        }
        // Slots 5 and 6 carry traktid, widened to Long.
        _argIndex = 5
        if (traktid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                traktid.toLong()
            )
        }
        _argIndex = 6
        if (traktid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                traktid.toLong()
            )
        }
        val _cursorIndexOfId: Int
        val _cursorIndexOfTmdbid: Int
        val _cursorIndexOfImdbid: Int
        val _cursorIndexOfTraktid: Int
        val _cursorIndexOfTvdbid: Int
        val _cursorIndexOfTitle: Int
        val _cursorIndexOfOriginalTitle: Int
        val _cursorIndexOfOverview: Int
        val _cursorIndexOfReleaseDate: Int
        val _cursorIndexOfPoster: Int
        val _cursorIndexOfBackdrop: Int
        val _cursorIndexOfTagLine: Int
        val _cursorIndexOfLogo: Int
        val _cursorIndexOfRuntime: Int
        val _cursorIndexOfGenres: Int
        val _cursorIndexOfCertification: Int
        val _cursorIndexOfTmdbVotes: Int
        val _cursorIndexOfImdbVotes: Int
        val _cursorIndexOfTraktVotes: Int
        val _cursorIndexOfTvdbVotes: Int
        val _cursorIndexOfUserVotes: Int
        val _cursorIndexOfTmdbRating: Int
        val _cursorIndexOfImdbRating: Int
        val _cursorIndexOfTraktRating: Int
        val _cursorIndexOfTvdbRating: Int
        val _cursorIndexOfUserRating: Int
        val _cursorIndexOfCollectedAt: Int
        val _cursorIndexOfWatchedAt: Int
        val _cursorIndexOfWatchlistAt: Int
        val _cursorIndexOfFocusAt: Int
        val _cursorIndexOfPlays: Int
        val _cursorIndexOfPosition: Int
        // Checked before the cursor is opened, as in getById.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor =
            androidx.room.util.query(
                database,
                _statement,
                false
            )
        // Column indexes are resolved inside try so that any lookup failure still closes the
        // cursor and releases the pooled query.
        return try {
            _cursorIndexOfId = getColumnIndexOrThrow(
                _cursor,
                "_id"
            )
            _cursorIndexOfTmdbid = getColumnIndexOrThrow(
                _cursor,
                "tmdbid"
            )
            _cursorIndexOfImdbid = getColumnIndexOrThrow(
                _cursor,
                "imdbid"
            )
            _cursorIndexOfTraktid = getColumnIndexOrThrow(
                _cursor,
                "traktid"
            )
            _cursorIndexOfTvdbid = getColumnIndexOrThrow(
                _cursor,
                "tvdbid"
            )
            _cursorIndexOfTitle = getColumnIndexOrThrow(
                _cursor,
                "title"
            )
            _cursorIndexOfOriginalTitle = getColumnIndexOrThrow(
                _cursor,
                "originalTitle"
            )
            _cursorIndexOfOverview = getColumnIndexOrThrow(
                _cursor,
                "overview"
            )
            _cursorIndexOfReleaseDate = getColumnIndexOrThrow(
                _cursor,
                "releaseDate"
            )
            _cursorIndexOfPoster = getColumnIndexOrThrow(
                _cursor,
                "poster"
            )
            _cursorIndexOfBackdrop = getColumnIndexOrThrow(
                _cursor,
                "backdrop"
            )
            _cursorIndexOfTagLine = getColumnIndexOrThrow(
                _cursor,
                "tagLine"
            )
            _cursorIndexOfLogo = getColumnIndexOrThrow(
                _cursor,
                "logo"
            )
            _cursorIndexOfRuntime = getColumnIndexOrThrow(
                _cursor,
                "runtime"
            )
            _cursorIndexOfGenres = getColumnIndexOrThrow(
                _cursor,
                "genres"
            )
            _cursorIndexOfCertification = getColumnIndexOrThrow(
                _cursor,
                "certification"
            )
            _cursorIndexOfTmdbVotes = getColumnIndexOrThrow(
                _cursor,
                "tmdbVotes"
            )
            _cursorIndexOfImdbVotes = getColumnIndexOrThrow(
                _cursor,
                "imdbVotes"
            )
            _cursorIndexOfTraktVotes = getColumnIndexOrThrow(
                _cursor,
                "traktVotes"
            )
            _cursorIndexOfTvdbVotes = getColumnIndexOrThrow(
                _cursor,
                "tvdbVotes"
            )
            _cursorIndexOfUserVotes = getColumnIndexOrThrow(
                _cursor,
                "userVotes"
            )
            _cursorIndexOfTmdbRating = getColumnIndexOrThrow(
                _cursor,
                "tmdbRating"
            )
            _cursorIndexOfImdbRating = getColumnIndexOrThrow(
                _cursor,
                "imdbRating"
            )
            _cursorIndexOfTraktRating = getColumnIndexOrThrow(
                _cursor,
                "traktRating"
            )
            _cursorIndexOfTvdbRating = getColumnIndexOrThrow(
                _cursor,
                "tvdbRating"
            )
            _cursorIndexOfUserRating = getColumnIndexOrThrow(
                _cursor,
                "userRating"
            )
            _cursorIndexOfCollectedAt = getColumnIndexOrThrow(
                _cursor,
                "collected_at"
            )
            _cursorIndexOfWatchedAt = getColumnIndexOrThrow(
                _cursor,
                "watched_at"
            )
            _cursorIndexOfWatchlistAt = getColumnIndexOrThrow(
                _cursor,
                "watchlist_at"
            )
            _cursorIndexOfFocusAt = getColumnIndexOrThrow(
                _cursor,
                "focus_at"
            )
            _cursorIndexOfPlays = getColumnIndexOrThrow(
                _cursor,
                "plays"
            )
            _cursorIndexOfPosition = getColumnIndexOrThrow(
                _cursor,
                "position"
            )
            // Only the first matching row is mapped; a second row that matches through a different
            // id is dropped without notice.
            val _result: MovieEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId =
                    _cursor.getLong(
                        _cursorIndexOfId
                    )
                val _tmpIds: Ids
                val _tmp: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbid)) {
                    _tmp = null
                } else {
                    _tmp =
                        _cursor.getInt(
                            _cursorIndexOfTmdbid
                        )
                }
                val _tmpImdbid: String?
                if (_cursor.isNull(_cursorIndexOfImdbid)) {
                    _tmpImdbid = null
                } else {
                    _tmpImdbid =
                        _cursor.getString(
                            _cursorIndexOfImdbid
                        )
                }
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfTraktid)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 =
                        _cursor.getInt(
                            _cursorIndexOfTraktid
                        )
                }
                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbid)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 =
                        _cursor.getInt(
                            _cursorIndexOfTvdbid
                        )
                }
                // As in getById, the Ids group is always created, even with all four columns NULL.
                _tmpIds = Ids()
                _tmpIds.tmdbid = _tmp
                _tmpIds.imdbid = _tmpImdbid
                _tmpIds.traktid = _tmp_1
                _tmpIds.tvdbid = _tmp_2
                val _tmpGeneral: GeneralInfo
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle =
                        _cursor.getString(
                            _cursorIndexOfTitle
                        )
                }
                val _tmpOriginalTitle: String?
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null
                } else {
                    _tmpOriginalTitle =
                        _cursor.getString(
                            _cursorIndexOfOriginalTitle
                        )
                }
                val _tmpOverview: String?
                if (_cursor.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview =
                        _cursor.getString(
                            _cursorIndexOfOverview
                        )
                }
                val _tmpReleaseDate: Long
                _tmpReleaseDate =
                    _cursor.getLong(
                        _cursorIndexOfReleaseDate
                    )
                val _tmpPoster: String?
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster =
                        _cursor.getString(
                            _cursorIndexOfPoster
                        )
                }
                val _tmpBackdrop: String?
                if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    _tmpBackdrop = null
                } else {
                    _tmpBackdrop =
                        _cursor.getString(
                            _cursorIndexOfBackdrop
                        )
                }
                val _tmpTagLine: String?
                if (_cursor.isNull(_cursorIndexOfTagLine)) {
                    _tmpTagLine = null
                } else {
                    _tmpTagLine =
                        _cursor.getString(
                            _cursorIndexOfTagLine
                        )
                }
                val _tmpLogo: String?
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null
                } else {
                    _tmpLogo =
                        _cursor.getString(
                            _cursorIndexOfLogo
                        )
                }
                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 =
                        _cursor.getInt(
                            _cursorIndexOfRuntime
                        )
                }
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 =
                        _cursor.getString(
                            _cursorIndexOfGenres
                        )
                }
                // Genres go back through the same queryUtil converter that stored them.
                val _tmpGenres =
                    queryUtil.stringToList(
                        _tmp_4
                    )
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification =
                        _cursor.getString(
                            _cursorIndexOfCertification
                        )
                }
                // The positional argument order must stay in step with GeneralInfo's constructor
                // and with the adapters' slots 6 to 16.
                _tmpGeneral =
                    GeneralInfo(
                        _tmpTitle,
                        _tmpOriginalTitle,
                        _tmpOverview,
                        _tmpReleaseDate,
                        _tmpPoster,
                        _tmpBackdrop,
                        _tmpTagLine,
                        _tmpLogo,
                        _tmp_3,
                        _tmpGenres,
                        _tmpCertification,
                    )
                val _tmpRating: Rating
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 =
                        _cursor.getInt(
                            _cursorIndexOfTmdbVotes
                        )
                }
                val _tmp_6: Int?
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 =
                        _cursor.getInt(
                            _cursorIndexOfImdbVotes
                        )
                }
                val _tmp_7: Int?
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 =
                        _cursor.getInt(
                            _cursorIndexOfTraktVotes
                        )
                }
                val _tmp_8: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 =
                        _cursor.getInt(
                            _cursorIndexOfTvdbVotes
                        )
                }
                val _tmp_9: Int?
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 =
                        _cursor.getInt(
                            _cursorIndexOfUserVotes
                        )
                }
                val _tmp_10: Double?
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 =
                        _cursor.getDouble(
                            _cursorIndexOfTmdbRating
                        )
                }
                val _tmp_11: Double?
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 =
                        _cursor.getDouble(
                            _cursorIndexOfImdbRating
                        )
                }
                val _tmp_12: Double?
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 =
                        _cursor.getDouble(
                            _cursorIndexOfTraktRating
                        )
                }
                val _tmp_13: Double?
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 =
                        _cursor.getDouble(
                            _cursorIndexOfTvdbRating
                        )
                }
                val _tmp_14: Double?
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 =
                        _cursor.getDouble(
                            _cursorIndexOfUserRating
                        )
                }
                // The Rating object is created whether or not any rating column holds a value.
                _tmpRating = Rating()
                _tmpRating.tmdbVotes = _tmp_5
                _tmpRating.imdbVotes = _tmp_6
                _tmpRating.traktVotes = _tmp_7
                _tmpRating.tvdbVotes = _tmp_8
                _tmpRating.userVotes = _tmp_9
                _tmpRating.tmdbRating = _tmp_10
                _tmpRating.imdbRating = _tmp_11
                _tmpRating.traktRating = _tmp_12
                _tmpRating.tvdbRating = _tmp_13
                _tmpRating.userRating = _tmp_14
                val _tmpUserAction: UserAction
                val _tmp_15: String?
                if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 =
                        _cursor.getString(
                            _cursorIndexOfCollectedAt
                        )
                }
                val _tmp_16 =
                    dateConverter.toDate(
                        _tmp_15
                    )
                val _tmp_17: String?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 =
                        _cursor.getString(
                            _cursorIndexOfWatchedAt
                        )
                }
                val _tmp_18 =
                    dateConverter.toDate(
                        _tmp_17
                    )
                val _tmp_19: String?
                if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 =
                        _cursor.getString(
                            _cursorIndexOfWatchlistAt
                        )
                }
                val _tmp_20 =
                    dateConverter.toDate(
                        _tmp_19
                    )
                val _tmp_21: String?
                if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 =
                        _cursor.getString(
                            _cursorIndexOfFocusAt
                        )
                }
                val _tmp_22 =
                    dateConverter.toDate(
                        _tmp_21
                    )
                val _tmpPlays: Int
                _tmpPlays =
                    _cursor.getInt(
                        _cursorIndexOfPlays
                    )
                val _tmpPosition: Long
                _tmpPosition =
                    _cursor.getLong(
                        _cursorIndexOfPosition
                    )
                // The UserAction group is always present on a loaded movie.
                _tmpUserAction = UserAction()
                _tmpUserAction.collected_at = _tmp_16
                _tmpUserAction.watched_at = _tmp_18
                _tmpUserAction.watchlist_at = _tmp_20
                _tmpUserAction.focus_at = _tmp_22
                _tmpUserAction.plays = _tmpPlays
                _tmpUserAction.position = _tmpPosition
                _result =
                    MovieEntity(
                        _tmpId,
                        _tmpIds,
                        _tmpGeneral,
                        _tmpRating,
                        _tmpUserAction,
                    )
            } else {
                _result = null
            }
            // Evaluated inside try, so the finally block still runs after the value is chosen.
            _result
        } finally {
            // Runs on every exit path, including a throw from getColumnIndexOrThrow, so neither
            // the cursor nor the pooled query is left open.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds the same six arguments as findMatching but does not run the query here; the bound
     * query is handed to Room's coroutine Flow support.
     */
    fun observeMatching(
        tmdbid: Int?,
        imdbid: String?,
        traktid: Int?
    ): Flow<MovieEntity> {
        // Identical SQL to findMatching, so a given set of ids selects the same rows in both
        // forms.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE (? IS NOT NULL AND tmdbid=?) OR (? IS NOT NULL AND imdbid=?) OR (? IS NOT NULL AND traktid=?)"
        // Six slots, two per id, bound below in the same pairs as in findMatching.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 6)
        var _argIndex: Int =
            1
        if (tmdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 2
        if (tmdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 3
        if (imdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, imdbid)
        }
        _argIndex = 4
        if (imdbid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, imdbid)
        }
        _argIndex = 5
        if (traktid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                traktid.toLong()
            )
        }
        _argIndex = 6
        if (traktid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(
                _argIndex,
                traktid.toLong()
            )
        }
        // Room re-runs the query each time the MovieEntity table is invalidated and emits the new
        // result. Only MovieEntity is listed, so writes to other tables trigger no emission, and
        // false means the query is not wrapped in a transaction. The statement is not released in
        // this method; it stays referenced by the MovieEntityQuery passed in.
        return androidx.room.CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf<String>("MovieEntity"),
            MovieEntityQuery(this, _statement)
                as java.util.concurrent.Callable<MovieEntity>
        )
    }

    /**
     * Lists rows with collected_at set, 20 per page. offset counts rows, not pages: offset 0 gives
     * rows 1 to 20, offset 20 gives rows 21 to 40.
     */
    override fun recentlyCollectedMovies(offset: Int): ArrayList<MovieEntity> {
        // The ORDER BY takes two switch values. With both bound to 0, the ascending CASE yields
        // NULL for every row and has no effect on order, while the descending CASE yields
        // collected_at, so rows are sorted by the stored collected_at text from highest to lowest.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN collected_at END ASC, CASE WHEN ? = 0 THEN collected_at END DESC limit ? offset ? "
        // Four slots: two direction switches, the limit and the offset.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int =
            1
        // The direction is fixed at 0 instead of coming from a parameter, so this list is always
        // descending.
        val _tmp: Long = 0L
        _statement.bindLong(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.bindLong(_argIndex, _tmp_1)
        _argIndex = 3
        // Page size is a fixed 20, shared by every paged query in this class.
        _statement.bindLong(_argIndex, 20.toLong())
        _argIndex = 4
        // offset is bound as given, with no scaling by page size.
        _statement.bindLong(_argIndex, offset.toLong())
        // readMovies closes the cursor and releases this statement, so the statement must not be
        // used after this call.
        return readMovies(_statement)
    }

    /**
     * Lists rows with watchlist_at set, 20 per page, starting offset rows in.
     */
    override fun recentlyWatchListedMovies(offset: Int): ArrayList<MovieEntity> {
        // Both switches are 0, so only the descending CASE is live and rows sort by the stored
        // watchlist_at text from highest to lowest.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watchlist_at END ASC, CASE WHEN ? = 0 THEN watchlist_at END DESC limit ? offset ? "
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int =
            1
        // Fixed at 0, so the order never flips to ascending for this list.
        val _tmp: Long = 0L
        _statement.bindLong(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.bindLong(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.bindLong(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Lists rows with collected_at set, ordered by title in the direction chosen by asc, 20 per
     * page.
     */
    override fun collectedMoviesByTitle(
        offset: Int,
        asc: Boolean
    ): ArrayList<MovieEntity> {
        // asc picks which CASE is live. Example: asc true binds 1 to both slots, so the first CASE
        // yields title and sorts A to Z while the second yields NULL. asc false binds 0, so only
        // the second CASE yields title, giving Z to A. Rows with a NULL title come first ascending
        // and last descending, as SQLite sorts NULL lowest.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN title END ASC, CASE WHEN ? = 0 THEN title END DESC limit ? offset ? "
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int =
            1
        // Both switches must get the same value: 1 and 0 would make both CASE expressions live,
        // and 0 and 1 would leave both NULL and the rows unordered.
        val _tmp: Long = if (asc) 1L else 0L
        _statement.bindLong(_argIndex, _tmp)
        _argIndex = 2
        // The second switch reuses asc, which keeps the pair in step.
        val _tmp_1: Long = if (asc) 1L else 0L
        _statement.bindLong(_argIndex, _tmp_1)
        _argIndex = 3
        // Fixed page size of 20 rows.
        _statement.bindLong(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Filters on watchlist_at IS NOT NULL alone, so a row that also has watched_at set is still
     * included. Titles are ascending when asc is true, else descending.
     */
    override fun watchListMoviesByTitle(
        offset: Int,
        asc: Boolean
    ): ArrayList<MovieEntity> {
        // Rows with equal titles have no tie-breaker in this ORDER BY, so their relative order
        // from one page to the next is not fixed by the SQL.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN title END ASC, CASE WHEN ? = 0 THEN title END DESC limit ? offset ? "
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int =
            1
        // Both switches take the same value, so exactly one CASE orders by title.
        val _tmp: Long = if (asc) 1L else 0L
        _statement.bindLong(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = if (asc) 1L else 0L
        _statement.bindLong(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.bindLong(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Returns only rows with watched_at set, ordered by title, ascending when asc is true. Pages hold
     * 20 rows from offset.
     */
    override fun watchedMoviesByTitle(
        offset: Int,
        asc: Boolean
    ): ArrayList<MovieEntity> {
        // Only the watched_at filter applies; watchlist_at and collected_at may be set or not.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN title END ASC, CASE WHEN ? = 0 THEN title END DESC limit ? offset ? "
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int =
            1
        // The pair of switches is bound from asc alike, as in the other title-ordered queries.
        val _tmp: Long = if (asc) 1L else 0L
        _statement.bindLong(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = if (asc) 1L else 0L
        _statement.bindLong(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.bindLong(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Lists rows with watched_at set, 20 per page from offset.
     */
    override fun recentlyWatchedMovies(
        offset: Int
    ): ArrayList<MovieEntity> {
        // With both switches at 0 only the descending CASE orders the rows, by the stored
        // watched_at text from highest to lowest.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watched_at END ASC, CASE WHEN ? = 0 THEN watched_at END DESC limit ? offset ? "
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int =
            1
        // The direction is fixed rather than taken from the caller.
        val _tmp: Long = 0L
        _statement.bindLong(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.bindLong(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.bindLong(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, offset.toLong())
        // Ownership of the statement passes to readMovies, which releases it.
        return readMovies(_statement)
    }

    // Runs the bound query and maps every row to a movie; the cursor and query are always released.
    private fun readMovies(
        _statement: RoomSQLiteQuery
    ): ArrayList<MovieEntity> {
        // Index variables are declared first and assigned inside try, so the cursor opened below
        // is covered by the finally block before any lookup can throw.
        val _cursorIndexOfId: Int
        val _cursorIndexOfTmdbid: Int
        val _cursorIndexOfImdbid: Int
        val _cursorIndexOfTraktid: Int
        val _cursorIndexOfTvdbid: Int
        val _cursorIndexOfTitle: Int
        val _cursorIndexOfOriginalTitle: Int
        val _cursorIndexOfOverview: Int
        val _cursorIndexOfReleaseDate: Int
        val _cursorIndexOfPoster: Int
        val _cursorIndexOfBackdrop: Int
        val _cursorIndexOfTagLine: Int
        val _cursorIndexOfLogo: Int
        val _cursorIndexOfRuntime: Int
        val _cursorIndexOfGenres: Int
        val _cursorIndexOfCertification: Int
        val _cursorIndexOfTmdbVotes: Int
        val _cursorIndexOfImdbVotes: Int
        val _cursorIndexOfTraktVotes: Int
        val _cursorIndexOfTvdbVotes: Int
        val _cursorIndexOfUserVotes: Int
        val _cursorIndexOfTmdbRating: Int
        val _cursorIndexOfImdbRating: Int
        val _cursorIndexOfTraktRating: Int
        val _cursorIndexOfTvdbRating: Int
        val _cursorIndexOfUserRating: Int
        val _cursorIndexOfCollectedAt: Int
        val _cursorIndexOfWatchedAt: Int
        val _cursorIndexOfWatchlistAt: Int
        val _cursorIndexOfFocusAt: Int
        val _cursorIndexOfPlays: Int
        val _cursorIndexOfPosition: Int
        // Checked before the cursor is opened, so a call from a suspending transaction fails with
        // nothing to clean up.
        database.assertNotSuspendingTransaction()
        // The false argument asks Room not to copy the cursor into memory; rows are read directly
        // from it.
        val _cursor: Cursor =
            androidx.room.util.query(
                database,
                _statement,
                false
            )
        return try {
            // Names are resolved once per query instead of once per row, so the loop below does
            // only index-based reads.
            _cursorIndexOfId = getColumnIndexOrThrow(
                _cursor,
                "_id"
            )
            _cursorIndexOfTmdbid = getColumnIndexOrThrow(
                _cursor,
                "tmdbid"
            )
            _cursorIndexOfImdbid = getColumnIndexOrThrow(
                _cursor,
                "imdbid"
            )
            _cursorIndexOfTraktid = getColumnIndexOrThrow(
                _cursor,
                "traktid"
            )
            _cursorIndexOfTvdbid = getColumnIndexOrThrow(
                _cursor,
                "tvdbid"
            )
            _cursorIndexOfTitle = getColumnIndexOrThrow(
                _cursor,
                "title"
            )
            _cursorIndexOfOriginalTitle = getColumnIndexOrThrow(
                _cursor,
                "originalTitle"
            )
            _cursorIndexOfOverview = getColumnIndexOrThrow(
                _cursor,
                "overview"
            )
            _cursorIndexOfReleaseDate = getColumnIndexOrThrow(
                _cursor,
                "releaseDate"
            )
            _cursorIndexOfPoster = getColumnIndexOrThrow(
                _cursor,
                "poster"
            )
            _cursorIndexOfBackdrop = getColumnIndexOrThrow(
                _cursor,
                "backdrop"
            )
            _cursorIndexOfTagLine = getColumnIndexOrThrow(
                _cursor,
                "tagLine"
            )
            _cursorIndexOfLogo = getColumnIndexOrThrow(
                _cursor,
                "logo"
            )
            _cursorIndexOfRuntime = getColumnIndexOrThrow(
                _cursor,
                "runtime"
            )
            _cursorIndexOfGenres = getColumnIndexOrThrow(
                _cursor,
                "genres"
            )
            _cursorIndexOfCertification = getColumnIndexOrThrow(
                _cursor,
                "certification"
            )
            _cursorIndexOfTmdbVotes = getColumnIndexOrThrow(
                _cursor,
                "tmdbVotes"
            )
            _cursorIndexOfImdbVotes = getColumnIndexOrThrow(
                _cursor,
                "imdbVotes"
            )
            _cursorIndexOfTraktVotes = getColumnIndexOrThrow(
                _cursor,
                "traktVotes"
            )
            _cursorIndexOfTvdbVotes = getColumnIndexOrThrow(
                _cursor,
                "tvdbVotes"
            )
            _cursorIndexOfUserVotes = getColumnIndexOrThrow(
                _cursor,
                "userVotes"
            )
            _cursorIndexOfTmdbRating = getColumnIndexOrThrow(
                _cursor,
                "tmdbRating"
            )
            _cursorIndexOfImdbRating = getColumnIndexOrThrow(
                _cursor,
                "imdbRating"
            )
            _cursorIndexOfTraktRating = getColumnIndexOrThrow(
                _cursor,
                "traktRating"
            )
            _cursorIndexOfTvdbRating = getColumnIndexOrThrow(
                _cursor,
                "tvdbRating"
            )
            _cursorIndexOfUserRating = getColumnIndexOrThrow(
                _cursor,
                "userRating"
            )
            _cursorIndexOfCollectedAt = getColumnIndexOrThrow(
                _cursor,
                "collected_at"
            )
            _cursorIndexOfWatchedAt = getColumnIndexOrThrow(
                _cursor,
                "watched_at"
            )
            _cursorIndexOfWatchlistAt = getColumnIndexOrThrow(
                _cursor,
                "watchlist_at"
            )
            _cursorIndexOfFocusAt = getColumnIndexOrThrow(
                _cursor,
                "focus_at"
            )
            _cursorIndexOfPlays = getColumnIndexOrThrow(
                _cursor,
                "plays"
            )
            _cursorIndexOfPosition = getColumnIndexOrThrow(
                _cursor,
                "position"
            )
            // The list is presized to the cursor's row count, at most 20 for every caller in this
            // class. An empty result gives an empty list, never null.
            val _result:
                ArrayList<MovieEntity> =
                ArrayList<MovieEntity>(
                    _cursor.count
                )
            // _item is only a holder reused between iterations; each row gets its own new
            // MovieEntity.
            var _item: MovieEntity
            // moveToNext starts from before the first row, so the loop visits every row in query
            // order, and the list keeps that order.
            while (_cursor.moveToNext()) {
                val _tmpId: Long
                _tmpId =
                    _cursor.getLong(
                        _cursorIndexOfId
                    )
                val _tmpIds: Ids
                val _tmp: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbid)) {
                    _tmp = null
                } else {
                    _tmp =
                        _cursor.getInt(
                            _cursorIndexOfTmdbid
                        )
                }
                val _tmpImdbid: String?
                if (_cursor.isNull(_cursorIndexOfImdbid)) {
                    _tmpImdbid = null
                } else {
                    _tmpImdbid =
                        _cursor.getString(
                            _cursorIndexOfImdbid
                        )
                }
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfTraktid)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 =
                        _cursor.getInt(
                            _cursorIndexOfTraktid
                        )
                }
                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbid)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 =
                        _cursor.getInt(
                            _cursorIndexOfTvdbid
                        )
                }
                // The Ids group is created for every row, so no listed movie has null ids.
                _tmpIds = Ids()
                _tmpIds.tmdbid = _tmp
                _tmpIds.imdbid = _tmpImdbid
                _tmpIds.traktid = _tmp_1
                _tmpIds.tvdbid = _tmp_2
                val _tmpGeneral: GeneralInfo
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle =
                        _cursor.getString(
                            _cursorIndexOfTitle
                        )
                }
                val _tmpOriginalTitle: String?
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null
                } else {
                    _tmpOriginalTitle =
                        _cursor.getString(
                            _cursorIndexOfOriginalTitle
                        )
                }
                val _tmpOverview: String?
                if (_cursor.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview =
                        _cursor.getString(
                            _cursorIndexOfOverview
                        )
                }
                val _tmpReleaseDate: Long
                _tmpReleaseDate =
                    _cursor.getLong(
                        _cursorIndexOfReleaseDate
                    )
                val _tmpPoster: String?
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster =
                        _cursor.getString(
                            _cursorIndexOfPoster
                        )
                }
                val _tmpBackdrop: String?
                if (_cursor.isNull(_cursorIndexOfBackdrop)) {
                    _tmpBackdrop = null
                } else {
                    _tmpBackdrop =
                        _cursor.getString(
                            _cursorIndexOfBackdrop
                        )
                }
                val _tmpTagLine: String?
                if (_cursor.isNull(_cursorIndexOfTagLine)) {
                    _tmpTagLine = null
                } else {
                    _tmpTagLine =
                        _cursor.getString(
                            _cursorIndexOfTagLine
                        )
                }
                val _tmpLogo: String?
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null
                } else {
                    _tmpLogo =
                        _cursor.getString(
                            _cursorIndexOfLogo
                        )
                }
                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 =
                        _cursor.getInt(
                            _cursorIndexOfRuntime
                        )
                }
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 =
                        _cursor.getString(
                            _cursorIndexOfGenres
                        )
                }
                // Genres go back through the same queryUtil converter that stored them.
                val _tmpGenres =
                    queryUtil.stringToList(
                        _tmp_4
                    )
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification =
                        _cursor.getString(
                            _cursorIndexOfCertification
                        )
                }
                // Same positional GeneralInfo construction as in the single-row readers; the three
                // mappings have to change together.
                _tmpGeneral =
                    GeneralInfo(
                        _tmpTitle,
                        _tmpOriginalTitle,
                        _tmpOverview,
                        _tmpReleaseDate,
                        _tmpPoster,
                        _tmpBackdrop,
                        _tmpTagLine,
                        _tmpLogo,
                        _tmp_3,
                        _tmpGenres,
                        _tmpCertification,
                    )
                val _tmpRating: Rating
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbVotes)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 =
                        _cursor.getInt(
                            _cursorIndexOfTmdbVotes
                        )
                }
                val _tmp_6: Int?
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 =
                        _cursor.getInt(
                            _cursorIndexOfImdbVotes
                        )
                }
                val _tmp_7: Int?
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 =
                        _cursor.getInt(
                            _cursorIndexOfTraktVotes
                        )
                }
                val _tmp_8: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 =
                        _cursor.getInt(
                            _cursorIndexOfTvdbVotes
                        )
                }
                val _tmp_9: Int?
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 =
                        _cursor.getInt(
                            _cursorIndexOfUserVotes
                        )
                }
                val _tmp_10: Double?
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 =
                        _cursor.getDouble(
                            _cursorIndexOfTmdbRating
                        )
                }
                val _tmp_11: Double?
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 =
                        _cursor.getDouble(
                            _cursorIndexOfImdbRating
                        )
                }
                val _tmp_12: Double?
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 =
                        _cursor.getDouble(
                            _cursorIndexOfTraktRating
                        )
                }
                val _tmp_13: Double?
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 =
                        _cursor.getDouble(
                            _cursorIndexOfTvdbRating
                        )
                }
                val _tmp_14: Double?
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 =
                        _cursor.getDouble(
                            _cursorIndexOfUserRating
                        )
                }
                _tmpRating = Rating()
                _tmpRating.tmdbVotes = _tmp_5
                _tmpRating.imdbVotes = _tmp_6
                _tmpRating.traktVotes = _tmp_7
                _tmpRating.tvdbVotes = _tmp_8
                _tmpRating.userVotes = _tmp_9
                _tmpRating.tmdbRating = _tmp_10
                _tmpRating.imdbRating = _tmp_11
                _tmpRating.traktRating = _tmp_12
                _tmpRating.tvdbRating = _tmp_13
                _tmpRating.userRating = _tmp_14
                val _tmpUserAction: UserAction
                val _tmp_15: String?
                if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 =
                        _cursor.getString(
                            _cursorIndexOfCollectedAt
                        )
                }
                // Each stored date string passes through dateConverter.toDate, which receives null
                // for a NULL column.
                val _tmp_16 =
                    dateConverter.toDate(
                        _tmp_15
                    )
                val _tmp_17: String?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 =
                        _cursor.getString(
                            _cursorIndexOfWatchedAt
                        )
                }
                val _tmp_18 =
                    dateConverter.toDate(
                        _tmp_17
                    )
                val _tmp_19: String?
                if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 =
                        _cursor.getString(
                            _cursorIndexOfWatchlistAt
                        )
                }
                val _tmp_20 =
                    dateConverter.toDate(
                        _tmp_19
                    )
                val _tmp_21: String?
                if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 =
                        _cursor.getString(
                            _cursorIndexOfFocusAt
                        )
                }
                val _tmp_22 =
                    dateConverter.toDate(
                        _tmp_21
                    )
                val _tmpPlays: Int
                _tmpPlays =
                    _cursor.getInt(
                        _cursorIndexOfPlays
                    )
                val _tmpPosition: Long
                _tmpPosition =
                    _cursor.getLong(
                        _cursorIndexOfPosition
                    )
                // Every listed movie carries a non-null UserAction group.
                _tmpUserAction = UserAction()
                _tmpUserAction.collected_at = _tmp_16
                _tmpUserAction.watched_at = _tmp_18
                _tmpUserAction.watchlist_at = _tmp_20
                _tmpUserAction.focus_at = _tmp_22
                _tmpUserAction.plays = _tmpPlays
                _tmpUserAction.position = _tmpPosition
                _item =
                    MovieEntity(
                        _tmpId,
                        _tmpIds,
                        _tmpGeneral,
                        _tmpRating,
                        _tmpUserAction,
                    )
                // Rows are appended in cursor order, which is the ORDER BY of the calling query.
                _result.add(_item)
            }
            // Returned from inside try, so the cursor is still closed and the query released after
            // the list is built.
            _result
        } finally {
            // Closes the cursor first, then releases the pooled query, on success and on any
            // exception.
            _cursor.close()
            _statement.release()
        }
    }
}
