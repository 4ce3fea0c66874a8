/*
 * Maps ShowEntity objects to and from SQLite rows for the ShowDao interface, using Room's
 * statement and cursor helpers. On the write path, insert and update bind a ShowEntity's 42
 * columns through the shared bindShow and run the statement in a transaction; upsertShow first
 * looks a show up by its external ids and then picks one of the two. On the read path, each query
 * acquires a pooled RoomSQLiteQuery, binds its arguments, resolves column indexes once with
 * ShowColumns, and turns each row into a ShowEntity with readShowRow. Cursors are closed and
 * statements released in finally blocks, so that cleanup also happens when reading throws.
 */
package app.episodes

import android.database.Cursor
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import converters.DateConverter
import java.util.ArrayList

/**
 * Holds no per-call state beyond the two converters and the two adapters, which are built once for
 * this database and reused by every insert and update.
 */
class ShowEntityDaoImpl(@JvmField val database: androidx.room.RoomDatabase) : ShowDao {
    /**
     * Turns the genres list into one text column on write (listToString) and back on read
     * (stringToList); both directions must stay in step or genres will not round-trip.
     */
    @JvmField val converters = com.domain.persistence.Converters()
    /**
     * Stores the four UserAction timestamps as text: format is used when binding and parse when
     * reading.
     */
    @JvmField val dateConverter = DateConverter()

    /**
     * Room adapter that compiles the INSERT once and calls bind for each entity it writes; its
     * type is Any, so bind casts, and passing anything but a ShowEntity throws ClassCastException.
     */
    private val insertAdapter = object : androidx.room.EntityInsertionAdapter<Any>(database) {
        // nullif(?, 0) sends an _id of 0 as NULL instead of key 0, and OR REPLACE makes a conflict
        // on a unique or key column delete the old row before this one is written; the 42 column
        // names must match the order bindShow binds them in.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ShowEntity` (`_id`,`releaseTimeZone`,`firstRelease`,`releaseCountry`,`network`,`releaseWeekDay`,`lastWatchedEpisodeId`,`lastWatchedMs`,`unwatchedCount`,`notify`,`status`,`tmdbid`,`imdbid`,`traktid`,`tvdbid`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`,`tmdbVotes`,`imdbVotes`,`traktVotes`,`tvdbVotes`,`userVotes`,`tmdbRating`,`imdbRating`,`traktRating`,`tvdbRating`,`userRating`,`collected_at`,`watched_at`,`watchlist_at`,`focus_at`,`plays`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SqlStatement, o: Any) {
            // Binds positions 1 through 42 in the column order listed in the query above.
            bindShow(statement, o as ShowEntity)
        }
    }

    init {
        ShowDeleteAdapter(database)
    }

    /**
     * Room adapter for the UPDATE; it reuses bindShow for the SET list and adds the key for the
     * WHERE clause.
     */
    private val updateAdapter = object : androidx.room.EntityDeletionOrUpdateAdapter<Any>(database) {
        override fun createQuery(): String =
            "UPDATE OR REPLACE `ShowEntity` SET `_id` = ?,`releaseTimeZone` = ?,`firstRelease` = ?,`releaseCountry` = ?,`network` = ?,`releaseWeekDay` = ?,`lastWatchedEpisodeId` = ?,`lastWatchedMs` = ?,`unwatchedCount` = ?,`notify` = ?,`status` = ?,`tmdbid` = ?,`imdbid` = ?,`traktid` = ?,`tvdbid` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ?,`tmdbVotes` = ?,`imdbVotes` = ?,`traktVotes` = ?,`tvdbVotes` = ?,`userVotes` = ?,`tmdbRating` = ?,`imdbRating` = ?,`traktRating` = ?,`tvdbRating` = ?,`userRating` = ?,`collected_at` = ?,`watched_at` = ?,`watchlist_at` = ?,`focus_at` = ?,`plays` = ?,`position` = ? WHERE `_id` = ?"

        override fun bind(statement: SqlStatement, o: Any) {
            val entity = o as ShowEntity
            // Fills SET parameters 1 through 42, including `_id` = ?, so the row keeps the same
            // key it is looked up by.
            bindShow(statement, entity)
            // Parameter 43 is the WHERE `_id` = ?; the entity's own _id picks the row, so an _id
            // that matches no row updates nothing.
            statement.bindLong(43, entity._id)
        }
    }

    init {
        ShowDeleteAllStatement(database)
    }

    /**
     * Pages through collected shows, newest first by the stored collected_at text; there is no
     * caller-chosen direction.
     */
    override fun recentlyCollectedShows(limit: Int, offset: Int): ArrayList<ShowEntity> {
        // Each CASE yields NULL for every row unless its flag matches, so only one ORDER BY term
        // actually sorts; binding the flags as parameters lets one SQL text serve both directions.
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE collected_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN collected_at END ASC, " +
                "CASE WHEN ? = 0 THEN collected_at END DESC " +
                "limit ? offset ? "
        // Room hands out a pooled statement sized for 4 arguments; readShows gives it back with
        // release.
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 4)
        // Both flags are 0: the ASC term is NULL for all rows and the DESC term sorts by
        // collected_at, so the result is always descending.
        statement.bindLong(1, 0)
        statement.bindLong(2, 0)
        // LIMIT and OFFSET come straight from the caller; in SQLite a negative LIMIT means no
        // upper bound.
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        return readShows(statement)
    }

    /**
     * Same as recentlyCollectedShows but over watched_at: only rows with a watch time, always
     * descending.
     */
    override fun recentlyWatchedShows(limit: Int, offset: Int): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watched_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN watched_at END ASC, " +
                "CASE WHEN ? = 0 THEN watched_at END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 4)
        statement.bindLong(1, 0)
        statement.bindLong(2, 0)
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        return readShows(statement)
    }

    /**
     * Collected shows sorted by title in either direction, chosen by asc.
     */
    override fun collectedShowsByTitle(limit: Int, offset: Int, asc: Boolean): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE collected_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN title END ASC, " +
                "CASE WHEN ? = 0 THEN title END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 4)
        // The same value goes into both flags: asc=true binds 1,1, so the ASC term sorts by title
        // and the DESC term is NULL; asc=false binds 0,0, which reverses that.
        val sortBinding = if (asc) 1L else 0L
        statement.bindLong(1, sortBinding)
        statement.bindLong(2, sortBinding)
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        return readShows(statement)
    }

    /**
     * Watched shows by title; the flag binding works as in collectedShowsByTitle.
     */
    override fun watchedShowsByTitle(limit: Int, offset: Int, asc: Boolean): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watched_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN title END ASC, " +
                "CASE WHEN ? = 0 THEN title END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 4)
        val sortBinding = if (asc) 1L else 0L
        statement.bindLong(1, sortBinding)
        statement.bindLong(2, sortBinding)
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        return readShows(statement)
    }

    /**
     * Watchlisted shows, always newest first, because both flags are bound to 0 as in
     * recentlyCollectedShows.
     */
    override fun recentlyWatchListedShows(limit: Int, offset: Int): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watchlist_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN watchlist_at END ASC, " +
                "CASE WHEN ? = 0 THEN watchlist_at END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 4)
        statement.bindLong(1, 0)
        statement.bindLong(2, 0)
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        return readShows(statement)
    }

    /**
     * Returns how many rows the UPDATE changed, as reported by the adapter: 0 when no row has this
     * _id.
     */
    override fun update(show: ShowEntity): Int {
        // Room checks that this blocking call is not made inside a suspending transaction, so it
        // cannot run on a thread such a transaction is using.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val result = updateAdapter.handle(show)
            // Marks the transaction to commit; if handle throws, this step is skipped and
            // endTransaction rolls back.
            database.setTransactionSuccessful()
            return result
        } finally {
            // Runs on both success and failure, so the transaction is always ended.
            database.endTransaction()
        }
    }

    /**
     * Returns the row id SQLite assigned to the inserted or replacing row.
     */
    override fun insert(show: ShowEntity): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Because of INSERT OR REPLACE, an entity whose key matches an existing row replaces
            // it rather than failing.
            val result = insertAdapter.insertAndReturnId(show)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Picks update or insert by matching external ids rather than _id; note that the return value
     * differs by path: a changed-row count on the update path, a row id on the insert path.
     */
    override fun upsertShow(show: ShowEntity): Long {
        // Matches on any one of tmdbid, imdbid or traktid (see findMatching), so a show sharing
        // only one id with a stored row is still treated as existing.
        val existing = findByIds(show.ids)
        return if (existing != null) {
            // Writes the stored key into the caller's entity, so the UPDATE's WHERE clause hits
            // the found row; the caller's object is changed by this call.
            show._id = existing._id
            // The Int row count is widened to Long; for example, one matched row returns 1, not
            // the row's id.
            update(show).toLong()
        } else {
            insert(show)
        }
    }

    /**
     * Looks a show up by its local key; returns null when no row has that _id.
     */
    override fun getById(id: Long): ShowEntity? {
        val sql = "SELECT * FROM ShowEntity WHERE _id=?"
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, id)
        database.assertNotSuspendingTransaction()
        // The cursor is opened before the try, so a failure inside query itself leaves the
        // statement unreleased.
        val cursor = androidx.room.util.query(database, statement, false)
        try {
            val columns = ShowColumns(cursor)
            // Only the first row is read, since _id selects at most one row when it is the table's
            // key.
            return if (cursor.moveToFirst()) readShowRow(cursor, columns) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Reduces the Ids with safe() and hands the three external ids to findMatching; tvdbid takes
     * no part in the match.
     */
    override fun findByIds(ids: Ids): ShowEntity? {
        val safeIds = ids.safe()
        return findMatching(safeIds.tmdbid, safeIds.imdbid, safeIds.traktid)
    }

    /**
     * Same id selection as findByIds, but returns a Flow that queries again when the table
     * changes.
     */
    override fun observeByIds(ids: Ids): Flow<ShowEntity> {
        val safeIds = ids.safe()
        return observeMatching(safeIds.tmdbid, safeIds.imdbid, safeIds.traktid)
    }

    /**
     * Watchlisted shows by title, with asc bound into both flags as in collectedShowsByTitle.
     */
    override fun watchListShowsByTitle(limit: Int, offset: Int, asc: Boolean): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watchlist_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN title END ASC, " +
                "CASE WHEN ? = 0 THEN title END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 4)
        val sortBinding = if (asc) 1L else 0L
        statement.bindLong(1, sortBinding)
        statement.bindLong(2, sortBinding)
        statement.bindLong(3, limit.toLong())
        statement.bindLong(4, offset.toLong())
        return readShows(statement)
    }

    /**
     * Each id is bound twice: once for the IS NOT NULL guard and once for the comparison, so a
     * null id switches its clause off; for example, tmdbid=5, imdbid=null, traktid=7 matches rows
     * with tmdbid 5 or traktid 7.
     */
    fun observeMatching(tmdbid: Int?, imdbid: String?, traktid: Int?): Flow<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE (? IS NOT NULL AND tmdbid=?) " +
                "OR (? IS NOT NULL AND imdbid=?) " +
                "OR (? IS NOT NULL AND traktid=?)"
        // Six parameters, two per id, filled by bindMatching in the same pairs.
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6)
        bindMatching(statement, tmdbid, imdbid, traktid)
        val tableNames = arrayOf("ShowEntity")
        // createFlow watches the listed table names and runs the callable again whenever
        // ShowEntity is invalidated; this statement is handed to ShowEntityCall and is not
        // released in this method.
        return androidx.room.CoroutinesRoom.createFlow(database, false, tableNames, ShowEntityCall(this, statement) as java.util.concurrent.Callable<ShowEntity>)
    }

    /**
     * Blocking version of observeMatching that returns the first matching row or null; with all
     * three ids null, every clause is false and the result is null.
     */
    fun findMatching(tmdbid: Int?, imdbid: String?, traktid: Int?): ShowEntity? {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE (? IS NOT NULL AND tmdbid=?) " +
                "OR (? IS NOT NULL AND imdbid=?) " +
                "OR (? IS NOT NULL AND traktid=?)"
        val statement = androidx.room.RoomSQLiteQuery.acquire(sql, 6)
        // Same pairwise binding as observeMatching, so both methods select identical rows for the
        // same ids.
        bindMatching(statement, tmdbid, imdbid, traktid)

        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, statement, false)
        try {
            val columns = ShowColumns(cursor)
            // The query has no ORDER BY, so when several rows share one of the ids, SQLite decides
            // which row comes first.
            return if (cursor.moveToFirst()) readShowRow(cursor, columns) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Parameters 1-2 carry tmdbid, 3-4 imdbid and 5-6 traktid; each pair gets the same value so
     * the guard and the comparison in the WHERE clause agree.
     */
    private fun bindMatching(statement: androidx.room.RoomSQLiteQuery, tmdbid: Int?, imdbid: String?, traktid: Int?) {
        if (tmdbid == null) statement.bindNull(1) else statement.bindLong(1, tmdbid.toLong())
        if (tmdbid == null) statement.bindNull(2) else statement.bindLong(2, tmdbid.toLong())
        if (imdbid == null) statement.bindNull(3) else statement.bindString(3, imdbid)
        if (imdbid == null) statement.bindNull(4) else statement.bindString(4, imdbid)
        if (traktid == null) statement.bindNull(5) else statement.bindLong(5, traktid.toLong())
        if (traktid == null) statement.bindNull(6) else statement.bindLong(6, traktid.toLong())
    }

    // Binds all 42 ShowEntity columns in table order; embedded objects that are null bind nulls
    private fun bindShow(statement: SqlStatement, entity: ShowEntity) {
        // Position 1 is the key; INSERT wraps it in nullif, while UPDATE stores it as bound.
        statement.bindLong(1, entity._id)
        bindNullableString(statement, 2, entity.releaseTimeZone)
        bindNullableLong(statement, 3, entity.firstRelease)
        bindNullableString(statement, 4, entity.releaseCountry)
        bindNullableString(statement, 5, entity.network)
        bindNullableLong(statement, 6, entity.releaseWeekDay?.toLong())
        bindNullableLong(statement, 7, entity.lastWatchedEpisodeId?.toLong())
        bindNullableLong(statement, 8, entity.lastWatchedMs?.toLong())
        bindNullableLong(statement, 9, entity.unwatchedCount?.toLong())
        // notify is stored as 1 or 0, and readShowRow turns any nonzero value back into true.
        statement.bindLong(10, if (entity.notify) 1L else 0L)
        bindNullableString(statement, 11, entity.status)

        // Ids (embedded)
        val ids = entity.ids
        // A null embedded object still has to fill its four slots with NULL, or those positions
        // keep no value from this entity.
        if (ids != null) {
            bindNullableLong(statement, 12, ids.tmdbid?.toLong())
            bindNullableString(statement, 13, ids.imdbid)
            bindNullableLong(statement, 14, ids.traktid?.toLong())
            bindNullableLong(statement, 15, ids.tvdbid?.toLong())
        } else {
            statement.bindNull(12); statement.bindNull(13); statement.bindNull(14); statement.bindNull(15)
        }

        // GeneralInfo (embedded)
        val general = entity.general
        if (general != null) {
            bindNullableString(statement, 16, general.title)
            bindNullableString(statement, 17, general.originalTitle)
            bindNullableString(statement, 18, general.overview)
            // releaseDate is a non-null Long and is bound as is; readShowRow reads it back without
            // a null check.
            statement.bindLong(19, general.releaseDate)
            bindNullableString(statement, 20, general.poster)
            bindNullableString(statement, 21, general.backdrop)
            bindNullableString(statement, 22, general.tagLine)
            bindNullableString(statement, 23, general.logo)
            bindNullableLong(statement, 24, general.runtime?.toLong())
            // The list is written as one text value produced by converters.listToString.
            bindNullableString(statement, 25, converters.listToString(general.genres))
            bindNullableString(statement, 26, general.certification)
        } else {
            statement.bindNull(16); statement.bindNull(17); statement.bindNull(18); statement.bindNull(19)
            statement.bindNull(20); statement.bindNull(21); statement.bindNull(22); statement.bindNull(23)
            statement.bindNull(24)
            statement.bindNull(25)
            statement.bindNull(26)
        }

        // Rating (embedded)
        val rating = entity.rating
        if (rating != null) {
            bindNullableLong(statement, 27, rating.tmdbVotes?.toLong())
            bindNullableLong(statement, 28, rating.imdbVotes?.toLong())
            bindNullableLong(statement, 29, rating.traktVotes?.toLong())
            bindNullableLong(statement, 30, rating.tvdbVotes?.toLong())
            bindNullableLong(statement, 31, rating.userVotes?.toLong())
            bindNullableDouble(statement, 32, rating.tmdbRating)
            bindNullableDouble(statement, 33, rating.imdbRating)
            bindNullableDouble(statement, 34, rating.traktRating)
            bindNullableDouble(statement, 35, rating.tvdbRating)
            bindNullableDouble(statement, 36, rating.userRating)
        } else {
            statement.bindNull(27); statement.bindNull(28); statement.bindNull(29); statement.bindNull(30)
            statement.bindNull(31); statement.bindNull(32); statement.bindNull(33); statement.bindNull(34)
            statement.bindNull(35)
            statement.bindNull(36)
        }

        // UserAction (embedded)
        val userAction = entity.userAction
        if (userAction != null) {
            // Timestamps are stored as text made by dateConverter.format, so the date ordering in
            // the recently* queries compares these strings.
            bindNullableString(statement, 37, dateConverter.format(userAction.collected_at))
            bindNullableString(statement, 38, dateConverter.format(userAction.watched_at))
            bindNullableString(statement, 39, dateConverter.format(userAction.watchlist_at))
            bindNullableString(statement, 40, dateConverter.format(userAction.focus_at))
            // plays and position are non-null in UserAction and are bound directly.
            statement.bindLong(41, userAction.plays.toLong())
            statement.bindLong(42, userAction.position)
        } else {
            statement.bindNull(37); statement.bindNull(38); statement.bindNull(39); statement.bindNull(40)
            statement.bindNull(41)
            statement.bindNull(42)
        }
    }

    /**
     * The three helpers below turn Kotlin null into SQL NULL and otherwise bind the value with the
     * matching type.
     */
    private fun bindNullableString(statement: SqlStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private fun bindNullableLong(statement: SqlStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    private fun bindNullableDouble(statement: SqlStatement, index: Int, value: Double?) {
        if (value == null) statement.bindNull(index) else statement.bindDouble(index, value)
    }

    /**
     * Shared body of the paged list queries: it runs the bound statement and maps every row in
     * cursor order.
     */
    private fun readShows(statement: androidx.room.RoomSQLiteQuery): ArrayList<ShowEntity> {
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, statement, false)
        try {
            val columns = ShowColumns(cursor)
            // Sized to the row count up front; an empty result gives an empty list, not null.
            val result = ArrayList<ShowEntity>(cursor.count)
            // The cursor starts before the first row, so moveToNext visits every row once and
            // stops after the last.
            while (cursor.moveToNext()) {
                result += readShowRow(cursor, columns)
            }
            return result
        } finally {
            // Cleanup runs even if mapping a row throws, closing the cursor and returning the
            // pooled statement.
            cursor.close()
            statement.release()
        }
    }

    // Column indexes, resolved once per query before any row is read; a missing column throws
    private class ShowColumns(cursor: Cursor) {
        /**
         * Lookups are by column name, so SELECT * column order does not matter, but any rename in
         * the table must be made here too.
         */
        val id = getColumnIndexOrThrow(cursor, "_id")
        val releaseTimeZone = getColumnIndexOrThrow(cursor, "releaseTimeZone")
        val firstRelease = getColumnIndexOrThrow(cursor, "firstRelease")
        val releaseCountry = getColumnIndexOrThrow(cursor, "releaseCountry")
        val network = getColumnIndexOrThrow(cursor, "network")
        val releaseWeekDay = getColumnIndexOrThrow(cursor, "releaseWeekDay")
        val lastWatchedEpisodeId = getColumnIndexOrThrow(cursor, "lastWatchedEpisodeId")
        val lastWatchedMs = getColumnIndexOrThrow(cursor, "lastWatchedMs")
        val unwatchedCount = getColumnIndexOrThrow(cursor, "unwatchedCount")
        val notify = getColumnIndexOrThrow(cursor, "notify")
        val status = getColumnIndexOrThrow(cursor, "status")
        val tmdbid = getColumnIndexOrThrow(cursor, "tmdbid")
        val imdbid = getColumnIndexOrThrow(cursor, "imdbid")
        val traktid = getColumnIndexOrThrow(cursor, "traktid")
        val tvdbid = getColumnIndexOrThrow(cursor, "tvdbid")
        val title = getColumnIndexOrThrow(cursor, "title")
        val originalTitle = getColumnIndexOrThrow(cursor, "originalTitle")
        val overview = getColumnIndexOrThrow(cursor, "overview")
        val releaseDate = getColumnIndexOrThrow(cursor, "releaseDate")
        val poster = getColumnIndexOrThrow(cursor, "poster")
        val backdrop = getColumnIndexOrThrow(cursor, "backdrop")
        val tagLine = getColumnIndexOrThrow(cursor, "tagLine")
        val logo = getColumnIndexOrThrow(cursor, "logo")
        val runtime = getColumnIndexOrThrow(cursor, "runtime")
        val genres = getColumnIndexOrThrow(cursor, "genres")
        val certification = getColumnIndexOrThrow(cursor, "certification")
        val tmdbVotes = getColumnIndexOrThrow(cursor, "tmdbVotes")
        val imdbVotes = getColumnIndexOrThrow(cursor, "imdbVotes")
        val traktVotes = getColumnIndexOrThrow(cursor, "traktVotes")
        val tvdbVotes = getColumnIndexOrThrow(cursor, "tvdbVotes")
        val userVotes = getColumnIndexOrThrow(cursor, "userVotes")
        val tmdbRating = getColumnIndexOrThrow(cursor, "tmdbRating")
        val imdbRating = getColumnIndexOrThrow(cursor, "imdbRating")
        val traktRating = getColumnIndexOrThrow(cursor, "traktRating")
        val tvdbRating = getColumnIndexOrThrow(cursor, "tvdbRating")
        val userRating = getColumnIndexOrThrow(cursor, "userRating")
        val collectedAt = getColumnIndexOrThrow(cursor, "collected_at")
        val watchedAt = getColumnIndexOrThrow(cursor, "watched_at")
        val watchlistAt = getColumnIndexOrThrow(cursor, "watchlist_at")
        val focusAt = getColumnIndexOrThrow(cursor, "focus_at")
        val plays = getColumnIndexOrThrow(cursor, "plays")
        val position = getColumnIndexOrThrow(cursor, "position")
    }

    /**
     * Builds one ShowEntity from the cursor's current row; the Ids, GeneralInfo, Rating and
     * UserAction objects are always created, even when every one of their columns is NULL, so a
     * show written with a null embedded object reads back with a non-null one.
     */
    private fun readShowRow(cursor: Cursor, columns: ShowColumns): ShowEntity {
        // _id is read with getLong without a null check.
        val id = cursor.getLong(columns.id)

        val timeZone: String? =
            if (cursor.isNull(columns.releaseTimeZone)) null else cursor.getString(columns.releaseTimeZone)

        val firstRelease: Long? =
            if (cursor.isNull(columns.firstRelease)) null else cursor.getLong(columns.firstRelease)

        val releaseCountry = readString(cursor, columns.releaseCountry)
        val network = readString(cursor, columns.network)
        val releaseWeekDay = readInt(cursor, columns.releaseWeekDay)
        val lastWatchedEpisodeId = readInt(cursor, columns.lastWatchedEpisodeId)
        val lastWatchedMs = readInt(cursor, columns.lastWatchedMs)
        val unwatchedCount = readInt(cursor, columns.unwatchedCount)

        // Matches bindShow's 1/0 encoding of notify.
        val notify = cursor.getInt(columns.notify) != 0

        val status = readString(cursor, columns.status)

        // Ids (embedded)
        val idsBean = Ids()
        // Nullable ints stay null when the column is NULL, instead of turning into 0.
        idsBean.tmdbid = readInt(cursor, columns.tmdbid)
        idsBean.imdbid = readString(cursor, columns.imdbid)
        idsBean.traktid = readInt(cursor, columns.traktid)
        idsBean.tvdbid = readInt(cursor, columns.tvdbid)

        // GeneralInfo (embedded)
        val title = readString(cursor, columns.title)
        val originalTitle = readString(cursor, columns.originalTitle)
        val overview = readString(cursor, columns.overview)

        // Read without a null check, unlike the neighbouring columns.
        val releaseDate = cursor.getLong(columns.releaseDate)

        val poster = readString(cursor, columns.poster)
        val backdrop = readString(cursor, columns.backdrop)
        val tagLine = readString(cursor, columns.tagLine)
        val logo = readString(cursor, columns.logo)
        val info_runtime = readInt(cursor, columns.runtime)
        val genresJson = readString(cursor, columns.genres)
        // The stored text goes through converters.stringToList, the reverse of listToString in
        // bindShow.
        val info_genres = converters.stringToList(genresJson)
        val certification = readString(cursor, columns.certification)

        // The constructor takes its arguments by position, so this order must follow GeneralInfo's
        // parameter list.
        val infoBean = GeneralInfo(
            title, originalTitle, overview, releaseDate,
            poster, backdrop, tagLine, logo, info_runtime, info_genres, certification
        )

        // Rating (embedded)
        val ratingBean = Rating()
        // Rating is filled through its setters after the default constructor.
        ratingBean.tmdbVotes = readInt(cursor, columns.tmdbVotes)
        ratingBean.imdbVotes = readInt(cursor, columns.imdbVotes)
        ratingBean.traktVotes = readInt(cursor, columns.traktVotes)
        ratingBean.tvdbVotes = readInt(cursor, columns.tvdbVotes)
        ratingBean.userVotes = readInt(cursor, columns.userVotes)

        ratingBean.tmdbRating = readDouble(cursor, columns.tmdbRating)
        ratingBean.imdbRating = readDouble(cursor, columns.imdbRating)
        ratingBean.traktRating = readDouble(cursor, columns.traktRating)
        ratingBean.tvdbRating = readDouble(cursor, columns.tvdbRating)
        ratingBean.userRating = readDouble(cursor, columns.userRating)

        // UserAction (embedded)
        val actionBean = UserAction()
        // Each timestamp column is read as text and parsed back by dateConverter.parse.
        actionBean.collected_at = dateConverter.parse(readString(cursor, columns.collectedAt))
        actionBean.watched_at = dateConverter.parse(readString(cursor, columns.watchedAt))
        actionBean.watchlist_at = dateConverter.parse(readString(cursor, columns.watchlistAt))
        actionBean.focus_at = dateConverter.parse(readString(cursor, columns.focusAt))
        // plays and position are read without null checks, matching their non-null binding.
        actionBean.plays = cursor.getInt(columns.plays)
        actionBean.position = cursor.getLong(columns.position)

        // The arguments are positional and follow ShowEntity's constructor; a NULL status column
        // becomes an empty string here.
        return ShowEntity(
            id, idsBean, infoBean, ratingBean, actionBean, timeZone, firstRelease,
            releaseCountry, network, releaseWeekDay, lastWatchedEpisodeId, lastWatchedMs,
            unwatchedCount, notify, status ?: ""
        )
    }

    /**
     * The three readers below check isNull first, so a NULL column gives Kotlin null rather than a
     * default value.
     */
    private fun readString(cursor: Cursor, index: Int): String? {
        return if (cursor.isNull(index)) null else cursor.getString(index)
    }

    private fun readInt(cursor: Cursor, index: Int): Int? {
        return if (cursor.isNull(index)) null else cursor.getInt(index)
    }

    private fun readDouble(cursor: Cursor, index: Int): Double? {
        return if (cursor.isNull(index)) null else cursor.getDouble(index)
    }

}
