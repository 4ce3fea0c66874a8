/*
 * Runs a prepared Room query and turns the first result row into one EpisodeEntity, or returns
 * null when the query yields no rows. call first looks up every column index by name. It then
 * reads the plain episode and series columns directly and builds the embedded Ids, GeneralInfo,
 * Rating and UserAction objects before passing everything to the EpisodeEntity constructor. List
 * and date columns are decoded by the DAO's converters and dateConverter, so this class depends on
 * state owned by EpisodeDaoImpl. The query is not released after call; it goes back to Room's pool
 * only when finalize runs.
 */
package app.episodes;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.domain.persistence.entities.EpisodeEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.domain.persistence.entities.embeded.Ids;
import com.domain.persistence.entities.embeded.Rating;
import com.domain.persistence.entities.embeded.UserAction;
import androidx.room.util.CursorUtil;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementing Callable lets the single-row read be deferred until someone invokes call; the
 * constructor itself touches no database state.
 */
public final class EpisodeFetchCallable implements Callable<EpisodeEntity> {
    /**
     * Provides the database handle, plus the converters and dateConverter used to decode the list
     * and date columns.
     */
    public final EpisodeDaoImpl dao;
    /**
     * Holds the SQL and its bound arguments; this callable owns it and releases it in finalize.
     */
    public final RoomSQLiteQuery statement;

    public EpisodeFetchCallable(EpisodeDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool here rather than at the end of call, so it stays
        // usable for repeated calls until the callable is unreachable.
        this.statement.release();
    }

    @Override
    public final EpisodeEntity call() {
        // Stays null unless the cursor has at least one row, so an empty result gives null rather
        // than an exception.
        EpisodeEntity episodeEntity = null;
        // The false argument asks DBUtil not to copy the cursor into memory, so rows are read
        // straight from the query cursor.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
        try {
            // All indices are resolved by name before the cursor moves; if the projection lacks
            // any listed column, getColumnIndexOrThrow throws and the catch below still closes the
            // cursor.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int seasonIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "season_id");
            int seriesTvdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_tvdb_id");
            int seriesTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_title");
            int seriesOriginalTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_originalTitle");
            int seriesReleaseYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_release_year");
            int seriesTmdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_tmdb_id");
            int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_number");
            int absoluteNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_absolute_number");
            int seasonNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_season_number");
            int dvdNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_dvd_number");
            int directorsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_directors");
            int writersColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_writers");
            int starsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_stars");
            int firstAiredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_firstairedms");
            int lastEditColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_lastedit");
            int lastUpdateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episode_lastupdate");
            // From here the unprefixed column names feed the embedded Ids, GeneralInfo, Rating and
            // UserAction objects, so renaming an embedded field means renaming it here too.
            int tmdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbid");
            int imdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbid");
            int traktIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "traktid");
            int tvdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbid");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int originalTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "originalTitle");
            int overviewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "overview");
            int releaseDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int posterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
            int backdropColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop");
            int tagLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tagLine");
            int logoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            int runtimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "runtime");
            int genresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            int certificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "certification");
            int tmdbVotesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbVotes");
            int imdbVotesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbVotes");
            int traktVotesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "traktVotes");
            int tvdbVotesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbVotes");
            int userVotesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userVotes");
            int tmdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbRating");
            int imdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating");
            int traktRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "traktRating");
            int tvdbRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbRating");
            int userRatingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userRating");
            int collectedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "collected_at");
            int watchedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watched_at");
            int watchlistAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_at");
            int focusAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "focus_at");
            int playsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plays");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            // Only the first row is read; any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                String seriesTitle;
                String seriesOriginalTitle;
                Integer seriesReleaseYear;
                Integer seriesTmdbId;
                Integer absoluteNumber;
                Double dvdNumber;
                List<String> writers;
                List<String> stars;
                Ids ids;
                GeneralInfo generalInfo;
                Rating rating;
                UserAction userAction;
                // Id, season id and series TVDB id are read without an isNull check, so they are
                // taken to be non-null.
                long id = cursor.getLong(idColumn);
                int seasonId = cursor.getInt(seasonIdColumn);
                int seriesTvdbId = cursor.getInt(seriesTvdbIdColumn);
                // Nullable columns all follow one pattern: check isNull first and keep null,
                // because primitive getters cannot express a missing value.
                if (cursor.isNull(seriesTitleColumn)) {
                    seriesTitle = null;
                } else {
                    seriesTitle = cursor.getString(seriesTitleColumn);
                }
                if (cursor.isNull(seriesOriginalTitleColumn)) {
                    seriesOriginalTitle = null;
                } else {
                    seriesOriginalTitle = cursor.getString(seriesOriginalTitleColumn);
                }
                if (cursor.isNull(seriesReleaseYearColumn)) {
                    seriesReleaseYear = null;
                } else {
                    // Boxing keeps null and 0 apart, so an unknown release year arrives as null,
                    // not as 0.
                    seriesReleaseYear = Integer.valueOf(cursor.getInt(seriesReleaseYearColumn));
                }
                if (cursor.isNull(seriesTmdbIdColumn)) {
                    seriesTmdbId = null;
                } else {
                    seriesTmdbId = Integer.valueOf(cursor.getInt(seriesTmdbIdColumn));
                }
                int number = cursor.getInt(numberColumn);
                if (cursor.isNull(absoluteNumberColumn)) {
                    absoluteNumber = null;
                } else {
                    absoluteNumber = Integer.valueOf(cursor.getInt(absoluteNumberColumn));
                }
                int seasonNumber = cursor.getInt(seasonNumberColumn);
                if (cursor.isNull(dvdNumberColumn)) {
                    dvdNumber = null;
                } else {
                    // The DVD number is a nullable Double read with getDouble, so a fractional
                    // value such as 1.5 survives instead of being truncated.
                    dvdNumber = Double.valueOf(cursor.getDouble(dvdNumberColumn));
                }
                // Directors, writers and stars are stored as single strings and split into lists
                // by the DAO's converter; a NULL column reaches stringToList as null, and the
                // result then depends on that converter.
                List<String> directors = this.dao.converters.stringToList(cursor.isNull(directorsColumn) ? null : cursor.getString(directorsColumn));
                writers = this.dao.converters.stringToList(cursor.isNull(writersColumn) ? null : cursor.getString(writersColumn));
                stars = this.dao.converters.stringToList(cursor.isNull(starsColumn) ? null : cursor.getString(starsColumn));
                // The three timestamps are read as raw longs with no null check.
                long firstAired = cursor.getLong(firstAiredColumn);
                long lastEdit = cursor.getLong(lastEditColumn);
                long lastUpdate = cursor.getLong(lastUpdateColumn);
                // Ids and Rating are filled through setters on empty objects, while GeneralInfo is
                // built in a single constructor call.
                ids = new Ids();
                ids.setTmdbid(cursor.isNull(tmdbIdColumn) ? null : Integer.valueOf(cursor.getInt(tmdbIdColumn)));
                ids.setImdbid(cursor.isNull(imdbIdColumn) ? null : cursor.getString(imdbIdColumn));
                ids.setTraktid(cursor.isNull(traktIdColumn) ? null : Integer.valueOf(cursor.getInt(traktIdColumn)));
                ids.setTvdbid(cursor.isNull(tvdbIdColumn) ? null : Integer.valueOf(cursor.getInt(tvdbIdColumn)));
                // The arguments are positional: title, original title, overview, release date,
                // poster, backdrop, tag line, logo, runtime, genres, certification. Swapping two
                // String columns would still compile but would put the data in the wrong fields.
                generalInfo = new GeneralInfo(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn), cursor.isNull(originalTitleColumn) ? null : cursor.getString(originalTitleColumn), cursor.isNull(overviewColumn) ? null : cursor.getString(overviewColumn), cursor.getLong(releaseDateColumn), cursor.isNull(posterColumn) ? null : cursor.getString(posterColumn), cursor.isNull(backdropColumn) ? null : cursor.getString(backdropColumn), cursor.isNull(tagLineColumn) ? null : cursor.getString(tagLineColumn), cursor.isNull(logoColumn) ? null : cursor.getString(logoColumn), cursor.isNull(runtimeColumn) ? null : Integer.valueOf(cursor.getInt(runtimeColumn)), this.dao.converters.stringToList(cursor.isNull(genresColumn) ? null : cursor.getString(genresColumn)), cursor.isNull(certificationColumn) ? null : cursor.getString(certificationColumn));
                rating = new Rating();
                rating.setTmdbVotes(cursor.isNull(tmdbVotesColumn) ? null : Integer.valueOf(cursor.getInt(tmdbVotesColumn)));
                rating.setImdbVotes(cursor.isNull(imdbVotesColumn) ? null : Integer.valueOf(cursor.getInt(imdbVotesColumn)));
                rating.setTraktVotes(cursor.isNull(traktVotesColumn) ? null : Integer.valueOf(cursor.getInt(traktVotesColumn)));
                rating.setTvdbVotes(cursor.isNull(tvdbVotesColumn) ? null : Integer.valueOf(cursor.getInt(tvdbVotesColumn)));
                rating.setUserVotes(cursor.isNull(userVotesColumn) ? null : Integer.valueOf(cursor.getInt(userVotesColumn)));
                // Ratings are boxed Doubles and vote counts are boxed Integers; each is null when
                // its column is NULL.
                rating.setTmdbRating(cursor.isNull(tmdbRatingColumn) ? null : Double.valueOf(cursor.getDouble(tmdbRatingColumn)));
                rating.setImdbRating(cursor.isNull(imdbRatingColumn) ? null : Double.valueOf(cursor.getDouble(imdbRatingColumn)));
                rating.setTraktRating(cursor.isNull(traktRatingColumn) ? null : Double.valueOf(cursor.getDouble(traktRatingColumn)));
                rating.setTvdbRating(cursor.isNull(tvdbRatingColumn) ? null : Double.valueOf(cursor.getDouble(tvdbRatingColumn)));
                rating.setUserRating(cursor.isNull(userRatingColumn) ? null : Double.valueOf(cursor.getDouble(userRatingColumn)));
                userAction = new UserAction();
                // The four user-action timestamps are stored as strings and parsed by the DAO's
                // dateConverter, which receives null for NULL columns.
                userAction.setCollected_at(this.dao.dateConverter.toDate(cursor.isNull(collectedAtColumn) ? null : cursor.getString(collectedAtColumn)));
                userAction.setWatched_at(this.dao.dateConverter.toDate(cursor.isNull(watchedAtColumn) ? null : cursor.getString(watchedAtColumn)));
                userAction.setWatchlist_at(this.dao.dateConverter.toDate(cursor.isNull(watchlistAtColumn) ? null : cursor.getString(watchlistAtColumn)));
                userAction.setFocus_at(this.dao.dateConverter.toDate(cursor.isNull(focusAtColumn) ? null : cursor.getString(focusAtColumn)));
                // Plays and position have no null check, so the column's numeric value is set
                // directly.
                userAction.setPlays(cursor.getInt(playsColumn));
                userAction.setPosition(cursor.getLong(positionColumn));
                // Argument order follows the reads above: id, the four embedded objects, series
                // fields, episode numbers, people lists, then the timestamps.
                episodeEntity = new EpisodeEntity(id, ids, generalInfo, rating, userAction, seasonId, seriesTvdbId, seriesTitle, seriesOriginalTitle, seriesReleaseYear, seriesTmdbId, number, absoluteNumber, seasonNumber, dvdNumber, directors, writers, stars, firstAired, lastEdit, lastUpdate);
            }
            // The cursor is closed on both the normal and the failing path; the query itself stays
            // unreleased here.
            cursor.close();
            return episodeEntity;
        } catch (Throwable th) {
            cursor.close();
            throw th;
        }
    }
}
