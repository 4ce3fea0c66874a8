package app.episodes

import android.database.Cursor
import app.binding.CursorUtil
import app.converters.DateConverter
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction

/**
 * Builds an EpisodeEntity, with its Ids, GeneralInfo, Rating and UserAction parts, from one flat
 * row. Both lookups use the same column-to-field mapping and differ only in the series id column
 * they filter on.
 */
class EpisodeDao2(
    val database: androidx.room.r,
    val deletionAdapter: EpisodeDeletionAdapter,
    val dateConverter: DateConverter
) : EpisodeDao {

    val converters = androidx.paging.r()

    // Loads the episode of the series with the given TMDB id, or null if there is none.
    override fun findByTmdbId(seriesId: Int, episodeNumber: Int, seasonNumber: Int): EpisodeEntity? {
        val sql = "SELECT * FROM EpisodeEntity WHERE series_tmdb_id=? AND episode_number=? AND episode_season_number=?"
        // The 3 here matches the three ? placeholders in sql and has to change with them.
        val statement = androidx.room.w_2.c(3, sql)
        
        // The three values follow the placeholder order in sql: series id, then episode_number,
        // then episode_season_number. This is also the parameter order, so findByTmdbId(1399, 3,
        // 2) asks for episode 3 of season 2. A caller passing the season first gets a different
        // episode or null.
        statement.z(1, seriesId.toLong())
        statement.z(2, episodeNumber.toLong())
        statement.z(3, seasonNumber.toLong())
        
        database.b()
        
        val cursor: Cursor = androidx.paging.r.s1(database, statement, false)
        try {
            // Indexes are looked up by name, so they do not depend on the column order that SELECT
            // * returns. The lookup runs before moveToFirst, so a missing column is hit even on a
            // call that matches no row.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            // This index reads the season_id column, and its value becomes seasonReferenceId in
            // the entity.
            val seriesRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season_id")
            val seriesTvdbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_tvdb_id")
            val seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_title")
            val seriesOriginalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_originalTitle")
            val seriesReleaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_release_year")
            val seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_tmdb_id")
            val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_number")
            val absoluteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_absolute_number")
            val seasonNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_season_number")
            val dvdNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_dvd_number")
            val directorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_directors")
            val writersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_writers")
            val starsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_stars")
            val firstAiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_firstairedms")
            val lastEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_lastedit")
            val lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_lastupdate")
            val tmdbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbid")
            val imdbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbid")
            val traktIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktid")
            val tvdbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbid")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val originalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalTitle")
            val overviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overview")
            val releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate")
            val posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster")
            val backdropIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop")
            val tagLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagLine")
            val logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo")
            val runtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runtime")
            val genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres")
            val certificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certification")
            val tmdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbVotes")
            val imdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbVotes")
            val traktVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktVotes")
            val tvdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbVotes")
            val userVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userVotes")
            val tmdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbRating")
            val imdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating")
            val traktRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktRating")
            val tvdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbRating")
            val userRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRating")
            val collectedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collected_at")
            val watchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watched_at")
            val watchlistAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_at")
            val focusAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "focus_at")
            val playsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plays")
            val positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position")
            
            var result: EpisodeEntity? = null
            // Only the first matching row is read, and with no match the method returns null. The
            // query has no ORDER BY, so if several rows share the three values, which one comes
            // first is not fixed.
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(idIndex)
                // These values are read without an isNull check, so these columns are treated as
                // always holding a value. The same holds for number, seasonNumber, the three
                // episode timestamps, releaseDate, plays and position.
                val seasonReferenceId = cursor.getInt(seriesRefIndex)
                val seriesTvdbId = cursor.getInt(seriesTvdbIndex)
                // Nullable columns are checked with isNull first because getInt, getLong and
                // getDouble cannot report NULL. The check keeps an absent value null instead of
                // turning it into a number.
                val seriesTitle = if (cursor.isNull(seriesTitleIndex)) null else cursor.getString(seriesTitleIndex)
                val seriesOriginalTitle = if (cursor.isNull(seriesOriginalTitleIndex)) null else cursor.getString(seriesOriginalTitleIndex)
                // Integer.valueOf boxes the value so it fits a nullable Int field.
                val seriesReleaseYear = if (cursor.isNull(seriesReleaseYearIndex)) null else Integer.valueOf(cursor.getInt(seriesReleaseYearIndex))
                val seriesId = if (cursor.isNull(seriesIdIndex)) null else Integer.valueOf(cursor.getInt(seriesIdIndex))
                val number = cursor.getInt(numberIndex)
                val absoluteNumber = if (cursor.isNull(absoluteNumberIndex)) null else Integer.valueOf(cursor.getInt(absoluteNumberIndex))
                val seasonNumber = cursor.getInt(seasonNumberIndex)
                // dvdNumber is read as a Double, unlike the other episode numbers, which are Ints.
                val dvdNumber = if (cursor.isNull(dvdNumberIndex)) null else cursor.getDouble(dvdNumberIndex)
                // Directors, writers, stars and genres come from text columns, and a NULL column
                // is passed on as null rather than skipped.
                val directors = androidx.paging.r.m0(if (cursor.isNull(directorsIndex)) null else cursor.getString(directorsIndex))
                val writers = androidx.paging.r.m0(if (cursor.isNull(writersIndex)) null else cursor.getString(writersIndex))
                val stars = androidx.paging.r.m0(if (cursor.isNull(starsIndex)) null else cursor.getString(starsIndex))
                val firstAired = cursor.getLong(firstAiredIndex)
                val lastEdit = cursor.getLong(lastEditIndex)
                val lastUpdate = cursor.getLong(lastUpdateIndex)
                
                // Ids, Rating and UserAction are filled through setters, while GeneralInfo takes
                // its values in its constructor.
                val ids = Ids()
                ids.setTmdbid(if (cursor.isNull(tmdbIdIndex)) null else Integer.valueOf(cursor.getInt(tmdbIdIndex)))
                ids.setImdbid(if (cursor.isNull(imdbIdIndex)) null else cursor.getString(imdbIdIndex))
                ids.setTraktid(if (cursor.isNull(traktIdIndex)) null else Integer.valueOf(cursor.getInt(traktIdIndex)))
                ids.setTvdbid(if (cursor.isNull(tvdbIdIndex)) null else Integer.valueOf(cursor.getInt(tvdbIdIndex)))
                
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val originalTitle = if (cursor.isNull(originalTitleIndex)) null else cursor.getString(originalTitleIndex)
                val overview = if (cursor.isNull(overviewIndex)) null else cursor.getString(overviewIndex)
                val releaseDate = cursor.getLong(releaseDateIndex)
                val poster = if (cursor.isNull(posterIndex)) null else cursor.getString(posterIndex)
                val backdrop = if (cursor.isNull(backdropIndex)) null else cursor.getString(backdropIndex)
                val tagLine = if (cursor.isNull(tagLineIndex)) null else cursor.getString(tagLineIndex)
                val logo = if (cursor.isNull(logoIndex)) null else cursor.getString(logoIndex)
                val runtime = if (cursor.isNull(runtimeIndex)) null else Integer.valueOf(cursor.getInt(runtimeIndex))
                val genres = androidx.paging.r.m0(if (cursor.isNull(genresIndex)) null else cursor.getString(genresIndex))
                val certification = if (cursor.isNull(certificationIndex)) null else cursor.getString(certificationIndex)
                
                // GeneralInfo takes its eleven values by position, from title through
                // certification. releaseDate is a plain Long and runtime a nullable Int, so a
                // reorder only fails to compile where the types differ.
                val generalInfo = GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo, runtime, genres, certification)
                
                val rating = Rating()
                rating.setTmdbVotes(if (cursor.isNull(tmdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tmdbVotesIndex)))
                rating.setImdbVotes(if (cursor.isNull(imdbVotesIndex)) null else Integer.valueOf(cursor.getInt(imdbVotesIndex)))
                rating.setTraktVotes(if (cursor.isNull(traktVotesIndex)) null else Integer.valueOf(cursor.getInt(traktVotesIndex)))
                rating.setTvdbVotes(if (cursor.isNull(tvdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tvdbVotesIndex)))
                rating.setUserVotes(if (cursor.isNull(userVotesIndex)) null else Integer.valueOf(cursor.getInt(userVotesIndex)))
                rating.setTmdbRating(if (cursor.isNull(tmdbRatingIndex)) null else cursor.getDouble(tmdbRatingIndex))
                rating.setImdbRating(if (cursor.isNull(imdbRatingIndex)) null else cursor.getDouble(imdbRatingIndex))
                rating.setTraktRating(if (cursor.isNull(traktRatingIndex)) null else cursor.getDouble(traktRatingIndex))
                rating.setTvdbRating(if (cursor.isNull(tvdbRatingIndex)) null else cursor.getDouble(tvdbRatingIndex))
                rating.setUserRating(if (cursor.isNull(userRatingIndex)) null else cursor.getDouble(userRatingIndex))
                
                val userAction = UserAction()
                // The four timestamps are stored as text and go through dateConverter, which
                // receives null for a NULL column.
                userAction.setCollected_at(dateConverter.toDate(if (cursor.isNull(collectedAtIndex)) null else cursor.getString(collectedAtIndex)))
                userAction.setWatched_at(dateConverter.toDate(if (cursor.isNull(watchedAtIndex)) null else cursor.getString(watchedAtIndex)))
                userAction.setWatchlist_at(dateConverter.toDate(if (cursor.isNull(watchlistAtIndex)) null else cursor.getString(watchlistAtIndex)))
                userAction.setFocus_at(dateConverter.toDate(if (cursor.isNull(focusAtIndex)) null else cursor.getString(focusAtIndex)))
                userAction.setPlays(cursor.getInt(playsIndex))
                userAction.setPosition(cursor.getLong(positionIndex))
                
                // Arguments are positional, so their order must follow the EpisodeEntity
                // constructor exactly. Swapping two values of the same type, such as number and
                // seasonNumber or firstAired and lastEdit, still compiles and stores each value in
                // the other field.
                result = EpisodeEntity(
                    id, ids, generalInfo, rating, userAction, seasonReferenceId, seriesTvdbId,
                    seriesTitle, seriesOriginalTitle, seriesReleaseYear, seriesId, number,
                    absoluteNumber, seasonNumber, dvdNumber, directors, writers, stars,
                    firstAired, lastEdit, lastUpdate
                )
            }
            return result
        } finally {
            // This runs on every exit, including a throw while reading columns. The cursor is
            // closed and the statement released before any exception leaves the method.
            cursor.close()
            statement.release()
        }
    }

    // Loads the episode of the series with the given TVDB id, or null if there is none.
    override fun findByTvdbId(seriesId: Int, episodeNumber: Int, seasonNumber: Int): EpisodeEntity? {
        // This is the same as findByTmdbId except that the WHERE clause filters on series_tvdb_id.
        // The row mapping below must be kept in step with the one there.
        val sql = "SELECT * FROM EpisodeEntity WHERE series_tvdb_id=? AND episode_number=? AND episode_season_number=?"
        val statement = androidx.room.w_2.c(3, sql)
        
        // The placeholder order is the same as in findByTmdbId: series id, then episode number,
        // then season number.
        statement.z(1, seriesId.toLong())
        statement.z(2, episodeNumber.toLong())
        statement.z(3, seasonNumber.toLong())
        
        database.b()
        
        val cursor: Cursor = androidx.paging.r.s1(database, statement, false)
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            val seriesRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "season_id")
            val seriesTvdbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_tvdb_id")
            val seriesTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_title")
            val seriesOriginalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_originalTitle")
            val seriesReleaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_release_year")
            val seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_tmdb_id")
            val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_number")
            val absoluteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_absolute_number")
            val seasonNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_season_number")
            val dvdNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_dvd_number")
            val directorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_directors")
            val writersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_writers")
            val starsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_stars")
            val firstAiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_firstairedms")
            val lastEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_lastedit")
            val lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_lastupdate")
            val tmdbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbid")
            val imdbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbid")
            val traktIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktid")
            val tvdbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbid")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val originalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalTitle")
            val overviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overview")
            val releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate")
            val posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster")
            val backdropIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop")
            val tagLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagLine")
            val logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo")
            val runtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runtime")
            val genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres")
            val certificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certification")
            val tmdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbVotes")
            val imdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbVotes")
            val traktVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktVotes")
            val tvdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbVotes")
            val userVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userVotes")
            val tmdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbRating")
            val imdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating")
            val traktRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktRating")
            val tvdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbRating")
            val userRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRating")
            val collectedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collected_at")
            val watchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watched_at")
            val watchlistAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_at")
            val focusAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "focus_at")
            val playsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plays")
            val positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position")
            
            var result: EpisodeEntity? = null
            // As in findByTmdbId, only the first matching row is read, and no match yields null.
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(idIndex)
                val seasonReferenceId = cursor.getInt(seriesRefIndex)
                val seriesTvdbId = cursor.getInt(seriesTvdbIndex)
                val seriesTitle = if (cursor.isNull(seriesTitleIndex)) null else cursor.getString(seriesTitleIndex)
                val seriesOriginalTitle = if (cursor.isNull(seriesOriginalTitleIndex)) null else cursor.getString(seriesOriginalTitleIndex)
                val seriesReleaseYear = if (cursor.isNull(seriesReleaseYearIndex)) null else Integer.valueOf(cursor.getInt(seriesReleaseYearIndex))
                val seriesId = if (cursor.isNull(seriesIdIndex)) null else Integer.valueOf(cursor.getInt(seriesIdIndex))
                val number = cursor.getInt(numberIndex)
                val absoluteNumber = if (cursor.isNull(absoluteNumberIndex)) null else Integer.valueOf(cursor.getInt(absoluteNumberIndex))
                val seasonNumber = cursor.getInt(seasonNumberIndex)
                val dvdNumber = if (cursor.isNull(dvdNumberIndex)) null else cursor.getDouble(dvdNumberIndex)
                val directors = androidx.paging.r.m0(if (cursor.isNull(directorsIndex)) null else cursor.getString(directorsIndex))
                val writers = androidx.paging.r.m0(if (cursor.isNull(writersIndex)) null else cursor.getString(writersIndex))
                val stars = androidx.paging.r.m0(if (cursor.isNull(starsIndex)) null else cursor.getString(starsIndex))
                val firstAired = cursor.getLong(firstAiredIndex)
                val lastEdit = cursor.getLong(lastEditIndex)
                val lastUpdate = cursor.getLong(lastUpdateIndex)
                
                val ids = Ids()
                ids.setTmdbid(if (cursor.isNull(tmdbIdIndex)) null else Integer.valueOf(cursor.getInt(tmdbIdIndex)))
                ids.setImdbid(if (cursor.isNull(imdbIdIndex)) null else cursor.getString(imdbIdIndex))
                ids.setTraktid(if (cursor.isNull(traktIdIndex)) null else Integer.valueOf(cursor.getInt(traktIdIndex)))
                ids.setTvdbid(if (cursor.isNull(tvdbIdIndex)) null else Integer.valueOf(cursor.getInt(tvdbIdIndex)))
                
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val originalTitle = if (cursor.isNull(originalTitleIndex)) null else cursor.getString(originalTitleIndex)
                val overview = if (cursor.isNull(overviewIndex)) null else cursor.getString(overviewIndex)
                val releaseDate = cursor.getLong(releaseDateIndex)
                val poster = if (cursor.isNull(posterIndex)) null else cursor.getString(posterIndex)
                val backdrop = if (cursor.isNull(backdropIndex)) null else cursor.getString(backdropIndex)
                val tagLine = if (cursor.isNull(tagLineIndex)) null else cursor.getString(tagLineIndex)
                val logo = if (cursor.isNull(logoIndex)) null else cursor.getString(logoIndex)
                val runtime = if (cursor.isNull(runtimeIndex)) null else Integer.valueOf(cursor.getInt(runtimeIndex))
                val genres = androidx.paging.r.m0(if (cursor.isNull(genresIndex)) null else cursor.getString(genresIndex))
                val certification = if (cursor.isNull(certificationIndex)) null else cursor.getString(certificationIndex)
                
                val generalInfo = GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo, runtime, genres, certification)
                
                val rating = Rating()
                rating.setTmdbVotes(if (cursor.isNull(tmdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tmdbVotesIndex)))
                rating.setImdbVotes(if (cursor.isNull(imdbVotesIndex)) null else Integer.valueOf(cursor.getInt(imdbVotesIndex)))
                rating.setTraktVotes(if (cursor.isNull(traktVotesIndex)) null else Integer.valueOf(cursor.getInt(traktVotesIndex)))
                rating.setTvdbVotes(if (cursor.isNull(tvdbVotesIndex)) null else Integer.valueOf(cursor.getInt(tvdbVotesIndex)))
                rating.setUserVotes(if (cursor.isNull(userVotesIndex)) null else Integer.valueOf(cursor.getInt(userVotesIndex)))
                rating.setTmdbRating(if (cursor.isNull(tmdbRatingIndex)) null else cursor.getDouble(tmdbRatingIndex))
                rating.setImdbRating(if (cursor.isNull(imdbRatingIndex)) null else cursor.getDouble(imdbRatingIndex))
                rating.setTraktRating(if (cursor.isNull(traktRatingIndex)) null else cursor.getDouble(traktRatingIndex))
                rating.setTvdbRating(if (cursor.isNull(tvdbRatingIndex)) null else cursor.getDouble(tvdbRatingIndex))
                rating.setUserRating(if (cursor.isNull(userRatingIndex)) null else cursor.getDouble(userRatingIndex))
                
                val userAction = UserAction()
                userAction.setCollected_at(dateConverter.toDate(if (cursor.isNull(collectedAtIndex)) null else cursor.getString(collectedAtIndex)))
                userAction.setWatched_at(dateConverter.toDate(if (cursor.isNull(watchedAtIndex)) null else cursor.getString(watchedAtIndex)))
                userAction.setWatchlist_at(dateConverter.toDate(if (cursor.isNull(watchlistAtIndex)) null else cursor.getString(watchlistAtIndex)))
                userAction.setFocus_at(dateConverter.toDate(if (cursor.isNull(focusAtIndex)) null else cursor.getString(focusAtIndex)))
                userAction.setPlays(cursor.getInt(playsIndex))
                userAction.setPosition(cursor.getLong(positionIndex))
                
                // These positional arguments follow the same order as in findByTmdbId, so a change
                // to the EpisodeEntity constructor has to be made in both places.
                result = EpisodeEntity(
                    id, ids, generalInfo, rating, userAction, seasonReferenceId, seriesTvdbId,
                    seriesTitle, seriesOriginalTitle, seriesReleaseYear, seriesId, number,
                    absoluteNumber, seasonNumber, dvdNumber, directors, writers, stars,
                    firstAired, lastEdit, lastUpdate
                )
            }
            return result
        } finally {
            // The cursor is closed and the statement released on every exit, including a throw
            // while mapping.
            cursor.close()
            statement.release()
        }
    }

}
