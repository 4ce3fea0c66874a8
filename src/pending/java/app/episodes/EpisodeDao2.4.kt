package app.episodes

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

import converters.DateConverter
import db.Cursors

import java.util.ArrayList

/**
 * Reads EpisodeEntity rows column by column into the entity and its embedded Ids, GeneralInfo,
 * Rating and UserAction objects.
 */
class EpisodeDao2 : EpisodeDao {
    val __listConverter = androidx.paging.r()
    val __dateConverter: DateConverter
    val __db: androidx.room.r
    val __deletionAdapter: EpisodeDeletionAdapter

    /**
     * Returns one page of episodes whose watched_at is set, sorted by series title. Limit and
     * offset go straight into SQL, so limit 20 with offset 40 yields rows 41 to 60. In SQLite a
     * negative limit means no limit at all.
     */
    override fun getEpisodesOfShowFiltered(limit: Int, offset: Int, ascending: Boolean)
            : ArrayList<EpisodeEntity> {
        // The bound flag picks the sort direction: 1 sorts by series title ascending, 0 descending.
        val query = "SELECT * FROM EpisodeEntity WHERE watched_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN series_title END ASC, CASE WHEN ? = 0 THEN series_title END DESC limit ? offset ? "
        // With ascending true the flag is 1: the first CASE yields series_title and the second
        // yields NULL for every row, so only the ascending key sorts. With false the roles swap.
        // In SQLite, NULL titles come first ascending and last descending.
        val sortFlag = if (ascending) 1L else 0L
        // The 4 must match the number of ? placeholders. They are numbered from 1 in query order:
        // the flag twice, then limit, then offset. Reordering the SQL means renumbering these.
        val acquire = androidx.room.w_2.c(4, query).apply {
            z(1, sortFlag)
            z(2, sortFlag)
            z(3, limit.toLong())
            z(4, offset.toLong())
        }
        __db.b()
        val _cursor = androidx.paging.r.s1(__db, acquire, false)
        try {
            // Column positions are looked up once, before the loop, so each row reads by index
            // instead of by name.
            val _cursorIndexOfId = Cursors.columnIndex(_cursor, "_id")
            val _cursorIndexOfSeasonId = Cursors.columnIndex(_cursor, "season_id")
            val _cursorIndexOfSeriesTvdbId = Cursors.columnIndex(_cursor, "series_tvdb_id")
            val _cursorIndexOfSeriesTitle = Cursors.columnIndex(_cursor, "series_title")
            val _cursorIndexOfSeriesOriginalTitle = Cursors.columnIndex(_cursor, "series_originalTitle")
            val _cursorIndexOfSeriesReleaseYear = Cursors.columnIndex(_cursor, "series_release_year")
            val _cursorIndexOfSeriesTmdbId = Cursors.columnIndex(_cursor, "series_tmdb_id")
            val _cursorIndexOfNumber = Cursors.columnIndex(_cursor, "episode_number")
            val _cursorIndexOfAbsoluteNumber = Cursors.columnIndex(_cursor, "episode_absolute_number")
            val _cursorIndexOfSeasonNumber = Cursors.columnIndex(_cursor, "episode_season_number")
            val _cursorIndexOfDvdNumber = Cursors.columnIndex(_cursor, "episode_dvd_number")
            val _cursorIndexOfDirectors = Cursors.columnIndex(_cursor, "episode_directors")
            val _cursorIndexOfWriters = Cursors.columnIndex(_cursor, "episode_writers")
            val _cursorIndexOfStars = Cursors.columnIndex(_cursor, "episode_stars")
            val _cursorIndexOfFirstAiredMs = Cursors.columnIndex(_cursor, "episode_firstairedms")
            val _cursorIndexOfLastEdit = Cursors.columnIndex(_cursor, "episode_lastedit")
            val _cursorIndexOfLastUpdate = Cursors.columnIndex(_cursor, "episode_lastupdate")
            val _cursorIndexOfTmdbid = Cursors.columnIndex(_cursor, "tmdbid")
            val _cursorIndexOfImdbid = Cursors.columnIndex(_cursor, "imdbid")
            val _cursorIndexOfTraktid = Cursors.columnIndex(_cursor, "traktid")
            val _cursorIndexOfTvdbid = Cursors.columnIndex(_cursor, "tvdbid")
            val _cursorIndexOfTitle = Cursors.columnIndex(_cursor, "title")
            val _cursorIndexOfOriginalTitle = Cursors.columnIndex(_cursor, "originalTitle")
            val _cursorIndexOfOverview = Cursors.columnIndex(_cursor, "overview")
            val _cursorIndexOfReleaseDate = Cursors.columnIndex(_cursor, "releaseDate")
            val _cursorIndexOfPoster = Cursors.columnIndex(_cursor, "poster")
            val _cursorIndexOfBackdrop = Cursors.columnIndex(_cursor, "backdrop")
            val _cursorIndexOfTagLine = Cursors.columnIndex(_cursor, "tagLine")
            val _cursorIndexOfLogo = Cursors.columnIndex(_cursor, "logo")
            val _cursorIndexOfRuntime = Cursors.columnIndex(_cursor, "runtime")
            val _cursorIndexOfGenres = Cursors.columnIndex(_cursor, "genres")
            val _cursorIndexOfCertification = Cursors.columnIndex(_cursor, "certification")
            val _cursorIndexOfTmdbVotes = Cursors.columnIndex(_cursor, "tmdbVotes")
            val _cursorIndexOfImdbVotes = Cursors.columnIndex(_cursor, "imdbVotes")
            val _cursorIndexOfTraktVotes = Cursors.columnIndex(_cursor, "traktVotes")
            val _cursorIndexOfTvdbVotes = Cursors.columnIndex(_cursor, "tvdbVotes")
            val _cursorIndexOfUserVotes = Cursors.columnIndex(_cursor, "userVotes")
            val _cursorIndexOfTmdbRating = Cursors.columnIndex(_cursor, "tmdbRating")
            val _cursorIndexOfImdbRating = Cursors.columnIndex(_cursor, "imdbRating")
            val _cursorIndexOfTraktRating = Cursors.columnIndex(_cursor, "traktRating")
            val _cursorIndexOfTvdbRating = Cursors.columnIndex(_cursor, "tvdbRating")
            val _cursorIndexOfUserRating = Cursors.columnIndex(_cursor, "userRating")
            val _cursorIndexOfCollectedAt = Cursors.columnIndex(_cursor, "collected_at")
            val _cursorIndexOfWatchedAt = Cursors.columnIndex(_cursor, "watched_at")
            val _cursorIndexOfWatchlistAt = Cursors.columnIndex(_cursor, "watchlist_at")
            val _cursorIndexOfFocusAt = Cursors.columnIndex(_cursor, "focus_at")
            val _cursorIndexOfPlays = Cursors.columnIndex(_cursor, "plays")
            val _cursorIndexOfPosition = Cursors.columnIndex(_cursor, "position")
            // Capacity is the row count of this page, so it is at most the limit.
            val _result = ArrayList<EpisodeEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: EpisodeEntity
                val tmpId: Long
                // Columns read without an isNull check feed non-null entity fields. A NULL stored
                // there does not come back as null.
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
                val tmpDirectors: List<String>?
                tmpDirectors = androidx.paging.r.m0(_tmp)
                val _tmp_1: String?
                _tmp_1 = if (_cursor.isNull(_cursorIndexOfWriters)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfWriters)
                }
                val tmpWriters: List<String>?
                tmpWriters = androidx.paging.r.m0(_tmp_1)
                val _tmp_2: String?
                _tmp_2 = if (_cursor.isNull(_cursorIndexOfStars)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfStars)
                }
                val tmpStars: List<String>?
                tmpStars = androidx.paging.r.m0(_tmp_2)
                val tmpFirstAiredMs: Long
                // Time values stored as longs are read as raw numbers, with no date conversion.
                tmpFirstAiredMs = _cursor.getLong(_cursorIndexOfFirstAiredMs)
                val tmpLastEdit: Long
                tmpLastEdit = _cursor.getLong(_cursorIndexOfLastEdit)
                val tmpLastUpdate: Long
                tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
                val _tmpIds: Ids
                // Ids, Rating and UserAction are filled through setters after construction.
                // GeneralInfo and EpisodeEntity take everything through their constructors.
                _tmpIds = Ids()
                val _tmpTmdbid: Int?
                if (_cursor.isNull(_cursorIndexOfTmdbid)) {
                    _tmpTmdbid = null
                } else {
                    _tmpTmdbid = _cursor.getInt(_cursorIndexOfTmdbid)
                }
                _tmpIds.setTmdbid(_tmpTmdbid)
                val _tmpImdbid: String?
                if (_cursor.isNull(_cursorIndexOfImdbid)) {
                    _tmpImdbid = null
                } else {
                    _tmpImdbid = _cursor.getString(_cursorIndexOfImdbid)
                }
                _tmpIds.setImdbid(_tmpImdbid)
                val _tmpTraktid: Int?
                if (_cursor.isNull(_cursorIndexOfTraktid)) {
                    _tmpTraktid = null
                } else {
                    _tmpTraktid = _cursor.getInt(_cursorIndexOfTraktid)
                }
                _tmpIds.setTraktid(_tmpTraktid)
                val _tmpTvdbid: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbid)) {
                    _tmpTvdbid = null
                } else {
                    _tmpTvdbid = _cursor.getInt(_cursorIndexOfTvdbid)
                }
                _tmpIds.setTvdbid(_tmpTvdbid)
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
                // releaseDate has no NULL check, unlike the other GeneralInfo columns.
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
                val _tmpGenres: List<String>
                // Genres is typed non-null here, while directors, writers and stars from the same
                // conversion are typed nullable.
                _tmpGenres = androidx.paging.r.m0(_tmp_3)
                val _tmpCertification: String?
                if (_cursor.isNull(_cursorIndexOfCertification)) {
                    _tmpCertification = null
                } else {
                    _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
                }
                // Arguments are positional and must follow the GeneralInfo constructor order.
                // Several neighbours share the type String?, so a swap still compiles and stores
                // values in the wrong fields.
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
                _tmpRating.setTmdbVotes(_tmpTmdbVotes)
                val _tmpImdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                    _tmpImdbVotes = null
                } else {
                    _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes)
                }
                _tmpRating.setImdbVotes(_tmpImdbVotes)
                val _tmpTraktVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTraktVotes)) {
                    _tmpTraktVotes = null
                } else {
                    _tmpTraktVotes = _cursor.getInt(_cursorIndexOfTraktVotes)
                }
                _tmpRating.setTraktVotes(_tmpTraktVotes)
                val _tmpTvdbVotes: Int?
                if (_cursor.isNull(_cursorIndexOfTvdbVotes)) {
                    _tmpTvdbVotes = null
                } else {
                    _tmpTvdbVotes = _cursor.getInt(_cursorIndexOfTvdbVotes)
                }
                _tmpRating.setTvdbVotes(_tmpTvdbVotes)
                val _tmpUserVotes: Int?
                if (_cursor.isNull(_cursorIndexOfUserVotes)) {
                    _tmpUserVotes = null
                } else {
                    _tmpUserVotes = _cursor.getInt(_cursorIndexOfUserVotes)
                }
                _tmpRating.setUserVotes(_tmpUserVotes)
                val _tmpTmdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfTmdbRating)) {
                    _tmpTmdbRating = null
                } else {
                    _tmpTmdbRating = _cursor.getDouble(_cursorIndexOfTmdbRating)
                }
                _tmpRating.setTmdbRating(_tmpTmdbRating)
                val _tmpImdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                    _tmpImdbRating = null
                } else {
                    _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating)
                }
                _tmpRating.setImdbRating(_tmpImdbRating)
                val _tmpTraktRating: Double?
                if (_cursor.isNull(_cursorIndexOfTraktRating)) {
                    _tmpTraktRating = null
                } else {
                    _tmpTraktRating = _cursor.getDouble(_cursorIndexOfTraktRating)
                }
                _tmpRating.setTraktRating(_tmpTraktRating)
                val _tmpTvdbRating: Double?
                if (_cursor.isNull(_cursorIndexOfTvdbRating)) {
                    _tmpTvdbRating = null
                } else {
                    _tmpTvdbRating = _cursor.getDouble(_cursorIndexOfTvdbRating)
                }
                _tmpRating.setTvdbRating(_tmpTvdbRating)
                val _tmpUserRating: Double?
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null
                } else {
                    _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating)
                }
                _tmpRating.setUserRating(_tmpUserRating)
                val _tmpUserAction: UserAction
                _tmpUserAction = UserAction()
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCollectedAt)
                }
                // The four user-action timestamps are stored as text. The string, or null, passes
                // through the date converter before it is set.
                _tmpUserAction.setCollected_at(__dateConverter.toDate(_tmp_4))
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfWatchedAt)
                }
                _tmpUserAction.setWatched_at(__dateConverter.toDate(_tmp_5))
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfWatchlistAt)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfWatchlistAt)
                }
                _tmpUserAction.setWatchlist_at(__dateConverter.toDate(_tmp_6))
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfFocusAt)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfFocusAt)
                }
                _tmpUserAction.setFocus_at(__dateConverter.toDate(_tmp_7))
                // plays and position are read without a NULL check, unlike the timestamps around
                // them.
                val _tmpPlays: Int
                _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
                _tmpUserAction.setPlays(_tmpPlays)
                val _tmpPosition: Long
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
                _tmpUserAction.setPosition(_tmpPosition)
                // Positional order must match the EpisodeEntity constructor. tmpSeasonId,
                // tmpSeriesTvdbId and tmpNumber are all Int, and the three list arguments share
                // one type, so a misordering compiles silently.
                _item =
                    EpisodeEntity(tmpId,_tmpIds,_tmpGeneralInfo,_tmpRating,_tmpUserAction,tmpSeasonId,
                        tmpSeriesTvdbId,tmpSeriesTitle,tmpSeriesOriginalTitle,tmpSeriesReleaseYear,
                        tmpSeriesTmdbId,tmpNumber,tmpAbsoluteNumber,tmpSeasonNumber,tmpDvdNumber,
                        tmpDirectors,tmpWriters,tmpStars,tmpFirstAiredMs,tmpLastEdit,tmpLastUpdate
                    )
                // Rows are added in cursor order, which keeps the ORDER BY sort of the query.
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when mapping a row throws. The cursor is closed before the statement is
            // released.
            _cursor.close()
            acquire.release()
        }
    }

}
