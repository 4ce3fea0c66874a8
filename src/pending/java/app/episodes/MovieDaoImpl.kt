package app.episodes

import android.database.Cursor

import androidx.room.w_2

import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

import converters.DateConverter

import kotlinx.coroutines.flow.s0_2

import sqlite.SqliteStatement

import util.CursorUtil

/**
 * Maps a MovieEntity and its four embedded groups (ids, general, rating, userAction) to one flat
 * 32-column MovieEntity row and back. Writers bind by position and readers look columns up by
 * name. The column order in the INSERT and UPDATE text is therefore what ties each write path to
 * its bind positions, and both texts must list the columns in the same order.
 */
class MovieDaoImpl(
    val database: androidx.room.r
) : MovieDao {
    val queryUtil = androidx.paging.r()

    /**
     * One converter instance serves every write and read here, so a date written by fromDate is
     * read back by toDate with the same settings.
     */
    val dateConverter: DateConverter =
        DateConverter(2, 0)

    val insertAdapter =
        object : androidx.room.f<MovieEntity>(database) {
            // OR REPLACE means that when the new row collides with an existing row on the primary
            // key or another unique constraint, SQLite deletes the existing row and inserts this
            // one instead of failing. nullif(?, 0) turns an _id of 0 into SQL NULL, so 0 is never
            // written as the key. A nonzero _id such as 42 is written as 42 and replaces row 42 if
            // that row exists. The column list fixes the positions 1–32 that d() binds, in this
            // order.
            override fun b(): String =
                "INSERT OR REPLACE INTO `MovieEntity` (`_id`,`tmdbid`,`imdbid`,`traktid`,`tvdbid`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`,`tmdbVotes`,`imdbVotes`,`traktVotes`,`tvdbVotes`,`userVotes`,`tmdbRating`,`imdbRating`,`traktRating`,`tvdbRating`,`userRating`,`collected_at`,`watched_at`,`watchlist_at`,`focus_at`,`plays`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Every position from 1 to 32 is handled on every path. Each embedded group (ids at
            // 2–5, general at 6–16, rating at 17–26, userAction at 27–32) has one branch for a
            // present group and one for a null group, and both cover all of that group's
            // positions. Adding a column means adding it to the SQL, to the present-group branch
            // and to the null-group branch, here and in the update adapter.
            override fun d(
                statement: SqliteStatement,
                entity: MovieEntity
            ) {
                // _id goes to position 1 exactly as it is. The nullif in the SQL, not this code,
                // turns 0 into NULL.
                statement.z(
                    1,
                    entity._id
                )
                val ids = entity.ids
                if (ids != null) {
                    if (ids.tmdbid == null) {
                        statement.i0(2)
                    } else {
                        // tmdbid, traktid and tvdbid are Int fields widened to Long for binding.
                        // Readers narrow them back with getInt, so values written here always fit
                        // Int again.
                        statement.z(
                            2,
                            ids.tmdbid!!.toLong()
                        )
                    }
                    if (ids.imdbid == null) {
                        statement.i0(3)
                    } else {
                        statement.s(
                            3,
                            ids.imdbid
                        )
                    }
                    if (ids.traktid == null) {
                        statement.i0(4)
                    } else {
                        statement.z(
                            4,
                            ids.traktid!!.toLong()
                        )
                    }
                    if (ids.tvdbid == null) {
                        statement.i0(5)
                    } else {
                        statement.z(
                            5,
                            ids.tvdbid!!.toLong()
                        )
                    }
                } else {
                    // With ids null, positions 2 to 5, the same four id columns as the
                    // present-group branch, are passed together.
                    androidx.activity.l_2.h(statement, 2, 3, 4, 5)
                }
                val general = entity.general
                if (general != null) {
                    if (general.title == null) {
                        statement.i0(6)
                    } else {
                        statement.s(
                            6,
                            general.title
                        )
                    }
                    if (general.originalTitle == null) {
                        statement.i0(7)
                    } else {
                        statement.s(
                            7,
                            general.originalTitle
                        )
                    }
                    if (general.overview == null) {
                        statement.i0(8)
                    } else {
                        statement.s(
                            8,
                            general.overview
                        )
                    }
                    // releaseDate has no null branch, unlike its neighbours. It is a non-null Long
                    // on GeneralInfo, and every reader takes it with getLong and no isNull test.
                    statement.z(
                        9,
                        general.releaseDate
                    )
                    if (general.poster == null) {
                        statement.i0(10)
                    } else {
                        statement.s(
                            10,
                            general.poster
                        )
                    }
                    if (general.backdrop == null) {
                        statement.i0(11)
                    } else {
                        statement.s(
                            11,
                            general.backdrop
                        )
                    }
                    if (general.tagLine == null) {
                        statement.i0(12)
                    } else {
                        statement.s(
                            12,
                            general.tagLine
                        )
                    }
                    if (general.logo == null) {
                        statement.i0(13)
                    } else {
                        statement.s(
                            13,
                            general.logo
                        )
                    }
                    if (general.runtime == null) {
                        statement.i0(14)
                    } else {
                        statement.z(
                            14,
                            general.runtime!!.toLong()
                        )
                    }
                    // genres is stored as the text b2 returns, and readers pass that same text to
                    // m0. A change to how one side shapes the text needs the matching change on
                    // the other, or stored rows stop reading back as the same list.
                    val _tmp: String? =
                        androidx.paging.r.b2(
                            general.genres
                        )
                    if (_tmp == null) {
                        statement.i0(15)
                    } else {
                        statement.s(
                            15,
                            _tmp
                        )
                    }
                    if (general.certification == null) {
                        statement.i0(16)
                    } else {
                        statement.s(
                            16,
                            general.certification
                        )
                    }
                } else {
                    // With general null, positions 6–13 are passed in two runs of four and 14–16
                    // one by one. Together they are the eleven GeneralInfo columns 6–16, including
                    // releaseDate at 9.
                    androidx.activity.l_2.h(statement, 6, 7, 8, 9)
                    androidx.activity.l_2.h(statement, 10, 11, 12, 13)
                    statement.i0(14)
                    statement.i0(15)
                    statement.i0(16)
                }
                val rating = entity.rating
                if (rating != null) {
                    if (rating.tmdbVotes == null) {
                        statement.i0(17)
                    } else {
                        statement.z(
                            17,
                            rating.tmdbVotes!!.toLong()
                        )
                    }
                    if (rating.imdbVotes == null) {
                        statement.i0(18)
                    } else {
                        statement.z(
                            18,
                            rating.imdbVotes!!.toLong()
                        )
                    }
                    if (rating.traktVotes == null) {
                        statement.i0(19)
                    } else {
                        statement.z(
                            19,
                            rating.traktVotes!!.toLong()
                        )
                    }
                    if (rating.tvdbVotes == null) {
                        statement.i0(20)
                    } else {
                        statement.z(
                            20,
                            rating.tvdbVotes!!.toLong()
                        )
                    }
                    if (rating.userVotes == null) {
                        statement.i0(21)
                    } else {
                        statement.z(
                            21,
                            rating.userVotes!!.toLong()
                        )
                    }
                    if (rating.tmdbRating == null) {
                        statement.i0(22)
                    } else {
                        // Positions 17–21 take vote counts (Int widened to Long) and 22–26 take
                        // ratings (Double). Readers use getInt and getDouble on the same columns,
                        // so a column moved between the two ranges must change on both sides.
                        statement.d(
                            22,
                            rating.tmdbRating!!
                        )
                    }
                    if (rating.imdbRating == null) {
                        statement.i0(23)
                    } else {
                        statement.d(
                            23,
                            rating.imdbRating!!
                        )
                    }
                    if (rating.traktRating == null) {
                        statement.i0(24)
                    } else {
                        statement.d(
                            24,
                            rating.traktRating!!
                        )
                    }
                    if (rating.tvdbRating == null) {
                        statement.i0(25)
                    } else {
                        statement.d(
                            25,
                            rating.tvdbRating!!
                        )
                    }
                    if (rating.userRating == null) {
                        statement.i0(26)
                    } else {
                        statement.d(
                            26,
                            rating.userRating!!
                        )
                    }
                } else {
                    // Positions 17–24 go in two runs of four and 25–26 singly, covering all ten
                    // Rating columns.
                    androidx.activity.l_2.h(statement, 17, 18, 19, 20)
                    androidx.activity.l_2.h(statement, 21, 22, 23, 24)
                    statement.i0(25)
                    statement.i0(26)
                }
                val userAction = entity.userAction
                if (userAction != null) {
                    // Each date is stored as the String? that fromDate returns. A null result
                    // takes the same branch as any absent field, and readers turn the text back
                    // with toDate from the same converter instance.
                    val _tmp_1: String? =
                        dateConverter.fromDate(
                            userAction.collected_at
                        )
                    if (_tmp_1 == null) {
                        statement.i0(27)
                    } else {
                        statement.s(
                            27,
                            _tmp_1
                        )
                    }
                    val _tmp_2: String? =
                        dateConverter.fromDate(
                            userAction.watched_at
                        )
                    if (_tmp_2 == null) {
                        statement.i0(28)
                    } else {
                        statement.s(
                            28,
                            _tmp_2
                        )
                    }
                    val _tmp_3: String? =
                        dateConverter.fromDate(
                            userAction.watchlist_at
                        )
                    if (_tmp_3 == null) {
                        statement.i0(29)
                    } else {
                        statement.s(
                            29,
                            _tmp_3
                        )
                    }
                    val _tmp_4: String? =
                        dateConverter.fromDate(
                            userAction.focus_at
                        )
                    if (_tmp_4 == null) {
                        statement.i0(30)
                    } else {
                        statement.s(
                            30,
                            _tmp_4
                        )
                    }
                    // plays and position have no null branch when userAction is present. They are
                    // non-null on UserAction, and readers take them with getInt and getLong
                    // without isNull.
                    statement.z(
                        31,
                        userAction.plays.toLong()
                    )
                    statement.z(
                        32,
                        userAction.position
                    )
                } else {
                    // With userAction null, the four date columns 27–30 go together, and 31 and 32
                    // follow singly.
                    androidx.activity.l_2.h(statement, 27, 28, 29, 30)
                    statement.i0(31)
                    statement.i0(32)
                }
            }
        }

    init {
        MovieDeleteAdapter(database)
    }

    val updateAdapter =
        object : androidx.room.e_2<MovieEntity>(database) {
            // This lists the same 32 columns in the same order as the insert, plus a 33rd
            // placeholder for the WHERE. Unlike the insert, _id is bound without nullif, so an
            // entity with _id 0 touches only a row whose _id is 0. OR REPLACE means that if the
            // new values collide with another row's unique key, SQLite deletes that other row
            // instead of failing the update.
            override fun b(): String =
                "UPDATE OR REPLACE `MovieEntity` SET `_id` = ?,`tmdbid` = ?,`imdbid` = ?,`traktid` = ?,`tvdbid` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ?,`tmdbVotes` = ?,`imdbVotes` = ?,`traktVotes` = ?,`tvdbVotes` = ?,`userVotes` = ?,`tmdbRating` = ?,`imdbRating` = ?,`traktRating` = ?,`tvdbRating` = ?,`userRating` = ?,`collected_at` = ?,`watched_at` = ?,`watchlist_at` = ?,`focus_at` = ?,`plays` = ?,`position` = ? WHERE `_id` = ?"

            // Positions 1–32 mirror the insert adapter's d() exactly. Keep the two in step
            // whenever a column is added, removed or moved.
            override fun d(
                statement: SqliteStatement,
                entity: MovieEntity
            ) {
                statement.z(
                    1,
                    entity._id
                )
                val ids = entity.ids
                if (ids != null) {
                    if (ids.tmdbid == null) {
                        statement.i0(2)
                    } else {
                        statement.z(
                            2,
                            ids.tmdbid!!.toLong()
                        )
                    }
                    if (ids.imdbid == null) {
                        statement.i0(3)
                    } else {
                        statement.s(
                            3,
                            ids.imdbid
                        )
                    }
                    if (ids.traktid == null) {
                        statement.i0(4)
                    } else {
                        statement.z(
                            4,
                            ids.traktid!!.toLong()
                        )
                    }
                    if (ids.tvdbid == null) {
                        statement.i0(5)
                    } else {
                        statement.z(
                            5,
                            ids.tvdbid!!.toLong()
                        )
                    }
                } else {
                    androidx.activity.l_2.h(statement, 2, 3, 4, 5)
                }
                val general = entity.general
                if (general != null) {
                    if (general.title == null) {
                        statement.i0(6)
                    } else {
                        statement.s(
                            6,
                            general.title
                        )
                    }
                    if (general.originalTitle == null) {
                        statement.i0(7)
                    } else {
                        statement.s(
                            7,
                            general.originalTitle
                        )
                    }
                    if (general.overview == null) {
                        statement.i0(8)
                    } else {
                        statement.s(
                            8,
                            general.overview
                        )
                    }
                    statement.z(
                        9,
                        general.releaseDate
                    )
                    if (general.poster == null) {
                        statement.i0(10)
                    } else {
                        statement.s(
                            10,
                            general.poster
                        )
                    }
                    if (general.backdrop == null) {
                        statement.i0(11)
                    } else {
                        statement.s(
                            11,
                            general.backdrop
                        )
                    }
                    if (general.tagLine == null) {
                        statement.i0(12)
                    } else {
                        statement.s(
                            12,
                            general.tagLine
                        )
                    }
                    if (general.logo == null) {
                        statement.i0(13)
                    } else {
                        statement.s(
                            13,
                            general.logo
                        )
                    }
                    if (general.runtime == null) {
                        statement.i0(14)
                    } else {
                        statement.z(
                            14,
                            general.runtime!!.toLong()
                        )
                    }
                    val _tmp: String? =
                        androidx.paging.r.b2(
                            general.genres
                        )
                    if (_tmp == null) {
                        statement.i0(15)
                    } else {
                        statement.s(
                            15,
                            _tmp
                        )
                    }
                    if (general.certification == null) {
                        statement.i0(16)
                    } else {
                        statement.s(
                            16,
                            general.certification
                        )
                    }
                } else {
                    androidx.activity.l_2.h(statement, 6, 7, 8, 9)
                    androidx.activity.l_2.h(statement, 10, 11, 12, 13)
                    statement.i0(14)
                    statement.i0(15)
                    statement.i0(16)
                }
                val rating = entity.rating
                if (rating != null) {
                    if (rating.tmdbVotes == null) {
                        statement.i0(17)
                    } else {
                        statement.z(
                            17,
                            rating.tmdbVotes!!.toLong()
                        )
                    }
                    if (rating.imdbVotes == null) {
                        statement.i0(18)
                    } else {
                        statement.z(
                            18,
                            rating.imdbVotes!!.toLong()
                        )
                    }
                    if (rating.traktVotes == null) {
                        statement.i0(19)
                    } else {
                        statement.z(
                            19,
                            rating.traktVotes!!.toLong()
                        )
                    }
                    if (rating.tvdbVotes == null) {
                        statement.i0(20)
                    } else {
                        statement.z(
                            20,
                            rating.tvdbVotes!!.toLong()
                        )
                    }
                    if (rating.userVotes == null) {
                        statement.i0(21)
                    } else {
                        statement.z(
                            21,
                            rating.userVotes!!.toLong()
                        )
                    }
                    if (rating.tmdbRating == null) {
                        statement.i0(22)
                    } else {
                        statement.d(
                            22,
                            rating.tmdbRating!!
                        )
                    }
                    if (rating.imdbRating == null) {
                        statement.i0(23)
                    } else {
                        statement.d(
                            23,
                            rating.imdbRating!!
                        )
                    }
                    if (rating.traktRating == null) {
                        statement.i0(24)
                    } else {
                        statement.d(
                            24,
                            rating.traktRating!!
                        )
                    }
                    if (rating.tvdbRating == null) {
                        statement.i0(25)
                    } else {
                        statement.d(
                            25,
                            rating.tvdbRating!!
                        )
                    }
                    if (rating.userRating == null) {
                        statement.i0(26)
                    } else {
                        statement.d(
                            26,
                            rating.userRating!!
                        )
                    }
                } else {
                    androidx.activity.l_2.h(statement, 17, 18, 19, 20)
                    androidx.activity.l_2.h(statement, 21, 22, 23, 24)
                    statement.i0(25)
                    statement.i0(26)
                }
                val userAction = entity.userAction
                if (userAction != null) {
                    val _tmp_1: String? =
                        dateConverter.fromDate(
                            userAction.collected_at
                        )
                    if (_tmp_1 == null) {
                        statement.i0(27)
                    } else {
                        statement.s(
                            27,
                            _tmp_1
                        )
                    }
                    val _tmp_2: String? =
                        dateConverter.fromDate(
                            userAction.watched_at
                        )
                    if (_tmp_2 == null) {
                        statement.i0(28)
                    } else {
                        statement.s(
                            28,
                            _tmp_2
                        )
                    }
                    val _tmp_3: String? =
                        dateConverter.fromDate(
                            userAction.watchlist_at
                        )
                    if (_tmp_3 == null) {
                        statement.i0(29)
                    } else {
                        statement.s(
                            29,
                            _tmp_3
                        )
                    }
                    val _tmp_4: String? =
                        dateConverter.fromDate(
                            userAction.focus_at
                        )
                    if (_tmp_4 == null) {
                        statement.i0(30)
                    } else {
                        statement.s(
                            30,
                            _tmp_4
                        )
                    }
                    statement.z(
                        31,
                        userAction.plays.toLong()
                    )
                    statement.z(
                        32,
                        userAction.position
                    )
                } else {
                    androidx.activity.l_2.h(statement, 27, 28, 29, 30)
                    statement.i0(31)
                    statement.i0(32)
                }
                // Position 33 feeds WHERE `_id` = ?. Position 1 receives the same _id, so an
                // update never moves a row to a different key.
                statement.z(
                    33,
                    entity._id
                )
            }
        }

    init {
        MovieDeleteAllStatement(database)
    }

    /**
     * The insert runs inside try/finally. database.l() runs whether or not insertAdapter.f throws,
     * while database.o() is reached only after f has returned. database.b() and database.c() run
     * before the try, so a throw from either skips l().
     */
    override fun insertMovie(entity: MovieEntity): Long {
        database.b()
        database.c()
        val _result: Long
        try {
            _result = insertAdapter.f(entity)
            database.o()
        } finally {
            database.l()
        }
        return _result
    }

    /**
     * This uses the same bracket as insertMovie around a single updateAdapter.e call. _sum adds
     * one result, so the returned total is e's result unchanged.
     */
    override fun updateMovie(entity: MovieEntity): Int {
        database.b()
        database.c()
        val _total: Int
        try {
            var _sum: Int =
                0
            val _tmp: Int =
                updateAdapter.e(entity)
            _sum += _tmp
            _total = _sum
            database.o()
        } finally {
            database.l()
        }
        return _total
    }

    /**
     * Only tmdbid, imdbid and traktid take part in the lookup, and tvdbid is never compared. Two
     * entities that share only a tvdbid are not found as the same row. A match on any one of the
     * three is enough; see findMatching.
     */
    override fun findMovieByIds(ids: Ids): MovieEntity? {
        val ids = ids.safe()
        return findMatching(
            ids.tmdbid,
            ids.imdbid,
            ids.traktid
        )
    }

    /**
     * Looks up one row by its _id. Returns null when no row has that _id; otherwise only the first
     * row is mapped.
     */
    override fun findMovieById(
        id: Long
    ): MovieEntity? {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE _id=?"
        // The 1 passed with _sql equals the single ? in it, just as findMatching passes 6 and the
        // paged queries pass 4.
        val _statement: w_2 =
            w_2.c(1, _sql)
        _statement.z(1, id)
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
        database.b()
        val _cursor: Cursor =
            androidx.paging.r.s1(
                database,
                _statement,
                false
            )
        return try {
            // Columns are located by name, not by position. The mapping below therefore does not
            // depend on the column order SELECT * produces, only on these 32 names being present
            // in the result.
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "_id"
            )
            _cursorIndexOfTmdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbid"
            )
            _cursorIndexOfImdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbid"
            )
            _cursorIndexOfTraktid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktid"
            )
            _cursorIndexOfTvdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbid"
            )
            _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "title"
            )
            _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "originalTitle"
            )
            _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "overview"
            )
            _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "releaseDate"
            )
            _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "poster"
            )
            _cursorIndexOfBackdrop = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "backdrop"
            )
            _cursorIndexOfTagLine = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tagLine"
            )
            _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "logo"
            )
            _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "runtime"
            )
            _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "genres"
            )
            _cursorIndexOfCertification = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "certification"
            )
            _cursorIndexOfTmdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbVotes"
            )
            _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbVotes"
            )
            _cursorIndexOfTraktVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktVotes"
            )
            _cursorIndexOfTvdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbVotes"
            )
            _cursorIndexOfUserVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "userVotes"
            )
            _cursorIndexOfTmdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbRating"
            )
            _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbRating"
            )
            _cursorIndexOfTraktRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktRating"
            )
            _cursorIndexOfTvdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbRating"
            )
            _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "userRating"
            )
            _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "collected_at"
            )
            _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "watched_at"
            )
            _cursorIndexOfWatchlistAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "watchlist_at"
            )
            _cursorIndexOfFocusAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "focus_at"
            )
            _cursorIndexOfPlays = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "plays"
            )
            _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "position"
            )
            val _result: MovieEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId =
                    _cursor.getLong(
                        _cursorIndexOfId
                    )
                // All four groups are built for every row, even when every column in a group is
                // NULL. An entity stored with ids, general, rating or userAction set to null
                // therefore reads back with that group present and its nullable fields null.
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
                // Read with getLong and no isNull test, matching the writer, which binds
                // releaseDate without a null branch.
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
                // m0 receives the raw column text, or null when the column is NULL, and its result
                // goes straight into GeneralInfo.
                val _tmpGenres =
                    androidx.paging.r.m0(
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
                // toDate receives null for a NULL column, and the date field is assigned whatever
                // it returns.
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
                // No isNull test here, matching the writer, which always supplies plays and
                // position when userAction is present.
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
            _result
        } finally {
            // The cursor is closed and the statement released in finally, so a throw during column
            // lookup or row mapping still frees both.
            _cursor.close()
            _statement.release()
        }
    }

    // Merges the movie into an existing row matched by any of its ids, otherwise inserts it.
    override fun upsertMovie(movie: MovieEntity): Long {
        // The lookup uses tmdbid, imdbid and traktid, not movie._id. An incoming movie with _id 0
        // still finds its stored row when any one of those ids matches.
        val entity = findMovieByIds(movie.ids)
        val _result: Long
        if (entity != null) {
            // Runs before movie._id is overwritten, so at this point movie still holds its own
            // incoming _id.
            androidx.paging.r.o1(movie, entity)
            // Copying the stored _id is what points the update at the found row, since
            // updateAdapter's WHERE selects on _id. Example: an incoming movie has _id 0 and
            // tmdbid 550, and the stored row has _id 7 and tmdbid 550. movie._id becomes 7 and row
            // 7 is updated. The caller's object is changed in place.
            movie._id = entity._id
            // The two branches return different kinds of value. This branch returns updateMovie's
            // Int widened to Long, the other returns insertMovie's result as it is. After this
            // branch, movie._id holds the stored key.
            _result = updateMovie(movie).toLong()
        } else {
            _result = insertMovie(movie)
        }
        return _result
    }

    /**
     * Uses the same id narrowing as findMovieByIds, but returns what observeMatching builds
     * instead of reading a row now.
     */
    override fun observeMovieByIds(
        ids: Ids
    ): s0_2<MovieEntity?> {
        val ids = ids.safe()
        return observeMatching(
            ids.tmdbid,
            ids.imdbid,
            ids.traktid
        )
    }

    fun findMatching(
        tmdbid: Int?,
        imdbid: String?,
        traktid: Int?
    ): MovieEntity? {
        // Each id appears twice, once in an IS NOT NULL guard and once in the comparison, so three
        // ids need six bound values. With tmdbid 550, imdbid null and traktid 12, the arguments
        // are 550, 550, NULL, NULL, 12, 12 and the filter reduces to tmdbid = 550 OR traktid = 12.
        // A row that agrees on any one present id qualifies, even if its other ids differ from the
        // ones passed. A NULL argument never matches a row whose column is also NULL, because =
        // does not treat two NULLs as equal and the guard is false anyway.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE (? IS NOT NULL AND tmdbid=?) OR (? IS NOT NULL AND imdbid=?) OR (? IS NOT NULL AND traktid=?)"
        val _statement: w_2 =
            w_2.c(6, _sql)
        var _argIndex: Int =
            1
        // Positions 1 and 2 both carry tmdbid and must receive the same value, otherwise the guard
        // and the comparison test different things. The same pairing holds for 3 and 4 (imdbid)
        // and for 5 and 6 (traktid).
        if (tmdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 2
        if (tmdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 3
        if (imdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.s(_argIndex, imdbid)
        }
        _argIndex = 4
        if (imdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.s(_argIndex, imdbid)
        }
        _argIndex = 5
        if (traktid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                traktid.toLong()
            )
        }
        _argIndex = 6
        if (traktid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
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
        database.b()
        val _cursor: Cursor =
            androidx.paging.r.s1(
                database,
                _statement,
                false
            )
        return try {
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "_id"
            )
            _cursorIndexOfTmdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbid"
            )
            _cursorIndexOfImdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbid"
            )
            _cursorIndexOfTraktid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktid"
            )
            _cursorIndexOfTvdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbid"
            )
            _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "title"
            )
            _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "originalTitle"
            )
            _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "overview"
            )
            _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "releaseDate"
            )
            _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "poster"
            )
            _cursorIndexOfBackdrop = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "backdrop"
            )
            _cursorIndexOfTagLine = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tagLine"
            )
            _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "logo"
            )
            _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "runtime"
            )
            _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "genres"
            )
            _cursorIndexOfCertification = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "certification"
            )
            _cursorIndexOfTmdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbVotes"
            )
            _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbVotes"
            )
            _cursorIndexOfTraktVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktVotes"
            )
            _cursorIndexOfTvdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbVotes"
            )
            _cursorIndexOfUserVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "userVotes"
            )
            _cursorIndexOfTmdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbRating"
            )
            _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbRating"
            )
            _cursorIndexOfTraktRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktRating"
            )
            _cursorIndexOfTvdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbRating"
            )
            _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "userRating"
            )
            _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "collected_at"
            )
            _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "watched_at"
            )
            _cursorIndexOfWatchlistAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "watchlist_at"
            )
            _cursorIndexOfFocusAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "focus_at"
            )
            _cursorIndexOfPlays = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "plays"
            )
            _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "position"
            )
            // Only the first matching row is mapped, and any further matches are ignored. The
            // query has no ORDER BY. So when one row matches by tmdbid and a different row matches
            // by traktid, which one comes first is left to SQLite.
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
                val _tmpGenres =
                    androidx.paging.r.m0(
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
                // No row matched. This includes the case where all three ids were null: every
                // guard is then false and the WHERE rejects every row, so the result is null
                // rather than an arbitrary row.
                _result = null
            }
            _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds the same six-argument query as findMatching and binds it the same way, but does not
     * run it here. The statement, this DAO and the table name MovieEntity are passed to b_2.i. No
     * cursor is opened and the statement is not released in this method, unlike findMatching.
     */
    fun observeMatching(
        tmdbid: Int?,
        imdbid: String?,
        traktid: Int?
    ): s0_2<MovieEntity?> {
        // Keep this text identical to findMatching's, so that observed lookups and one-off lookups
        // agree on which rows match.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE (? IS NOT NULL AND tmdbid=?) OR (? IS NOT NULL AND imdbid=?) OR (? IS NOT NULL AND traktid=?)"
        val _statement: w_2 =
            w_2.c(6, _sql)
        var _argIndex: Int =
            1
        if (tmdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 2
        if (tmdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                tmdbid.toLong()
            )
        }
        _argIndex = 3
        if (imdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.s(_argIndex, imdbid)
        }
        _argIndex = 4
        if (imdbid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.s(_argIndex, imdbid)
        }
        _argIndex = 5
        if (traktid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                traktid.toLong()
            )
        }
        _argIndex = 6
        if (traktid == null) {
            _statement.i0(_argIndex)
        } else {
            _statement.z(
                _argIndex,
                traktid.toLong()
            )
        }
        return androidx.emoji2.text.b_2.i(
            database,
            arrayOf<String>("MovieEntity"),
            MovieEntityQuery(this, _statement)
        )
    }

    override fun getWatchedMovies(offset: Int): ArrayList<MovieEntity> {
        // Returns only rows with collected_at set, 20 per call. Both CASE flags are bound to 0.
        // Since 0 = 1 is false, the first CASE is NULL for every row and adds nothing to the
        // order. Since 0 = 0 is true, rows sort by collected_at descending.
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN collected_at END ASC, CASE WHEN ? = 0 THEN collected_at END DESC limit ? offset ? "
        val _statement: w_2 =
            w_2.c(4, _sql)
        var _argIndex: Int =
            1
        // The two flags must hold the same value. Binding 1 to both gives ascending order. Binding
        // 1 then 0 makes both keys live, with the ascending one deciding first. Binding 0 then 1
        // leaves no sort key at all.
        val _tmp: Long = 0L
        _statement.z(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.z(_argIndex, _tmp_1)
        _argIndex = 3
        // Page size is fixed at 20, and offset counts rows, not pages. Offset 0 returns rows 1–20,
        // offset 40 returns rows 41–60, and an offset past the last row returns an empty list.
        _statement.z(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Returns only rows with watchlist_at set, 20 per call from offset. With both flags 0, the
     * newest watchlist_at comes first.
     */
    override fun getRecentMovies(offset: Int): ArrayList<MovieEntity> {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watchlist_at END ASC, CASE WHEN ? = 0 THEN watchlist_at END DESC limit ? offset ? "
        val _statement: w_2 =
            w_2.c(4, _sql)
        var _argIndex: Int =
            1
        val _tmp: Long = 0L
        _statement.z(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.z(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.z(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Returns only rows with collected_at set, ordered by title. With both flags 0 the order is
     * descending, Z before A. SQLite sorts NULL below every other value, so rows with a NULL title
     * come last.
     */
    override fun getMoviesByCategory(
        offset: Int
    ): ArrayList<MovieEntity> {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN title END ASC, CASE WHEN ? = 0 THEN title END DESC limit ? offset ? "
        val _statement: w_2 =
            w_2.c(4, _sql)
        var _argIndex: Int =
            1
        val _tmp: Long = 0L
        _statement.z(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.z(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.z(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Filters on watchlist_at IS NOT NULL alone, so a row that also has watched_at set is still
     * included. Titles are descending and NULL titles come last.
     */
    override fun getUnwatchedMovies(
        offset: Int
    ): ArrayList<MovieEntity> {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN title END ASC, CASE WHEN ? = 0 THEN title END DESC limit ? offset ? "
        val _statement: w_2 =
            w_2.c(4, _sql)
        var _argIndex: Int =
            1
        val _tmp: Long = 0L
        _statement.z(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.z(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.z(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Returns only rows with watched_at set, ordered by title descending, with NULL titles last.
     * Pages hold 20 rows from offset.
     */
    override fun getMoviesByGenre(
        offset: Int
    ): ArrayList<MovieEntity> {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN title END ASC, CASE WHEN ? = 0 THEN title END DESC limit ? offset ? "
        val _statement: w_2 =
            w_2.c(4, _sql)
        var _argIndex: Int =
            1
        val _tmp: Long = 0L
        _statement.z(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.z(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.z(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    /**
     * Returns only rows with watched_at set, most recent watched_at first under the 0 flags, 20
     * per call.
     */
    override fun getMoviesByProvider(
        offset: Int
    ): ArrayList<MovieEntity> {
        val _sql: String =
            "SELECT * FROM MovieEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watched_at END ASC, CASE WHEN ? = 0 THEN watched_at END DESC limit ? offset ? "
        val _statement: w_2 =
            w_2.c(4, _sql)
        var _argIndex: Int =
            1
        val _tmp: Long = 0L
        _statement.z(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: Long = 0L
        _statement.z(_argIndex, _tmp_1)
        _argIndex = 3
        _statement.z(_argIndex, 20.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        return readMovies(_statement)
    }

    // Runs the bound query and maps every row to a movie; the cursor and query are always released.
    private fun readMovies(
        _statement: w_2
    ): ArrayList<MovieEntity> {
        // Shared by every paged query above. The statement arrives with all four arguments already
        // bound. Columns are found by name, so any query whose rows carry these 32 columns can
        // reuse this mapping.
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
        database.b()
        val _cursor: Cursor =
            androidx.paging.r.s1(
                database,
                _statement,
                false
            )
        return try {
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "_id"
            )
            _cursorIndexOfTmdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbid"
            )
            _cursorIndexOfImdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbid"
            )
            _cursorIndexOfTraktid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktid"
            )
            _cursorIndexOfTvdbid = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbid"
            )
            _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "title"
            )
            _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "originalTitle"
            )
            _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "overview"
            )
            _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "releaseDate"
            )
            _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "poster"
            )
            _cursorIndexOfBackdrop = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "backdrop"
            )
            _cursorIndexOfTagLine = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tagLine"
            )
            _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "logo"
            )
            _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "runtime"
            )
            _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "genres"
            )
            _cursorIndexOfCertification = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "certification"
            )
            _cursorIndexOfTmdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbVotes"
            )
            _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbVotes"
            )
            _cursorIndexOfTraktVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktVotes"
            )
            _cursorIndexOfTvdbVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbVotes"
            )
            _cursorIndexOfUserVotes = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "userVotes"
            )
            _cursorIndexOfTmdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tmdbRating"
            )
            _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "imdbRating"
            )
            _cursorIndexOfTraktRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "traktRating"
            )
            _cursorIndexOfTvdbRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "tvdbRating"
            )
            _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "userRating"
            )
            _cursorIndexOfCollectedAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "collected_at"
            )
            _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "watched_at"
            )
            _cursorIndexOfWatchlistAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "watchlist_at"
            )
            _cursorIndexOfFocusAt = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "focus_at"
            )
            _cursorIndexOfPlays = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "plays"
            )
            _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(
                _cursor,
                "position"
            )
            // Sized from the cursor's row count. A query that matches nothing yields an empty
            // list, never null.
            val _result:
                ArrayList<MovieEntity> =
                ArrayList<MovieEntity>(
                    _cursor.count
                )
            var _item: MovieEntity
            // moveToNext from the cursor's starting position visits every row once, the first row
            // included, in the order the query's ORDER BY gives.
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
                val _tmpGenres =
                    androidx.paging.r.m0(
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
                _result.add(_item)
            }
            _result
        } finally {
            // Runs even when mapping throws, so callers of the paged queries never close or
            // release anything themselves.
            _cursor.close()
            _statement.release()
        }
    }
}
