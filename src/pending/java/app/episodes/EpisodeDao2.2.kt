package app.episodes

import androidx.paging.r.m0
import androidx.paging.r.s1
import cursorutil.CursorUtil.getColumnIndexOrThrow
import dateutil.DateConverter

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

import java.util.ArrayList

/**
 * Reads EpisodeEntity rows straight from the cursor into entities, one page per call.
 */
class EpisodeDao2 : EpisodeDao {


    val converters = androidx.paging.r()
    /**
     * Both lateinit fields must be assigned before the first query, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: androidx.room.r
    lateinit var dateConverter: DateConverter

    /**
     * Returns only episodes with a collected_at value, newest first, one page at a time. For
     * example, limit 20 and offset 40 return rows 41 to 60 of that ordering. No matching rows give
     * an empty list, never null. There is no season filter in the query, so episodes of every
     * season are paged together.
     */
    override fun getEpisodesOfSeason(
        limit: Int,
        offset: Int
    ): ArrayList<EpisodeEntity> {
        // Placeholders 1 and 2 are sort flags and 3 and 4 are limit and offset, so the bind
        // indices below must keep this order. With a flag of 0 the first CASE is NULL for every
        // row, so all rows tie on it and only the DESC key decides the order. The WHERE clause
        // also guarantees every returned row has collected_at set.
        val _sql =
            "SELECT * FROM EpisodeEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN collected_at END ASC, CASE WHEN ? = 0 THEN collected_at END DESC limit ? offset ? "
        val _statement = androidx.room.w_2.c(4, _sql)
        // Sort flag 0: newest collected episodes first
        var _argIndex = 1
        // Both flags must agree: a 1 in the first slot with a 0 in the second would make both CASE
        // keys active at once.
        _statement.z(_argIndex, 0)
        _argIndex = 2
        _statement.z(_argIndex, 0)
        _argIndex = 3
        // Limit and offset are widened to Long for binding. SQLite treats a negative LIMIT as no
        // limit.
        _statement.z(_argIndex, limit.toLong())
        _argIndex = 4
        _statement.z(_argIndex, offset.toLong())
        database.b()
        val _cursor = s1(database, _statement, false)
        try {
            // Indices are looked up once by column name before the loop, so the column order
            // produced by SELECT * does not matter. Renaming a column in the table breaks the
            // lookup here rather than inside the loop.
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
            // The capacity is presized to the row count, so the list does not grow while rows are
            // added.
            val _result = ArrayList<EpisodeEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: EpisodeEntity
                // Columns read without an isNull check (id, season_id, series_tvdb_id, episode
                // numbers, timestamps, releaseDate, plays, position) map to non-null fields. A
                // NULL stored there would not come back as null.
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
                // Nullable numeric columns need the isNull check, because getInt cannot return
                // null. Without it, a missing year would look like a real number.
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
                // The DVD number is read as a Double, so fractional values such as 1.5 survive the
                // round trip.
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
                // The raw text, which may be null, goes into m0. The entity stores m0's result,
                // not the string itself. Writers, stars and genres follow the same path.
                val _tmpEpisode_directors_ =
                    m0(
                        _tmpEpisode_directors
                    )
                val _tmpEpisode_writers: String?
                _tmpEpisode_writers = if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEpisodeWriters)
                }
                val _tmpEpisode_writers_ =
                    m0(
                        _tmpEpisode_writers
                    )
                val _tmpEpisode_stars: String?
                _tmpEpisode_stars = if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEpisodeStars)
                }
                val _tmpEpisode_stars_ =
                    m0(
                        _tmpEpisode_stars
                    )
                val _tmpEpisode_firstairedms: Long
                _tmpEpisode_firstairedms = _cursor.getLong(_cursorIndexOfEpisodeFirstAiredMs)
                val _tmpEpisode_lastedit: Long
                _tmpEpisode_lastedit = _cursor.getLong(_cursorIndexOfEpisodeLastEdit)
                val _tmpEpisode_lastupdate: Long
                _tmpEpisode_lastupdate = _cursor.getLong(_cursorIndexOfEpisodeLastUpdate)
                val _tmpIds: Ids
                // Every Ids field is assigned explicitly, null included, so defaults set in Ids
                // never leak into the entity.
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
                // The value is declared here but assigned only after all eleven of its columns are
                // read. The assignment must stay after those reads.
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
                val _tmpGenres_ = m0(_tmpGenres)
                val _tmpCertification: String?
                _tmpCertification = if (_cursor.isNull(_cursorIndexOfCertification)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfCertification)
                }
                // The arguments are positional and must follow the GeneralInfo constructor order.
                // Swapping two String? values such as poster and backdrop would still compile.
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
                val _tmpRating: Rating
                // Votes are read as Int and ratings as Double. Each keeps null when the column is
                // NULL, so "no rating" stays different from 0.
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
                // The date columns are read as text and handed to dateConverter.toDate. A NULL
                // column reaches toDate as null rather than being skipped.
                val _tmp: String?
                _tmp = if (_cursor.isNull(_cursorIndexOfCollectedAt)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfCollectedAt)
                }
                // Because of the WHERE clause, _tmp is never null for collected_at. The other
                // three dates can be.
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
                // Plays and position have no null check, unlike the dates before them.
                _tmpUser_action.plays = _cursor.getInt(_cursorIndexOfPlays)
                _tmpUser_action.position = _cursor.getLong(_cursorIndexOfPosition)
                // The constructor is positional, with 21 arguments whose order must match
                // EpisodeEntity. Several neighbours share a type, such as the Int ids and the Long
                // timestamps, so a swap would not fail to compile.
                _item = EpisodeEntity(
                    _tmpId,
                    _tmpIds,
                    _tmpGeneral_info,
                    _tmpRating,
                    _tmpUser_action,
                    _tmpSeasonId,
                    _tmpSeriesTvdbId,
                    _tmpSeriesTitle,
                    _tmpSeriesOriginalTitle,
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
                // Rows are appended in cursor order, so the list keeps the SQL ordering.
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on the normal return and on any exception during mapping, such as a missing
            // column. The returned list holds only built entities, so it stays usable after the
            // cursor closes.
            _cursor.close()
            _statement.release()
        }
    }

}
