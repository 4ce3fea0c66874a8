package app.episodes

import android.database.Cursor
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import cursors.CursorColumns
import kotlinx.coroutines.flow.s0_2
import sqlite.SqlStatement
import typeconverters.DateConverter
import java.util.ArrayList

class ShowEntityDaoImpl(private val database: androidx.room.r) : ShowDao {
    private val converters = androidx.paging.r()
    private val dateConverter = DateConverter(2, 0)

    private val insertAdapter = object : androidx.room.f(database) {
        override fun b(): String =
            "INSERT OR REPLACE INTO `ShowEntity` (`_id`,`releaseTimeZone`,`firstRelease`,`releaseCountry`,`network`,`releaseWeekDay`,`lastWatchedEpisodeId`,`lastWatchedMs`,`unwatchedCount`,`notify`,`status`,`tmdbid`,`imdbid`,`traktid`,`tvdbid`,`title`,`originalTitle`,`overview`,`releaseDate`,`poster`,`backdrop`,`tagLine`,`logo`,`runtime`,`genres`,`certification`,`tmdbVotes`,`imdbVotes`,`traktVotes`,`tvdbVotes`,`userVotes`,`tmdbRating`,`imdbRating`,`traktRating`,`tvdbRating`,`userRating`,`collected_at`,`watched_at`,`watchlist_at`,`focus_at`,`plays`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun d(statement: SqlStatement, o: Any) {
            bindShow(statement, o as ShowEntity)
        }
    }

    init {
        ShowDeleteAdapter(database)
    }

    private val updateAdapter = object : androidx.room.e_2(database) {
        override fun b(): String =
            "UPDATE OR REPLACE `ShowEntity` SET `_id` = ?,`releaseTimeZone` = ?,`firstRelease` = ?,`releaseCountry` = ?,`network` = ?,`releaseWeekDay` = ?,`lastWatchedEpisodeId` = ?,`lastWatchedMs` = ?,`unwatchedCount` = ?,`notify` = ?,`status` = ?,`tmdbid` = ?,`imdbid` = ?,`traktid` = ?,`tvdbid` = ?,`title` = ?,`originalTitle` = ?,`overview` = ?,`releaseDate` = ?,`poster` = ?,`backdrop` = ?,`tagLine` = ?,`logo` = ?,`runtime` = ?,`genres` = ?,`certification` = ?,`tmdbVotes` = ?,`imdbVotes` = ?,`traktVotes` = ?,`tvdbVotes` = ?,`userVotes` = ?,`tmdbRating` = ?,`imdbRating` = ?,`traktRating` = ?,`tvdbRating` = ?,`userRating` = ?,`collected_at` = ?,`watched_at` = ?,`watchlist_at` = ?,`focus_at` = ?,`plays` = ?,`position` = ? WHERE `_id` = ?"

        override fun d(statement: SqlStatement, o: Any) {
            val entity = o as ShowEntity
            bindShow(statement, entity)
            // Slot 43 is the WHERE placeholder after the 42 SET slots that bindShow fills. It gets
            // the same _id as slot 1, so the matched row keeps its key. A show whose _id matches
            // no row updates nothing.
            statement.bindLong(43, entity._id)
        }
    }

    init {
        ShowDeleteAllStatement(database)
    }

    override fun getShowsByStatus(limit: Int, offset: Int): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE collected_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN collected_at END ASC, " +
                "CASE WHEN ? = 0 THEN collected_at END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.w_2.c(4, sql)
        // Both sort slots get 0, so the first CASE is NULL for every row and adds no order. The
        // second yields collected_at, so pages come newest-collected first. Only rows with
        // collected_at set are returned.
        statement.z(1, 0)
        statement.z(2, 0)
        // limit and offset count rows: limit 20, offset 40 returns rows 41 to 60 in this order.
        // SQLite treats a negative limit as no limit.
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        return readShows(statement)
    }

    override fun getCompletedShows(limit: Int, offset: Int): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watched_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN watched_at END ASC, " +
                "CASE WHEN ? = 0 THEN watched_at END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.w_2.c(4, sql)
        statement.z(1, 0)
        statement.z(2, 0)
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        return readShows(statement)
    }

    override fun getShowsByStatusFiltered(limit: Int, offset: Int, asc: Boolean): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE collected_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN title END ASC, " +
                "CASE WHEN ? = 0 THEN title END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.w_2.c(4, sql)
        // The same value goes to both sort slots, so exactly one CASE is live. With asc true, slot
        // 1 equals 1 and rows sort by title ascending while the second CASE is NULL everywhere.
        // With false the roles swap and titles sort descending.
        val sortBinding = if (asc) 1L else 0L
        statement.z(1, sortBinding)
        statement.z(2, sortBinding)
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        return readShows(statement)
    }

    override fun getAiredShows(limit: Int, offset: Int, asc: Boolean): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watched_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN title END ASC, " +
                "CASE WHEN ? = 0 THEN title END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.w_2.c(4, sql)
        val sortBinding = if (asc) 1L else 0L
        statement.z(1, sortBinding)
        statement.z(2, sortBinding)
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        return readShows(statement)
    }

    override fun getUnairedShows(limit: Int, offset: Int): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watchlist_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN watchlist_at END ASC, " +
                "CASE WHEN ? = 0 THEN watchlist_at END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.w_2.c(4, sql)
        statement.z(1, 0)
        statement.z(2, 0)
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        return readShows(statement)
    }

    override fun updateShow(show: ShowEntity): Int {
        database.b()
        database.c()
        // l() sits in finally, so it runs even when the adapter call throws. o() is reached only
        // after the write returns, and the result is captured before either call.
        try {
            val result = updateAdapter.e(show)
            database.o()
            return result
        } finally {
            database.l()
        }
    }

    override fun insertShow(show: ShowEntity): Long {
        database.b()
        database.c()
        try {
            val result = insertAdapter.f(show)
            database.o()
            return result
        } finally {
            database.l()
        }
    }

    override fun upsertShow(show: ShowEntity): Long {
        val existing = findShowByIds(show.ids)
        return if (existing != null) {
            // The match is by tmdbid, imdbid or traktid, not by _id. The caller's entity is
            // changed in place: it takes the stored row's _id so the UPDATE hits that row and does
            // not add a duplicate.
            androidx.paging.r.o1(show, existing)
            show._id = existing._id
            // Both branches return Long, but here the value is updateShow's Int widened, not a
            // value of the kind insertShow returns.
            updateShow(show).toLong()
        } else {
            insertShow(show)
        }
    }

    override fun findShowById(id: Long): ShowEntity? {
        val sql = "SELECT * FROM ShowEntity WHERE _id=?"
        val statement = androidx.room.w_2.c(1, sql)
        statement.z(1, id)
        database.b()
        val cursor = androidx.paging.r.s1(database, statement, false)
        try {
            val columns = ShowColumns(cursor)
            // Returns null when no row has this _id.
            return if (cursor.moveToFirst()) readShowRow(cursor, columns) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun findShowByIds(ids: Ids): ShowEntity? {
        val safeIds = ids.safe()
        return findMatching(safeIds.tmdbid, safeIds.imdbid, safeIds.traktid)
    }

    override fun observeShowByIds(ids: Ids): s0_2<ShowEntity?> {
        val safeIds = ids.safe()
        return observeMatching(safeIds.tmdbid, safeIds.imdbid, safeIds.traktid)
    }

    override fun getShowsFiltered(limit: Int, offset: Int, asc: Boolean): ArrayList<ShowEntity> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE watchlist_at IS NOT NULL " +
                "ORDER BY " +
                "CASE WHEN ? = 1 THEN title END ASC, " +
                "CASE WHEN ? = 0 THEN title END DESC " +
                "limit ? offset ? "
        val statement = androidx.room.w_2.c(4, sql)
        val sortBinding = if (asc) 1L else 0L
        statement.z(1, sortBinding)
        statement.z(2, sortBinding)
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        return readShows(statement)
    }

    fun observeMatching(tmdbid: Int?, imdbid: String?, traktid: Int?): s0_2<ShowEntity?> {
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE (? IS NOT NULL AND tmdbid=?) " +
                "OR (? IS NOT NULL AND imdbid=?) " +
                "OR (? IS NOT NULL AND traktid=?)"
        val statement = androidx.room.w_2.c(6, sql)
        bindMatching(statement, tmdbid, imdbid, traktid)
        // The query reads only ShowEntity, which is the one table named here.
        val tableNames = arrayOf("ShowEntity")
        return androidx.emoji2.text.b_2.i(database, tableNames, ShowMatchingObserver(this, statement))
    }

    fun findMatching(tmdbid: Int?, imdbid: String?, traktid: Int?): ShowEntity? {
        // Each id fills two slots: one for the IS NOT NULL test and one for the comparison. A null
        // id turns its clause off, and with all three null nothing matches, so the result is null.
        // One matching id is enough, so rows matching different ids can all qualify. With no ORDER
        // BY, moveToFirst takes whichever row comes back first.
        val sql = "SELECT * FROM ShowEntity " +
                "WHERE (? IS NOT NULL AND tmdbid=?) " +
                "OR (? IS NOT NULL AND imdbid=?) " +
                "OR (? IS NOT NULL AND traktid=?)"
        val statement = androidx.room.w_2.c(6, sql)
        bindMatching(statement, tmdbid, imdbid, traktid)

        database.b()
        val cursor = androidx.paging.r.s1(database, statement, false)
        try {
            val columns = ShowColumns(cursor)
            return if (cursor.moveToFirst()) readShowRow(cursor, columns) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun bindMatching(statement: androidx.room.w_2, tmdbid: Int?, imdbid: String?, traktid: Int?) {
        // Slots 1–2 take tmdbid, 3–4 imdbid and 5–6 traktid, in the same order as the clauses.
        // Both slots of a pair always get the same value or both get NULL.
        if (tmdbid == null) statement.i0(1) else statement.z(1, tmdbid.toLong())
        if (tmdbid == null) statement.i0(2) else statement.z(2, tmdbid.toLong())
        if (imdbid == null) statement.i0(3) else statement.s(3, imdbid)
        if (imdbid == null) statement.i0(4) else statement.s(4, imdbid)
        if (traktid == null) statement.i0(5) else statement.z(5, traktid.toLong())
        if (traktid == null) statement.i0(6) else statement.z(6, traktid.toLong())
    }

    // Binds all 42 ShowEntity columns in table order; embedded objects that are null bind nulls
    private fun bindShow(statement: SqlStatement, entity: ShowEntity) {
        // Indexes 1–42 follow the column list of both the INSERT and the UPDATE. Adding or moving
        // a column means changing both SQL strings, this method, ShowColumns and readShowRow
        // together. The update adapter appends slot 43 after these.
        statement.bindLong(1, entity._id)
        bindNullableString(statement, 2, entity.releaseTimeZone)
        bindNullableLong(statement, 3, entity.firstRelease)
        bindNullableString(statement, 4, entity.releaseCountry)
        bindNullableString(statement, 5, entity.network)
        bindNullableLong(statement, 6, entity.releaseWeekDay?.toLong())
        bindNullableLong(statement, 7, entity.lastWatchedEpisodeId?.toLong())
        bindNullableLong(statement, 8, entity.lastWatchedMs?.toLong())
        bindNullableLong(statement, 9, entity.unwatchedCount?.toLong())
        // notify is stored as 1 or 0. readShowRow treats any nonzero value as true.
        statement.bindLong(10, if (entity.notify) 1L else 0L)
        bindNullableString(statement, 11, entity.status)

        // Ids (embedded)
        val ids = entity.ids
        if (ids != null) {
            bindNullableLong(statement, 12, ids.tmdbid?.toLong())
            bindNullableString(statement, 13, ids.imdbid)
            bindNullableLong(statement, 14, ids.traktid?.toLong())
            bindNullableLong(statement, 15, ids.tvdbid?.toLong())
        } else {
            androidx.activity.l_2.h(statement, 12, 13, 14, 15)
        }

        // GeneralInfo (embedded)
        val general = entity.general
        if (general != null) {
            bindNullableString(statement, 16, general.title)
            bindNullableString(statement, 17, general.originalTitle)
            bindNullableString(statement, 18, general.overview)
            statement.bindLong(19, general.releaseDate)
            bindNullableString(statement, 20, general.poster)
            bindNullableString(statement, 21, general.backdrop)
            bindNullableString(statement, 22, general.tagLine)
            bindNullableString(statement, 23, general.logo)
            bindNullableLong(statement, 24, general.runtime?.toLong())
            bindNullableString(statement, 25, androidx.paging.r.b2(general.genres))
            bindNullableString(statement, 26, general.certification)
        } else {
            androidx.activity.l_2.h(statement, 16, 17, 18, 19)
            androidx.activity.l_2.h(statement, 20, 21, 22, 23)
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
            androidx.activity.l_2.h(statement, 27, 28, 29, 30)
            androidx.activity.l_2.h(statement, 31, 32, 33, 34)
            statement.bindNull(35)
            statement.bindNull(36)
        }

        // UserAction (embedded)
        val userAction = entity.userAction
        if (userAction != null) {
            bindNullableString(statement, 37, dateConverter.format(userAction.collected_at))
            bindNullableString(statement, 38, dateConverter.format(userAction.watched_at))
            bindNullableString(statement, 39, dateConverter.format(userAction.watchlist_at))
            bindNullableString(statement, 40, dateConverter.format(userAction.focus_at))
            statement.bindLong(41, userAction.plays.toLong())
            statement.bindLong(42, userAction.position)
        } else {
            androidx.activity.l_2.h(statement, 37, 38, 39, 40)
            statement.bindNull(41)
            statement.bindNull(42)
        }
    }

    private fun bindNullableString(statement: SqlStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private fun bindNullableLong(statement: SqlStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    private fun bindNullableDouble(statement: SqlStatement, index: Int, value: Double?) {
        if (value == null) statement.bindNull(index) else statement.bindDouble(index, value)
    }

    private fun readShows(statement: androidx.room.w_2): ArrayList<ShowEntity> {
        database.b()
        val cursor = androidx.paging.r.s1(database, statement, false)
        try {
            val columns = ShowColumns(cursor)
            // The list is sized to the row count. An empty result gives an empty list, never null.
            val result = ArrayList<ShowEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result += readShowRow(cursor, columns)
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    // Column indexes, resolved once per query before any row is read; a missing column throws
    private class ShowColumns(cursor: Cursor) {
        val id = CursorColumns.getColumnIndexOrThrow(cursor, "_id")
        val releaseTimeZone = CursorColumns.getColumnIndexOrThrow(cursor, "releaseTimeZone")
        val firstRelease = CursorColumns.getColumnIndexOrThrow(cursor, "firstRelease")
        val releaseCountry = CursorColumns.getColumnIndexOrThrow(cursor, "releaseCountry")
        val network = CursorColumns.getColumnIndexOrThrow(cursor, "network")
        val releaseWeekDay = CursorColumns.getColumnIndexOrThrow(cursor, "releaseWeekDay")
        val lastWatchedEpisodeId = CursorColumns.getColumnIndexOrThrow(cursor, "lastWatchedEpisodeId")
        val lastWatchedMs = CursorColumns.getColumnIndexOrThrow(cursor, "lastWatchedMs")
        val unwatchedCount = CursorColumns.getColumnIndexOrThrow(cursor, "unwatchedCount")
        val notify = CursorColumns.getColumnIndexOrThrow(cursor, "notify")
        val status = CursorColumns.getColumnIndexOrThrow(cursor, "status")
        val tmdbid = CursorColumns.getColumnIndexOrThrow(cursor, "tmdbid")
        val imdbid = CursorColumns.getColumnIndexOrThrow(cursor, "imdbid")
        val traktid = CursorColumns.getColumnIndexOrThrow(cursor, "traktid")
        val tvdbid = CursorColumns.getColumnIndexOrThrow(cursor, "tvdbid")
        val title = CursorColumns.getColumnIndexOrThrow(cursor, "title")
        val originalTitle = CursorColumns.getColumnIndexOrThrow(cursor, "originalTitle")
        val overview = CursorColumns.getColumnIndexOrThrow(cursor, "overview")
        val releaseDate = CursorColumns.getColumnIndexOrThrow(cursor, "releaseDate")
        val poster = CursorColumns.getColumnIndexOrThrow(cursor, "poster")
        val backdrop = CursorColumns.getColumnIndexOrThrow(cursor, "backdrop")
        val tagLine = CursorColumns.getColumnIndexOrThrow(cursor, "tagLine")
        val logo = CursorColumns.getColumnIndexOrThrow(cursor, "logo")
        val runtime = CursorColumns.getColumnIndexOrThrow(cursor, "runtime")
        val genres = CursorColumns.getColumnIndexOrThrow(cursor, "genres")
        val certification = CursorColumns.getColumnIndexOrThrow(cursor, "certification")
        val tmdbVotes = CursorColumns.getColumnIndexOrThrow(cursor, "tmdbVotes")
        val imdbVotes = CursorColumns.getColumnIndexOrThrow(cursor, "imdbVotes")
        val traktVotes = CursorColumns.getColumnIndexOrThrow(cursor, "traktVotes")
        val tvdbVotes = CursorColumns.getColumnIndexOrThrow(cursor, "tvdbVotes")
        val userVotes = CursorColumns.getColumnIndexOrThrow(cursor, "userVotes")
        val tmdbRating = CursorColumns.getColumnIndexOrThrow(cursor, "tmdbRating")
        val imdbRating = CursorColumns.getColumnIndexOrThrow(cursor, "imdbRating")
        val traktRating = CursorColumns.getColumnIndexOrThrow(cursor, "traktRating")
        val tvdbRating = CursorColumns.getColumnIndexOrThrow(cursor, "tvdbRating")
        val userRating = CursorColumns.getColumnIndexOrThrow(cursor, "userRating")
        val collectedAt = CursorColumns.getColumnIndexOrThrow(cursor, "collected_at")
        val watchedAt = CursorColumns.getColumnIndexOrThrow(cursor, "watched_at")
        val watchlistAt = CursorColumns.getColumnIndexOrThrow(cursor, "watchlist_at")
        val focusAt = CursorColumns.getColumnIndexOrThrow(cursor, "focus_at")
        val plays = CursorColumns.getColumnIndexOrThrow(cursor, "plays")
        val position = CursorColumns.getColumnIndexOrThrow(cursor, "position")
    }

    private fun readShowRow(cursor: Cursor, columns: ShowColumns): ShowEntity {
        // Every embedded object is built even when all its columns are NULL. A show saved with
        // null ids, general, rating or userAction therefore reads back with non-null objects whose
        // fields are null.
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

        val notify = cursor.getInt(columns.notify) != 0

        val status = readString(cursor, columns.status)

        // Ids (embedded)
        val idsBean = Ids()
        idsBean.tmdbid = readInt(cursor, columns.tmdbid)
        idsBean.imdbid = readString(cursor, columns.imdbid)
        idsBean.traktid = readInt(cursor, columns.traktid)
        idsBean.tvdbid = readInt(cursor, columns.tvdbid)

        // GeneralInfo (embedded)
        val title = readString(cursor, columns.title)
        val originalTitle = readString(cursor, columns.originalTitle)
        val overview = readString(cursor, columns.overview)

        // releaseDate, plays and position are read with no isNull check, unlike their neighbours.
        // bindShow binds these as plain numbers whenever their object is present.
        val releaseDate = cursor.getLong(columns.releaseDate)

        val poster = readString(cursor, columns.poster)
        val backdrop = readString(cursor, columns.backdrop)
        val tagLine = readString(cursor, columns.tagLine)
        val logo = readString(cursor, columns.logo)
        val info_runtime = readInt(cursor, columns.runtime)
        val genresJson = readString(cursor, columns.genres)
        val info_genres = androidx.paging.r.m0(genresJson)
        val certification = readString(cursor, columns.certification)

        val infoBean = GeneralInfo(
            title, originalTitle, overview, releaseDate,
            poster, backdrop, tagLine, logo, info_runtime, info_genres, certification
        )

        // Rating (embedded)
        val ratingBean = Rating()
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
        // Dates are stored as the strings dateConverter.format produces and are turned back with
        // parse, so the two must stay in step. Queries that sort by collected_at, watched_at or
        // watchlist_at compare these stored values.
        actionBean.collected_at = dateConverter.parse(readString(cursor, columns.collectedAt))
        actionBean.watched_at = dateConverter.parse(readString(cursor, columns.watchedAt))
        actionBean.watchlist_at = dateConverter.parse(readString(cursor, columns.watchlistAt))
        actionBean.focus_at = dateConverter.parse(readString(cursor, columns.focusAt))
        actionBean.plays = cursor.getInt(columns.plays)
        actionBean.position = cursor.getLong(columns.position)

        return ShowEntity(
            id, idsBean, infoBean, ratingBean, actionBean, timeZone, firstRelease,
            releaseCountry, network, releaseWeekDay, lastWatchedEpisodeId, lastWatchedMs,
            unwatchedCount, notify, status
        )
    }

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
