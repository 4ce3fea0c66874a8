package app.episodes

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

import dates.DateConverter
import dbutil.CursorColumns.getColumnIndexOrThrow

import java.util.ArrayList

/**
 * Blocking EpisodeDao over a RoomDatabase. It maps each row into an EpisodeEntity with embedded
 * Ids, GeneralInfo, Rating and UserAction, and uses dateConverter for the text timestamp columns.
 */
class EpisodeDao2(
  val database: RoomDatabase,
  val dateConverter: DateConverter,
) : EpisodeDao {
  val converters: androidx.paging.r = androidx.paging.r()

  /**
   * Episodes on the watchlist, ordered by series title, paged by [limit] and [offset].
   */
  override fun getEpisodesByStatus(
    limit: Int,
    offset: Int,
    ascending: Boolean,
  ): ArrayList<EpisodeEntity> {
    // Each CASE yields series_title only when the bound flag matches, and NULL otherwise. With
    // ascending true the first key sorts by title ASC and the second is NULL for every row, so it
    // has no effect. With false the roles swap, which lets one statement serve both directions.
    val _sql: String =
        "SELECT * FROM EpisodeEntity WHERE watchlist_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN series_title END ASC, CASE WHEN ? = 0 THEN series_title END DESC limit ? offset ? "
    // The argument count must equal the number of '?' in the SQL, which is four: the flag twice,
    // then limit, then offset.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    // The flag is bound twice because the SQL uses it in two separate placeholders, positions 1
    // and 2. For example, ascending=true, limit=20, offset=40 binds 1, 1, 20, 40 and returns rows
    // 41 to 60 of the sorted set.
    val _tmp: Int = if (ascending) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    val _tmp_1: Int = if (ascending) 1 else 0
    _statement.bindLong(_argIndex, _tmp_1.toLong())
    _argIndex = 3
    // The limit is widened from Int to Long. In SQLite a negative LIMIT means no upper bound, so
    // -1 returns every remaining row.
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 4
    _statement.bindLong(_argIndex, offset.toLong())
    // A blocking query must not run inside a suspending transaction on this database, so this
    // check comes before the cursor is opened.
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.paging.r.s1(database, _statement, false)
    try {
      // Column indexes are resolved by name once, before the loop, so each row is read by index. A
      // renamed column breaks here before any row is mapped.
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
      // The list is presized to the row count, which is at most limit.
      val _result: ArrayList<EpisodeEntity> = ArrayList<EpisodeEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: EpisodeEntity
        val _tmpId: Long
        // Columns read without an isNull check feed non-null fields. The nullable columns below
        // are checked first because a primitive getter cannot return null.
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
        // Directors are stored as a single string and turned into a list. Writers, stars and
        // genres go through the same conversion.
        val _tmpDirectors_1: List<String>? = androidx.paging.r.m0(_tmpDirectors)
        val _tmpWriters: String?
        if (_cursor.isNull(_cursorIndexOfWriters)) {
          _tmpWriters = null
        } else {
          _tmpWriters = _cursor.getString(_cursorIndexOfWriters)
        }
        val _tmpWriters_1: List<String>? = androidx.paging.r.m0(_tmpWriters)
        val _tmpStars: String?
        if (_cursor.isNull(_cursorIndexOfStars)) {
          _tmpStars = null
        } else {
          _tmpStars = _cursor.getString(_cursorIndexOfStars)
        }
        val _tmpStars_1: List<String>? = androidx.paging.r.m0(_tmpStars)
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
        // Ids, Rating and UserAction are built empty and then filled through setters. A field left
        // out here keeps its default value and does not cause a compile error.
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
        val _tmpGenres_1: List<String>? = androidx.paging.r.m0(_tmpGenres)
        val _tmpCertification: String?
        if (_cursor.isNull(_cursorIndexOfCertification)) {
          _tmpCertification = null
        } else {
          _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
        }
        // Arguments are positional. Many neighbours share a type (String?, Int?), so a reordering
        // here or in the constructor still compiles but puts values in the wrong fields.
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
        // Timestamps are stored as text and turned into dates by dateConverter. A NULL column
        // passes null into the conversion.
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
        // The WHERE clause ensures watchlist_at is never NULL in any returned row, but it still
        // goes through the same null check as the other dates.
        val _tmpWatchlist_at = dateConverter.toDate(_tmp_4)
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfFocusat)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFocusat)
        }
        val _tmpFocus_at = dateConverter.toDate(_tmp_5)
        _tmpAction = UserAction()
        _tmpAction.collected_at = _tmpCollected_at
        _tmpAction.watched_at = _tmpWatched_at
        _tmpAction.watchlist_at = _tmpWatchlist_at
        _tmpAction.focus_at = _tmpFocus_at
        val _tmpPlays: Int
        _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
        // Plays and position are set after the other UserAction fields. Unlike the dates, they are
        // read without a null check.
        _tmpAction.setPlays(_tmpPlays)
        val _tmpPosition: Long
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
        _tmpAction.setPosition(_tmpPosition)
        // This is also a positional constructor call. The Int and Long fields next to each other
        // (seasonId, seriesTvdbId, episodeNumber, seasonNumber, firstAired, lastEdit, lastUpdate)
        // are easy to swap without a compile error.
        _item = EpisodeEntity(_tmpId,_tmpIds,_tmpInfo,_tmpRating,_tmpAction,_tmpSeasonId,_tmpSeriesTvdbId,_tmpSeriesTitle,_tmpSeriesOriginalTitle,_tmpSeriesReleaseYear,_tmpSeriesTmdbId,_tmpEpisodeNumber,_tmpAbsoluteNumber,_tmpSeasonNumber,_tmpDvdNumber,_tmpDirectors_1,_tmpWriters_1,_tmpStars_1,_tmpFirstAired,_tmpLastEdit,_tmpLastUpdate)
        _result.add(_item)
      }
      // When no rows match, the result is an empty list, never null.
      return _result
    } finally {
      // The cursor is closed before the statement is released. Both happen on every exit path,
      // including when an exception is thrown during mapping. Once released, the statement must
      // not be touched again.
      _cursor.close()
      _statement.release()
    }
  }
}
