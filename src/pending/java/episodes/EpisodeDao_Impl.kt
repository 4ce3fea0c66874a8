package episodes

import a2.a_2
import android.database.Cursor
import androidx.room.w_2
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import converters.DateConverter
import kotlinx.coroutines.flow.s0_2

/**
 * Maps EpisodeEntity rows for EpisodeDao. Every read rebuilds the whole entity from one flat row,
 * including the embedded Ids, GeneralInfo, Rating and UserAction groups. Writes go through the two
 * adapters built at construction against the same __db, so reads and writes share one database.
 */
class EpisodeDao_Impl(
  __db: androidx.room.r,
) : EpisodeDao {
  /**
   * One DateConverter serves every read. It turns the four user-action columns collected_at,
   * watched_at, watchlist_at and focus_at from stored strings back into values for UserAction.
   */
  val __dateConverter: DateConverter = DateConverter()

  val __converters: androidx.paging.r = androidx.paging.r()

  val __db: androidx.room.r = __db

  val __insertionAdapterOfEpisodeEntity: InsertionAdapter = InsertionAdapter(__db)

  val __deletionAdapterOfEpisodeEntity: DeletionOrUpdateAdapter = DeletionOrUpdateAdapter(__db)

  /**
   * Returns the episode whose _id matches, or null when no row does. Only the first row of the
   * cursor is ever mapped.
   */
  override fun findEpisodeById(episodeId: Long): EpisodeEntity? {
    val _sql: String = "SELECT * FROM EpisodeEntity WHERE _id=?"
    val _statement: w_2 = w_2.c(1, _sql)
    // SQL placeholders are numbered from 1, so _argIndex 1 refers to the single ? in _sql.
    var _argIndex: Int = 1
    _statement.z(_argIndex, episodeId)
    __db.b()
    // Everything after the cursor opens sits inside try. The finally block then closes it and
    // releases the statement even if a column read or a constructor below throws.
    val _cursor: Cursor = androidx.paging.r.s1(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = a_2.L(_cursor, "_id")
      val _cursorIndexOfSeasonId: Int = a_2.L(_cursor, "season_id")
      val _cursorIndexOfSeriesTvdbId: Int = a_2.L(_cursor, "series_tvdb_id")
      val _cursorIndexOfSeriesTitle: Int = a_2.L(_cursor, "series_title")
      val _cursorIndexOfSeriesOriginalTitle: Int = a_2.L(_cursor, "series_originalTitle")
      val _cursorIndexOfSeriesReleaseYear: Int = a_2.L(_cursor, "series_release_year")
      val _cursorIndexOfSeriesTmdbId: Int = a_2.L(_cursor, "series_tmdb_id")
      val _cursorIndexOfEpisodeNumber: Int = a_2.L(_cursor, "episode_number")
      val _cursorIndexOfEpisodeAbsoluteNumber: Int = a_2.L(_cursor, "episode_absolute_number")
      val _cursorIndexOfEpisodeSeasonNumber: Int = a_2.L(_cursor, "episode_season_number")
      val _cursorIndexOfEpisodeDvdNumber: Int = a_2.L(_cursor, "episode_dvd_number")
      val _cursorIndexOfEpisodeDirectors: Int = a_2.L(_cursor, "episode_directors")
      val _cursorIndexOfEpisodeWriters: Int = a_2.L(_cursor, "episode_writers")
      val _cursorIndexOfEpisodeStars: Int = a_2.L(_cursor, "episode_stars")
      val _cursorIndexOfEpisodeFirstairedms: Int = a_2.L(_cursor, "episode_firstairedms")
      val _cursorIndexOfEpisodeLastedit: Int = a_2.L(_cursor, "episode_lastedit")
      val _cursorIndexOfEpisodeLastupdate: Int = a_2.L(_cursor, "episode_lastupdate")
      val _cursorIndexOfTmdbid: Int = a_2.L(_cursor, "tmdbid")
      val _cursorIndexOfImdbid: Int = a_2.L(_cursor, "imdbid")
      val _cursorIndexOfTraktid: Int = a_2.L(_cursor, "traktid")
      val _cursorIndexOfTvdbid: Int = a_2.L(_cursor, "tvdbid")
      val _cursorIndexOfTitle: Int = a_2.L(_cursor, "title")
      val _cursorIndexOfOriginalTitle: Int = a_2.L(_cursor, "originalTitle")
      val _cursorIndexOfOverview: Int = a_2.L(_cursor, "overview")
      val _cursorIndexOfReleaseDate: Int = a_2.L(_cursor, "releaseDate")
      val _cursorIndexOfPoster: Int = a_2.L(_cursor, "poster")
      val _cursorIndexOfBackdrop: Int = a_2.L(_cursor, "backdrop")
      val _cursorIndexOfTagLine: Int = a_2.L(_cursor, "tagLine")
      val _cursorIndexOfLogo: Int = a_2.L(_cursor, "logo")
      val _cursorIndexOfRuntime: Int = a_2.L(_cursor, "runtime")
      val _cursorIndexOfGenres: Int = a_2.L(_cursor, "genres")
      val _cursorIndexOfCertification: Int = a_2.L(_cursor, "certification")
      val _cursorIndexOfTmdbVotes: Int = a_2.L(_cursor, "tmdbVotes")
      val _cursorIndexOfImdbVotes: Int = a_2.L(_cursor, "imdbVotes")
      val _cursorIndexOfTraktVotes: Int = a_2.L(_cursor, "traktVotes")
      val _cursorIndexOfTvdbVotes: Int = a_2.L(_cursor, "tvdbVotes")
      val _cursorIndexOfUserVotes: Int = a_2.L(_cursor, "userVotes")
      val _cursorIndexOfTmdbRating: Int = a_2.L(_cursor, "tmdbRating")
      val _cursorIndexOfImdbRating: Int = a_2.L(_cursor, "imdbRating")
      val _cursorIndexOfTraktRating: Int = a_2.L(_cursor, "traktRating")
      val _cursorIndexOfTvdbRating: Int = a_2.L(_cursor, "tvdbRating")
      val _cursorIndexOfUserRating: Int = a_2.L(_cursor, "userRating")
      val _cursorIndexOfCollectedAt: Int = a_2.L(_cursor, "collected_at")
      val _cursorIndexOfWatchedAt: Int = a_2.L(_cursor, "watched_at")
      val _cursorIndexOfWatchlistAt: Int = a_2.L(_cursor, "watchlist_at")
      val _cursorIndexOfFocusAt: Int = a_2.L(_cursor, "focus_at")
      val _cursorIndexOfPlays: Int = a_2.L(_cursor, "plays")
      val _cursorIndexOfPosition: Int = a_2.L(_cursor, "position")
      // moveToFirst is false on an empty result, and that is the only path that leaves _result
      // null.
      val _result: EpisodeEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        // Columns the entity treats as non-null get no isNull check, and the getter's result is
        // used as it is. These are _id, season_id, series_tvdb_id, episode_number,
        // episode_season_number, the three episode timestamps, releaseDate, plays and position.
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpSeasonId: Int
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId)
        val _tmpSeriesTvdbId: Int
        _tmpSeriesTvdbId = _cursor.getInt(_cursorIndexOfSeriesTvdbId)
        // Every nullable column follows the same pattern. getInt, getLong, getDouble and getString
        // are only called after isNull is false, because the primitive getters cannot return null.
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
        // episode_dvd_number is read as Double, unlike the Int episode numbers, so a stored value
        // such as 3.5 keeps its fraction.
        val _tmpEpisodeDvdNumber: Double?
        if (_cursor.isNull(_cursorIndexOfEpisodeDvdNumber)) {
          _tmpEpisodeDvdNumber = null
        } else {
          _tmpEpisodeDvdNumber = _cursor.getDouble(_cursorIndexOfEpisodeDvdNumber)
        }
        // Directors, writers, stars and genres are each stored as one string column. That string,
        // or null when the column is NULL, is handed to m0 to produce the List<String>.
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeDirectors)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEpisodeDirectors)
        }
        val _tmpEpisodeDirectors: List<String>?
        _tmpEpisodeDirectors = androidx.paging.r.m0(_tmp)
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEpisodeWriters)
        }
        val _tmpEpisodeWriters: List<String>?
        _tmpEpisodeWriters = androidx.paging.r.m0(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeStars)
        }
        val _tmpEpisodeStars: List<String>?
        _tmpEpisodeStars = androidx.paging.r.m0(_tmp_2)
        val _tmpEpisodeFirstairedms: Long
        _tmpEpisodeFirstairedms = _cursor.getLong(_cursorIndexOfEpisodeFirstairedms)
        val _tmpEpisodeLastedit: Long
        _tmpEpisodeLastedit = _cursor.getLong(_cursorIndexOfEpisodeLastedit)
        val _tmpEpisodeLastupdate: Long
        _tmpEpisodeLastupdate = _cursor.getLong(_cursorIndexOfEpisodeLastupdate)
        // Ids is created before its columns are checked, so the entity always gets a non-null Ids,
        // even when all four id fields end up null.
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
        // GeneralInfo is filled through its constructor, so the eleven values read below must be
        // passed in its parameter order.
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
        _tmpGenres = androidx.paging.r.m0(_tmp_3)
        val _tmpCertification: String?
        if (_cursor.isNull(_cursorIndexOfCertification)) {
          _tmpCertification = null
        } else {
          _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
        }
        // Arguments are positional. Swapping two values of the same type, such as poster and
        // backdrop or title and originalTitle, would still compile and silently store each in the
        // other's field.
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
        // Rating is created only after all ten values are read. Its fields are assigned by name,
        // so the order of these assignments does not matter.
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
        // A NULL collected_at reaches parseDate as null rather than being skipped. The same holds
        // for the other three date columns below.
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
        // plays is read as Int and position as Long. Neither is null-checked, so both always get a
        // value.
        val _tmpPlays: Int
        _tmpPlays = _cursor.getInt(_cursorIndexOfPlays)
        val _tmpPosition: Long
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition)
        // UserAction, like Rating, is always created, so the entity never holds a null UserAction
        // even when all four date columns are NULL.
        _tmpUserActions = UserAction()
        _tmpUserActions.collected_at = _tmpCollected_at_1
        _tmpUserActions.watched_at = _tmpWatched_at_1
        _tmpUserActions.watchlist_at = _tmpWatchlist_at_1
        _tmpUserActions.focus_at = _tmpFocus_at_1
        _tmpUserActions.plays = _tmpPlays
        _tmpUserActions.position = _tmpPosition
        // The EpisodeEntity constructor takes 21 positional arguments: the four embedded groups
        // first, then the flat columns. season_id and series_tvdb_id are both Int, and the three
        // episode timestamps are all Long. A reordering among those would compile and silently
        // misplace values.
        _result = EpisodeEntity(_tmpId,_tmpEpisodeIds,_tmpInfo,_tmpRating,_tmpUserActions,_tmpSeasonId,_tmpSeriesTvdbId,_tmpSeriesTitle,_tmpSeriesOriginalTitle,_tmpSeriesReleaseYear,_tmpSeriesTmdbId,_tmpEpisodeNumber,_tmpEpisodeAbsoluteNumber,_tmpEpisodeSeasonNumber,_tmpEpisodeDvdNumber,_tmpEpisodeDirectors,_tmpEpisodeWriters,_tmpEpisodeStars,_tmpEpisodeFirstairedms,_tmpEpisodeLastedit,_tmpEpisodeLastupdate)
      } else {
        _result = null
      }
      // The return runs inside try, so the finally block still closes the cursor before the caller
      // gets the entity. The entity holds only values already copied out, so it stays usable after
      // the cursor is closed.
      return _result
    } finally {
      // The cursor is closed first, then the statement is released. Both happen on every exit
      // path: a found row, no row, or an exception.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Inserts one episode and returns the Long produced by f unchanged. f runs between c and o. If f
   * throws, o is skipped and l still runs from the finally block.
   */
  override fun insertEpisode(episode: EpisodeEntity): Long {
    __db.b()
    __db.c()
    try {
      // Only this call sits between c and o. Any other write added to this bracket shares the same
      // outcome when f throws.
      val _result: Long = __insertionAdapterOfEpisodeEntity.f(episode)
      __db.o()
      return _result
    } finally {
      __db.l()
    }
  }

  /**
   * Writes one episode and returns the Int produced by e. The bracket matches insertEpisode: o is
   * reached only when e returns normally, and l always runs.
   */
  override fun updateEpisode(episodeEntity: EpisodeEntity): Int {
    __db.b()
    __db.c()
    try {
      // The trailing + 0 leaves e's result as the total. Adding another adapter call here would
      // sum its count into the same return value.
      val _total: Int = __deletionAdapterOfEpisodeEntity.e(episodeEntity) +
          0
      __db.o()
      return _total
    } finally {
      __db.l()
    }
  }

  /**
   * The four ids are read from the result of ids.safe(), not from ids itself. They are passed
   * positionally as tmdbid, imdbid, traktid, tvdbid, and that order must match observeByIds.
   */
  override fun observeEpisodeByIds(ids: Ids): s0_2 {
    val _ids: Ids = ids.safe()
    return observeByIds(_ids.tmdbid, _ids.imdbid, _ids.traktid, _ids.tvdbid)
  }

  /**
   * The filter is on series_tvdb_id, not _id, so every stored episode of one series can match.
   * Only the first row after sorting is mapped, and null is returned when the series has no stored
   * episodes.
   */
  override fun findEpisodeByRowId(tvdb_id: Long): EpisodeEntity? {
    // Under DESC, SQLite places NULL watched_at values after all non-NULL ones, so an episode with
    // a watch time comes first when one exists. The sort uses the stored column value before
    // parseDate. Rows with equal watched_at have no tiebreaker, so which of them is returned is
    // not fixed.
    val _sql: String = "SELECT * FROM EpisodeEntity WHERE series_tvdb_id=? ORDER BY watched_at DESC"
    val _statement: w_2 = w_2.c(1, _sql)
    var _argIndex: Int = 1
    // tvdb_id is bound as a Long, while series_tvdb_id is read back below with getInt into an Int
    // field.
    _statement.z(_argIndex, tvdb_id)
    __db.b()
    val _cursor: Cursor = androidx.paging.r.s1(__db, _statement, false)
    try {
      // The column list and the mapping that follows repeat findEpisodeById line for line. A
      // change to the table or to EpisodeEntity has to be made in both methods.
      val _cursorIndexOfId: Int = a_2.L(_cursor, "_id")
      val _cursorIndexOfSeasonId: Int = a_2.L(_cursor, "season_id")
      val _cursorIndexOfSeriesTvdbId: Int = a_2.L(_cursor, "series_tvdb_id")
      val _cursorIndexOfSeriesTitle: Int = a_2.L(_cursor, "series_title")
      val _cursorIndexOfSeriesOriginalTitle: Int = a_2.L(_cursor, "series_originalTitle")
      val _cursorIndexOfSeriesReleaseYear: Int = a_2.L(_cursor, "series_release_year")
      val _cursorIndexOfSeriesTmdbId: Int = a_2.L(_cursor, "series_tmdb_id")
      val _cursorIndexOfEpisodeNumber: Int = a_2.L(_cursor, "episode_number")
      val _cursorIndexOfEpisodeAbsoluteNumber: Int = a_2.L(_cursor, "episode_absolute_number")
      val _cursorIndexOfEpisodeSeasonNumber: Int = a_2.L(_cursor, "episode_season_number")
      val _cursorIndexOfEpisodeDvdNumber: Int = a_2.L(_cursor, "episode_dvd_number")
      val _cursorIndexOfEpisodeDirectors: Int = a_2.L(_cursor, "episode_directors")
      val _cursorIndexOfEpisodeWriters: Int = a_2.L(_cursor, "episode_writers")
      val _cursorIndexOfEpisodeStars: Int = a_2.L(_cursor, "episode_stars")
      val _cursorIndexOfEpisodeFirstairedms: Int = a_2.L(_cursor, "episode_firstairedms")
      val _cursorIndexOfEpisodeLastedit: Int = a_2.L(_cursor, "episode_lastedit")
      val _cursorIndexOfEpisodeLastupdate: Int = a_2.L(_cursor, "episode_lastupdate")
      val _cursorIndexOfTmdbid: Int = a_2.L(_cursor, "tmdbid")
      val _cursorIndexOfImdbid: Int = a_2.L(_cursor, "imdbid")
      val _cursorIndexOfTraktid: Int = a_2.L(_cursor, "traktid")
      val _cursorIndexOfTvdbid: Int = a_2.L(_cursor, "tvdbid")
      val _cursorIndexOfTitle: Int = a_2.L(_cursor, "title")
      val _cursorIndexOfOriginalTitle: Int = a_2.L(_cursor, "originalTitle")
      val _cursorIndexOfOverview: Int = a_2.L(_cursor, "overview")
      val _cursorIndexOfReleaseDate: Int = a_2.L(_cursor, "releaseDate")
      val _cursorIndexOfPoster: Int = a_2.L(_cursor, "poster")
      val _cursorIndexOfBackdrop: Int = a_2.L(_cursor, "backdrop")
      val _cursorIndexOfTagLine: Int = a_2.L(_cursor, "tagLine")
      val _cursorIndexOfLogo: Int = a_2.L(_cursor, "logo")
      val _cursorIndexOfRuntime: Int = a_2.L(_cursor, "runtime")
      val _cursorIndexOfGenres: Int = a_2.L(_cursor, "genres")
      val _cursorIndexOfCertification: Int = a_2.L(_cursor, "certification")
      val _cursorIndexOfTmdbVotes: Int = a_2.L(_cursor, "tmdbVotes")
      val _cursorIndexOfImdbVotes: Int = a_2.L(_cursor, "imdbVotes")
      val _cursorIndexOfTraktVotes: Int = a_2.L(_cursor, "traktVotes")
      val _cursorIndexOfTvdbVotes: Int = a_2.L(_cursor, "tvdbVotes")
      val _cursorIndexOfUserVotes: Int = a_2.L(_cursor, "userVotes")
      val _cursorIndexOfTmdbRating: Int = a_2.L(_cursor, "tmdbRating")
      val _cursorIndexOfImdbRating: Int = a_2.L(_cursor, "imdbRating")
      val _cursorIndexOfTraktRating: Int = a_2.L(_cursor, "traktRating")
      val _cursorIndexOfTvdbRating: Int = a_2.L(_cursor, "tvdbRating")
      val _cursorIndexOfUserRating: Int = a_2.L(_cursor, "userRating")
      val _cursorIndexOfCollectedAt: Int = a_2.L(_cursor, "collected_at")
      val _cursorIndexOfWatchedAt: Int = a_2.L(_cursor, "watched_at")
      val _cursorIndexOfWatchlistAt: Int = a_2.L(_cursor, "watchlist_at")
      val _cursorIndexOfFocusAt: Int = a_2.L(_cursor, "focus_at")
      val _cursorIndexOfPlays: Int = a_2.L(_cursor, "plays")
      val _cursorIndexOfPosition: Int = a_2.L(_cursor, "position")
      // As in findEpisodeById, moveToFirst is false only on an empty result, which leaves _result
      // null.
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
        _tmpEpisodeDirectors = androidx.paging.r.m0(_tmp)
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeWriters)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEpisodeWriters)
        }
        val _tmpEpisodeWriters: List<String>?
        _tmpEpisodeWriters = androidx.paging.r.m0(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfEpisodeStars)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeStars)
        }
        val _tmpEpisodeStars: List<String>?
        _tmpEpisodeStars = androidx.paging.r.m0(_tmp_2)
        val _tmpEpisodeFirstairedms: Long
        _tmpEpisodeFirstairedms = _cursor.getLong(_cursorIndexOfEpisodeFirstairedms)
        val _tmpEpisodeLastedit: Long
        _tmpEpisodeLastedit = _cursor.getLong(_cursorIndexOfEpisodeLastedit)
        val _tmpEpisodeLastupdate: Long
        _tmpEpisodeLastupdate = _cursor.getLong(_cursorIndexOfEpisodeLastupdate)
        // Ids, Rating and UserAction are created unconditionally here too, so the returned entity
        // never holds a null group.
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
        _tmpGenres = androidx.paging.r.m0(_tmp_3)
        val _tmpCertification: String?
        if (_cursor.isNull(_cursorIndexOfCertification)) {
          _tmpCertification = null
        } else {
          _tmpCertification = _cursor.getString(_cursorIndexOfCertification)
        }
        // The positional order must match the GeneralInfo constructor exactly, as in
        // findEpisodeById.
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
        // A NULL column reaches parseDate as null, matching the handling in findEpisodeById.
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
        _tmpUserActions = UserAction()
        _tmpUserActions.collected_at = _tmpCollected_at_1
        _tmpUserActions.watched_at = _tmpWatched_at_1
        _tmpUserActions.watchlist_at = _tmpWatchlist_at_1
        _tmpUserActions.focus_at = _tmpFocus_at_1
        _tmpUserActions.plays = _tmpPlays
        _tmpUserActions.position = _tmpPosition
        // The same 21-argument positional order as in findEpisodeById. Both calls must change
        // together if the EpisodeEntity constructor changes.
        _result = EpisodeEntity(_tmpId,_tmpEpisodeIds,_tmpInfo,_tmpRating,_tmpUserActions,_tmpSeasonId,_tmpSeriesTvdbId,_tmpSeriesTitle,_tmpSeriesOriginalTitle,_tmpSeriesReleaseYear,_tmpSeriesTmdbId,_tmpEpisodeNumber,_tmpEpisodeAbsoluteNumber,_tmpEpisodeSeasonNumber,_tmpEpisodeDvdNumber,_tmpEpisodeDirectors,_tmpEpisodeWriters,_tmpEpisodeStars,_tmpEpisodeFirstairedms,_tmpEpisodeLastedit,_tmpEpisodeLastupdate)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Both cleanup steps run on every exit path, including an exception thrown while mapping the
      // row.
      _cursor.close()
      _statement.release()
    }
  }

}
