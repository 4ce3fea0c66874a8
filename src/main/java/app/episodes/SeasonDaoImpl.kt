/*
 * Saves SeasonEntity rows as an insert-or-update keyed on show id plus season number, and reads
 * one season back by that pair. insert first calls findSeasonByShowAndNumber. A hit lends its _id
 * to the incoming entity and goes to updateSeason; a miss goes to insertNewSeason. Each of these
 * wraps its Room adapter in a transaction. The lookup maps the row's columns into a GeneralInfo
 * and then a SeasonEntity, turning the stored genres text into a list through
 * seasonEntityConverters.
 */
package app.episodes

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomSQLiteQuery
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.embeded.GeneralInfo

class SeasonDaoImpl(database: MVDatabase) :
    SeasonDao {
    /**
     * Converter instance used here to read the genres column. The adapters built in init are
     * handed this DAO as well.
     */
    @JvmField val seasonEntityConverters: com.domain.persistence.Converters = com.domain.persistence.Converters()

    /**
     * Typed as RoomDatabase although the constructor takes an MVDatabase; every query and
     * transaction below runs on it.
     */
    val database: androidx.room.RoomDatabase

    val insertionAdapter: SeasonInsertionAdapter

    val updateAdapter: SeasonUpdateAdapter

    init {
        this.database = database
        // Both adapters receive this DAO and the database. They are built once and reused by every
        // call.
        this.insertionAdapter = SeasonInsertionAdapter(this, database)
        SeasonDeletionAdapter(database)
        this.updateAdapter = SeasonUpdateAdapter(this, database)
        SeasonDeleteAllStatement(database)
    }

    /**
     * The return value differs by branch. An existing season yields the updated-row count
     * (normally 1), while a new one yields its row id, e.g. 42. The found row's _id is written
     * into the caller's season object. The lookup and the write run in separate transactions.
     */
    override fun insert(season: SeasonEntity): Long {
        val tvdbShowID: Long = season.tvdbShowID
        val _oldSeasonEntity: SeasonEntity? =
            findSeasonByShowAndNumber(season.number, tvdbShowID)
        if (_oldSeasonEntity != null) {
            season._id = _oldSeasonEntity._id
            return updateSeason(season).toLong()
        } else {
            return insertNewSeason(season)
        }
    }

    /**
     * Inserts in its own transaction and returns the row id. A throw from the adapter skips
     * setTransactionSuccessful, so endTransaction rolls back.
     */
    fun insertNewSeason(_entity: SeasonEntity?): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result: Long = insertionAdapter.insertAndReturnId(_entity)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the row count reported by the adapter's handle, committed only if handle returns
     * without throwing.
     */
    fun updateSeason(season: SeasonEntity?): Int {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _total: Int = 0 + updateAdapter.handle(season)
            database.setTransactionSuccessful()
            return _total
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the first row whose series_id and season_number match, or null when none does. The
     * cursor and pooled query are released in finally even if mapping throws.
     */
    fun findSeasonByShowAndNumber(seasonNumber: Int, tvdbShowId: Long): SeasonEntity? {
        val _sql: String =
            "SELECT * FROM SeasonEntity WHERE series_id=? AND season_number=?"
        val _statement: RoomSQLiteQuery? = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int
        // SQL placeholder 1 is series_id and 2 is season_number. For show 500, season 3, the query
        // binds 500 then 3, the reverse of the parameter order.
        _argIndex = 1
        _statement!!.bindLong(_argIndex, tvdbShowId)
        _argIndex = 2
        _statement.bindLong(_argIndex, seasonNumber.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor? = androidx.room.util.query(database, (_statement)!!, false)
        try {
            // Columns are looked up by name, and getColumnIndexOrThrow throws when any is missing,
            // so every listed column must exist in the table.
            val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor!!, "_id")
            val _cursorIndexOfSeasonId: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "season_id")
            val _cursorIndexOfTvdbShowId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "series_id")
            val _cursorIndexOfNumber: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "season_number")
            val _cursorIndexOfIsCompleted: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "is_completed")
            val _cursorIndexOfIsAired: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "is_aired")
            // The index named for description points at the title column; the value read there
            // becomes GeneralInfo's first argument.
            val _cursorIndexOfDescription: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfOriginalTitle: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "originalTitle")
            val _cursorIndexOfOverview: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "overview")
            val _cursorIndexOfReleaseDate: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "releaseDate")
            val _cursorIndexOfPoster: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "poster")
            val _cursorIndexOfBackdrop: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "backdrop")
            val _cursorIndexOfTagLine: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "tagLine")
            val _cursorIndexOfLogo: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "logo")
            val _cursorIndexOfRuntime: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "runtime")
            val _cursorIndexOfGenres: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "genres")
            val _cursorIndexOfContentRating: Int =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "certification")
            val _result: SeasonEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpSeasonId: Long
                _tmpSeasonId = _cursor.getLong(_cursorIndexOfSeasonId)
                val _tmpTvdbShowId: Long
                _tmpTvdbShowId = _cursor.getLong(_cursorIndexOfTvdbShowId)
                val _tmpNumber: Int
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber)
                val _tmpIsCompleted: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsCompleted)
                // Any non-zero integer reads as true for both is_completed and is_aired.
                _tmpIsCompleted = _tmp != 0
                val _tmpIsAired: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAired)
                _tmpIsAired = _tmp_1 != 0
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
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
                // runtime stays null when its column is NULL, unlike releaseDate, which is read as
                // a plain Long.
                val _tmpRuntime: Int?
                if (_cursor.isNull(_cursorIndexOfRuntime)) {
                    _tmpRuntime = null
                } else {
                    _tmpRuntime = _cursor.getInt(_cursorIndexOfRuntime)
                }
                val _tmpGenres: List<String>?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfGenres)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfGenres)
                }
                // Genres are stored as one text value and expanded here through the converter; a
                // NULL column passes null to stringToList.
                _tmpGenres = seasonEntityConverters.stringToList(_tmp_2)
                val _tmpContentRating: String?
                if (_cursor.isNull(_cursorIndexOfContentRating)) {
                    _tmpContentRating = null
                } else {
                    _tmpContentRating = _cursor.getString(_cursorIndexOfContentRating)
                }
                // The eleven general fields are packed into GeneralInfo in this order.
                // SeasonEntity is then built from the ids, number, flags and that info.
                val _tmpGeneralInfo: GeneralInfo = GeneralInfo(
                    _tmpDescription,
                    _tmpOriginalTitle,
                    _tmpOverview,
                    _tmpReleaseDate, _tmpPoster, _tmpBackdrop,
                    _tmpTagLine, _tmpLogo, _tmpRuntime, _tmpGenres, _tmpContentRating
                )
                _result = SeasonEntity(
                    _tmpId,
                    _tmpSeasonId,
                    _tmpTvdbShowId,
                    _tmpNumber,
                    _tmpIsCompleted,
                    _tmpIsAired,
                    _tmpGeneralInfo
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor!!.close()
            _statement!!.release()
        }
    }
}
