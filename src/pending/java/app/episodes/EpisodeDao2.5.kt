package app.episodes

import android.database.Cursor

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

import converters.DateConverter

/**
 * Maps EpisodeEntity rows back into entities, rebuilding the embedded Ids, GeneralInfo, Rating and
 * UserAction groups from flat columns. The database and dateConverter properties must be assigned
 * before a query runs.
 */
class EpisodeDao2 : EpisodeDao {

    /**
     * Returns one page of episodes whose watchlist_at is set. For example, limit 20 and offset 40
     * gives rows 41 to 60 of the ordering. An empty result gives an empty list, never null.
     */
    override fun getAiredEpisodes(limit: Int, offset: Int): ArrayList<EpisodeEntity> {
        // Both CASE expressions take a flag: 1 sorts watchlist_at ascending and 0 sorts it
        // descending. With the flag at 0, the first CASE is NULL for every row and adds no
        // ordering, so the second CASE decides the order.
        val _sql: String = "SELECT * FROM EpisodeEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN watchlist_at END ASC, CASE WHEN ? = 0 THEN watchlist_at END DESC limit ? offset ? "
        // Must equal the number of ? placeholders in _sql. Adding a placeholder without raising
        // this count leaves the statement short of slots.
        val _statementCount: Int = 4
        val _statement: androidx.room.w_2 = androidx.room.w_2.c(_statementCount, _sql)
        // Placeholder positions are 1-based and follow their order in the SQL text: 1 and 2 are
        // the two CASE flags, 3 is the limit and 4 is the offset.
        var _argIndex: Int = 1
        // Both flags get 0, so watchlist_at is always sorted descending here: the most recent
        // value comes first.
        _statement.z(_argIndex, 0L)
        _argIndex = 2
        _statement.z(_argIndex, 0L)
        _argIndex = 3
        // In SQLite a negative LIMIT means no upper bound, so a negative limit returns every
        // remaining row after the offset.
        _statement.z(_argIndex, limit.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        // Reading the lateinit property throws UninitializedPropertyAccessException if the
        // property was never assigned.
        val __db: androidx.room.r = database
        __db.b()
        val _cursor: Cursor = androidx.paging.r.s1(__db, _statement, false)
        try {
            // Each column index is resolved once, before the loop, and every row reuses it. A
            // renamed column must be renamed here and in the SQL schema together.
            val _cursorIndexOfId: Int = a2.a_2.L(_cursor, "_id")
            val _cursorIndexOfSeasonId: Int = a2.a_2.L(_cursor, "season_id")
            val _cursorIndexOfSeriesTvdbId: Int = a2.a_2.L(_cursor, "series_tvdb_id")
            val _cursorIndexOfSeriesTitle: Int = a2.a_2.L(_cursor, "series_title")
            val _cursorIndexOfSeriesOriginalTitle: Int = a2.a_2.L(_cursor, "series_originalTitle")
            val _cursorIndexOfSeriesReleaseYear: Int = a2.a_2.L(_cursor, "series_release_year")
            val _cursorIndexOfSeriesTmdbId: Int = a2.a_2.L(_cursor, "series_tmdb_id")
            val _cursorIndexOfEpisodeNumber: Int = a2.a_2.L(_cursor, "episode_number")
            val _cursorIndexOfEpisodeAbsoluteNumber: Int = a2.a_2.L(_cursor, "episode_absolute_number")
            val _cursorIndexOfEpisodeSeasonNumber: Int = a2.a_2.L(_cursor, "episode_season_number")
            val _cursorIndexOfEpisodeDvdNumber: Int = a2.a_2.L(_cursor, "episode_dvd_number")
            val _cursorIndexOfEpisodeDirectors: Int = a2.a_2.L(_cursor, "episode_directors")
            val _cursorIndexOfEpisodeWriters: Int = a2.a_2.L(_cursor, "episode_writers")
            val _cursorIndexOfEpisodeStars: Int = a2.a_2.L(_cursor, "episode_stars")
            val _cursorIndexOfEpisodeFirstAiredMs: Int = a2.a_2.L(_cursor, "episode_firstairedms")
            val _cursorIndexOfEpisodeLastEdit: Int = a2.a_2.L(_cursor, "episode_lastedit")
            val _cursorIndexOfEpisodeLastUpdate: Int = a2.a_2.L(_cursor, "episode_lastupdate")
            val _cursorIndexOfTmdbid: Int = a2.a_2.L(_cursor, "tmdbid")
            val _cursorIndexOfImdbid: Int = a2.a_2.L(_cursor, "imdbid")
            val _cursorIndexOfTraktid: Int = a2.a_2.L(_cursor, "traktid")
            val _cursorIndexOfTvdbid: Int = a2.a_2.L(_cursor, "tvdbid")
            val _cursorIndexOfTitle: Int = a2.a_2.L(_cursor, "title")
            val _cursorIndexOfOriginalTitle: Int = a2.a_2.L(_cursor, "originalTitle")
            val _cursorIndexOfOverview: Int = a2.a_2.L(_cursor, "overview")
            val _cursorIndexOfReleaseDate: Int = a2.a_2.L(_cursor, "releaseDate")
            val _cursorIndexOfPoster: Int = a2.a_2.L(_cursor, "poster")
            val _cursorIndexOfBackdrop: Int = a2.a_2.L(_cursor, "backdrop")
            val _cursorIndexOfTagLine: Int = a2.a_2.L(_cursor, "tagLine")
            val _cursorIndexOfLogo: Int = a2.a_2.L(_cursor, "logo")
            val _cursorIndexOfRuntime: Int = a2.a_2.L(_cursor, "runtime")
            val _cursorIndexOfGenres: Int = a2.a_2.L(_cursor, "genres")
            val _cursorIndexOfCertification: Int = a2.a_2.L(_cursor, "certification")
            val _cursorIndexOfTmdbVotes: Int = a2.a_2.L(_cursor, "tmdbVotes")
            val _cursorIndexOfImdbVotes: Int = a2.a_2.L(_cursor, "imdbVotes")
            val _cursorIndexOfTraktVotes: Int = a2.a_2.L(_cursor, "traktVotes")
            val _cursorIndexOfTvdbVotes: Int = a2.a_2.L(_cursor, "tvdbVotes")
            val _cursorIndexOfUserVotes: Int = a2.a_2.L(_cursor, "userVotes")
            val _cursorIndexOfTmdbRating: Int = a2.a_2.L(_cursor, "tmdbRating")
            val _cursorIndexOfImdbRating: Int = a2.a_2.L(_cursor, "imdbRating")
            val _cursorIndexOfTraktRating: Int = a2.a_2.L(_cursor, "traktRating")
            val _cursorIndexOfTvdbRating: Int = a2.a_2.L(_cursor, "tvdbRating")
            val _cursorIndexOfUserRating: Int = a2.a_2.L(_cursor, "userRating")
            val _cursorIndexOfCollectedAt: Int = a2.a_2.L(_cursor, "collected_at")
            val _cursorIndexOfWatchedAt: Int = a2.a_2.L(_cursor, "watched_at")
            val _cursorIndexOfWatchlistAt: Int = a2.a_2.L(_cursor, "watchlist_at")
            val _cursorIndexOfFocusAt: Int = a2.a_2.L(_cursor, "focus_at")
            val _cursorIndexOfPlays: Int = a2.a_2.L(_cursor, "plays")
            val _cursorIndexOfPosition: Int = a2.a_2.L(_cursor, "position")
            // Sized from the row count so the list is filled without growing. A count of zero
            // still yields a valid empty list.
            val _result: ArrayList<EpisodeEntity> = ArrayList<EpisodeEntity>(_cursor.count)
            while(_cursor.moveToNext()) {
                val _item: EpisodeEntity
                val _tmpId: Long
                // Columns that map to non-nullable fields are read without an isNull check.
                // Columns that map to nullable fields first test isNull, so a stored NULL stays
                // null and does not become a default number or string.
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
                val _tmpEpisodeDirectors: List<String?>?
                _tmpEpisodeDirectors = androidx.paging.r.m0(_tmp)
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEpisodeWriters)
                }
                val _tmpEpisodeWriters: List<String?>?
                _tmpEpisodeWriters = androidx.paging.r.m0(_tmp_1)
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeStars)
                }
                val _tmpEpisodeStars: List<String?>?
                _tmpEpisodeStars = androidx.paging.r.m0(_tmp_2)
                val _tmpEpisodeFirstAiredMs: Long
                _tmpEpisodeFirstAiredMs = _cursor.getLong(_cursorIndexOfEpisodeFirstAiredMs)
                val _tmpEpisodeLastEdit: Long
                _tmpEpisodeLastEdit = _cursor.getLong(_cursorIndexOfEpisodeLastEdit)
                val _tmpEpisodeLastUpdate: Long
                _tmpEpisodeLastUpdate = _cursor.getLong(_cursorIndexOfEpisodeLastUpdate)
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
                // Ids, Rating and UserAction are built empty and then filled property by property.
                // A new column must be both read and assigned, or it silently keeps its default.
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
                _tmpGenres = androidx.paging.r.m0(_tmp_3)
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
                }
                // Positional arguments. Title, originalTitle and overview are all String?, so
                // swapping two of them still compiles but stores each value in the wrong field.
                // The order must track the GeneralInfo constructor.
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
                // The timestamp columns are read as strings and converted by
                // DateConverter.fromString. A NULL column is passed on as null.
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
                _tmpUserAction = UserAction()
                _tmpUserAction.collected_at = _tmpCollectedAt
                _tmpUserAction.watched_at = _tmpWatchedAt
                _tmpUserAction.watchlist_at = _tmpWatchlistAt
                _tmpUserAction.focus_at = _tmpFocusAt
                _tmpUserAction.plays = _tmpPlays
                _tmpUserAction.position = _tmpPosition
                // Positional arguments with many neighbouring values of the same type. For
                // example, seasonId and seriesTvdbId are both Int, and episodeNumber and
                // episodeSeasonNumber are separated by only one nullable Int. A reorder here
                // compiles but scrambles fields, so this list must follow the EpisodeEntity
                // constructor exactly.
                _item = EpisodeEntity(_tmpId, _tmpIds, _tmpGeneralInfo, _tmpRating, _tmpUserAction,
                        _tmpSeasonId, _tmpSeriesTvdbId, _tmpSeriesTitle, _tmpSeriesOriginalTitle,
                        _tmpSeriesReleaseYear, _tmpSeriesTmdbId, _tmpEpisodeNumber,
                        _tmpEpisodeAbsoluteNumber, _tmpEpisodeSeasonNumber, _tmpEpisodeDvdNumber,
                        _tmpEpisodeDirectors, _tmpEpisodeWriters, _tmpEpisodeStars,
                        _tmpEpisodeFirstAiredMs, _tmpEpisodeLastEdit, _tmpEpisodeLastUpdate)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on both normal return and exceptions raised while mapping, so a failing row
            // still closes the cursor and releases the statement.
            _cursor.close()
            _statement.release()
        }
    }


    override fun deleteWithId(l: MutableList<Long>?) {
        TODO("Not yet implemented")
    }

    override fun deleteWithId(vararg l: Long) {
        TODO("Not yet implemented")
    }

    override fun getDirectors(limit: Int, offset: Int): ArrayList<String> {
        TODO("Not yet implemented")
    }

    override fun getWriters(limit: Int, offset: Int): ArrayList<String> {
        TODO("Not yet implemented")
    }

    override fun getStars(limit: Int, offset: Int): ArrayList<String> {
        TODO("Not yet implemented")
    }

    /**
     * Assigned from outside after construction. getAiredEpisodes uses database and dateConverter
     * directly, so both must be set before it is called.
     */
    lateinit var database: androidx.room.r
    lateinit var dateConverter: DateConverter

    lateinit var deletionAdapter: EpisodeDeletionAdapter
    val converters: androidx.paging.r = androidx.paging.r()

}
