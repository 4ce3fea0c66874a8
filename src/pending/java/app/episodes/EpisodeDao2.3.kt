package app.episodes

import app.converters.DateConverter
import app.database.CursorIndexes

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

/**
 * Room-style DAO that maps EpisodeEntity rows from a cursor by hand. Each row also fills the
 * nested Ids, GeneralInfo, Rating and UserAction objects.
 */
class EpisodeDao2 : EpisodeDao {

    @JvmField
    val __converters = androidx.paging.r()

    @JvmField
    val dateConverter: DateConverter

    @JvmField
    val __db: androidx.room.r

    @JvmField
    val __preparedStmt: PreparedStatement

    /**
     * Returns one page of episodes with a non-NULL collected_at, sorted by series_title. Example:
     * limit 20 and offset 40 give the 41st to 60th rows of the sorted set.
     */
    override fun getCollectedEpisodes(limit: Int, offset: Int, ascending: Boolean): ArrayList<EpisodeEntity> {
        // Each ORDER BY term yields NULL for every row unless its flag matches, so only one of
        // them sorts. With ascending = true the DESC term is all NULL and has no effect, and the
        // reverse holds for false. Rows with equal series_title have no defined order between
        // them.
        val statement = androidx.room.w_2.c(4,
                "SELECT * FROM EpisodeEntity WHERE collected_at IS NOT NULL ORDER BY CASE WHEN ? = 1 THEN series_title END ASC, CASE WHEN ? = 0 THEN series_title END DESC limit ? offset ? ")
        // Both sort placeholders take the same flag: 1 sorts ascending, 0 descending.
        val ascendingArg = (if (ascending) 1 else 0).toLong()
        statement.z(1, ascendingArg)
        statement.z(2, ascendingArg)
        // SQLite treats a negative LIMIT as no upper bound, so a negative limit returns every row
        // from the offset on.
        statement.z(3, limit.toLong())
        statement.z(4, offset.toLong())
        __db.b()
        val cursor = androidx.paging.r.s1(__db, statement, false)
        try {
            // All column indexes are resolved once, before the loop, so each row is read by
            // position only. If any named column is absent, the lookup fails before a single row
            // is read.
            val idColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "_id")
            val seasonIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "season_id")
            val seriesTvdbIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "series_tvdb_id")
            val seriesTitleColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "series_title")
            val seriesOriginalTitleColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "series_originalTitle")
            val seriesReleaseYearColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "series_release_year")
            val seriesTmdbIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "series_tmdb_id")
            val episodeNumberColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_number")
            val episodeAbsoluteNumberColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_absolute_number")
            val episodeSeasonNumberColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_season_number")
            val episodeDvdNumberColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_dvd_number")
            val episodeDirectorsColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_directors")
            val episodeWritersColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_writers")
            val episodeStarsColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_stars")
            val episodeFirstAiredColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_firstairedms")
            val episodeLastEditColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_lastedit")
            val episodeLastUpdateColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "episode_lastupdate")
            val tmdbIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tmdbid")
            val imdbIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "imdbid")
            val traktIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "traktid")
            val tvdbIdColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tvdbid")
            val titleColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "title")
            val originalTitleColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "originalTitle")
            val overviewColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "overview")
            val releaseDateColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "releaseDate")
            val posterColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "poster")
            val backdropColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "backdrop")
            val tagLineColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tagLine")
            val logoColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "logo")
            val runtimeColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "runtime")
            val genresColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "genres")
            val certificationColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "certification")
            val tmdbVotesColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tmdbVotes")
            val imdbVotesColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "imdbVotes")
            val traktVotesColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "traktVotes")
            val tvdbVotesColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tvdbVotes")
            val userVotesColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "userVotes")
            val tmdbRatingColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tmdbRating")
            val imdbRatingColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "imdbRating")
            val traktRatingColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "traktRating")
            val tvdbRatingColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "tvdbRating")
            val userRatingColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "userRating")
            val collectedAtColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "collected_at")
            val watchedAtColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "watched_at")
            val watchlistAtColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "watchlist_at")
            val focusAtColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "focus_at")
            val playsColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "plays")
            val positionColumn = CursorIndexes.getColumnIndexOrThrow(cursor, "position")
            // The list is sized to the row count up front. An empty result returns an empty list,
            // never null.
            val list = ArrayList<EpisodeEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns read without an isNull check hold non-null values in the entity. The
                // others check first, so SQL NULL becomes Kotlin null rather than whatever the
                // cursor returns for NULL.
                val id = cursor.getLong(idColumn)
                val seasonId = cursor.getInt(seasonIdColumn)
                val seriesTvdbId = cursor.getInt(seriesTvdbIdColumn)
                val seriesTitle = if (cursor.isNull(seriesTitleColumn)) null else cursor.getString(seriesTitleColumn)
                val seriesOriginalTitle = if (cursor.isNull(seriesOriginalTitleColumn)) null else cursor.getString(seriesOriginalTitleColumn)
                val seriesReleaseYear = if (cursor.isNull(seriesReleaseYearColumn)) null else cursor.getInt(seriesReleaseYearColumn)
                val seriesTmdbId = if (cursor.isNull(seriesTmdbIdColumn)) null else cursor.getInt(seriesTmdbIdColumn)
                val episodeNumber = cursor.getInt(episodeNumberColumn)
                val episodeAbsoluteNumber = if (cursor.isNull(episodeAbsoluteNumberColumn)) null else cursor.getInt(episodeAbsoluteNumberColumn)
                val episodeSeasonNumber = cursor.getInt(episodeSeasonNumberColumn)
                // episode_dvd_number is read as a Double, unlike the other episode numbers, which
                // are Ints.
                val episodeDvdNumber = if (cursor.isNull(episodeDvdNumberColumn)) null else cursor.getDouble(episodeDvdNumberColumn)
                val directorsValue = if (cursor.isNull(episodeDirectorsColumn)) null else cursor.getString(episodeDirectorsColumn)
                val directors = androidx.paging.r.m0(directorsValue)
                val writers = androidx.paging.r.m0(if (cursor.isNull(episodeWritersColumn)) null else cursor.getString(episodeWritersColumn))
                val stars = androidx.paging.r.m0(if (cursor.isNull(episodeStarsColumn)) null else cursor.getString(episodeStarsColumn))
                val firstAired = cursor.getLong(episodeFirstAiredColumn)
                val lastEdit = cursor.getLong(episodeLastEditColumn)
                val lastUpdate = cursor.getLong(episodeLastUpdateColumn)

                val ids = Ids()
                ids.tmdbid = if (cursor.isNull(tmdbIdColumn)) null else cursor.getInt(tmdbIdColumn)
                ids.imdbid = if (cursor.isNull(imdbIdColumn)) null else cursor.getString(imdbIdColumn)
                ids.traktid = if (cursor.isNull(traktIdColumn)) null else cursor.getInt(traktIdColumn)
                ids.tvdbid = if (cursor.isNull(tvdbIdColumn)) null else cursor.getInt(tvdbIdColumn)

                val title = if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn)
                val originalTitle = if (cursor.isNull(originalTitleColumn)) null else cursor.getString(originalTitleColumn)
                val overview = if (cursor.isNull(overviewColumn)) null else cursor.getString(overviewColumn)
                // releaseDate has no null check, unlike the other GeneralInfo fields.
                val releaseDate = cursor.getLong(releaseDateColumn)
                val poster = if (cursor.isNull(posterColumn)) null else cursor.getString(posterColumn)
                val backdrop = if (cursor.isNull(backdropColumn)) null else cursor.getString(backdropColumn)
                val tagLine = if (cursor.isNull(tagLineColumn)) null else cursor.getString(tagLineColumn)
                val logo = if (cursor.isNull(logoColumn)) null else cursor.getString(logoColumn)
                val runtime = if (cursor.isNull(runtimeColumn)) null else cursor.getInt(runtimeColumn)
                val genres = androidx.paging.r.m0(if (cursor.isNull(genresColumn)) null else cursor.getString(genresColumn))
                val certification = if (cursor.isNull(certificationColumn)) null else cursor.getString(certificationColumn)
                val info = GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo,
                        runtime, genres, certification)

                val rating = Rating()
                rating.tmdbVotes = if (cursor.isNull(tmdbVotesColumn)) null else cursor.getInt(tmdbVotesColumn)
                rating.imdbVotes = if (cursor.isNull(imdbVotesColumn)) null else cursor.getInt(imdbVotesColumn)
                rating.traktVotes = if (cursor.isNull(traktVotesColumn)) null else cursor.getInt(traktVotesColumn)
                rating.tvdbVotes = if (cursor.isNull(tvdbVotesColumn)) null else cursor.getInt(tvdbVotesColumn)
                rating.userVotes = if (cursor.isNull(userVotesColumn)) null else cursor.getInt(userVotesColumn)
                rating.tmdbRating = if (cursor.isNull(tmdbRatingColumn)) null else cursor.getDouble(tmdbRatingColumn)
                rating.imdbRating = if (cursor.isNull(imdbRatingColumn)) null else cursor.getDouble(imdbRatingColumn)
                rating.traktRating = if (cursor.isNull(traktRatingColumn)) null else cursor.getDouble(traktRatingColumn)
                rating.tvdbRating = if (cursor.isNull(tvdbRatingColumn)) null else cursor.getDouble(tvdbRatingColumn)
                rating.userRating = if (cursor.isNull(userRatingColumn)) null else cursor.getDouble(userRatingColumn)

                val action = UserAction()
                val collectedAt = if (cursor.isNull(collectedAtColumn)) null else cursor.getString(collectedAtColumn)
                // The WHERE clause excludes NULL collected_at, so collectedAt is never null here.
                // The other three action dates can be null and are passed to toDate as such.
                action.collected_at = dateConverter.toDate(collectedAt)
                action.watched_at = dateConverter.toDate(if (cursor.isNull(watchedAtColumn)) null else cursor.getString(watchedAtColumn))
                action.watchlist_at = dateConverter.toDate(if (cursor.isNull(watchlistAtColumn)) null else cursor.getString(watchlistAtColumn))
                action.focus_at = dateConverter.toDate(if (cursor.isNull(focusAtColumn)) null else cursor.getString(focusAtColumn))
                // plays and position are read without a null check, so they are always set to a
                // number.
                action.plays = cursor.getInt(playsColumn)
                action.position = cursor.getLong(positionColumn)

                // EpisodeEntity takes its arguments by position. The order here must match its
                // parameter list. Several neighbouring values share a type, so a swap would still
                // compile.
                list.add(EpisodeEntity(id, ids, info, rating, action, seasonId, seriesTvdbId, seriesTitle,
                        seriesOriginalTitle, seriesReleaseYear, seriesTmdbId, episodeNumber, episodeAbsoluteNumber,
                        episodeSeasonNumber, episodeDvdNumber, directors, writers, stars, firstAired, lastEdit,
                        lastUpdate))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
