/*
 * Loads at most one ShowEntity from a prepared Room query and builds it from flat columns into
 * nested Ids, GeneralInfo, Rating and UserAction parts. ShowEntityDaoImpl supplies the database
 * and two converters: a list converter for the genres text and a date converter for the four
 * user-action timestamps. The callable holds the query for its whole life, so call() can run more
 * than once against the same bound statement. finalize hands the query back to Room's pool.
 */
package app.episodes;

import android.database.Cursor;

import com.domain.persistence.entities.ShowEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.domain.persistence.entities.embeded.Ids;
import com.domain.persistence.entities.embeded.Rating;
import com.domain.persistence.entities.embeded.UserAction;

import converters.DateConverter;
import androidx.room.util.CursorUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class ShowEntityCall implements Callable {
    public final ShowEntityDaoImpl showDao;
    public final androidx.room.RoomSQLiteQuery query;

    public ShowEntityCall(ShowEntityDaoImpl showDao, androidx.room.RoomSQLiteQuery query) {
        this.showDao = showDao;
        this.query = query;
    }

    // Reads the first row of the query, or returns null when there is none.
    @Override
    public final Object call() {
        ShowEntityDaoImpl showEntityDaoImpl = this.showDao;
        // Runs on the calling thread; the result cursor belongs to this method and is closed in
        // the finally block.
        Cursor cursor = androidx.room.util.DBUtil.query(showEntityDaoImpl.database, this.query, false);
        // Starts null so that an empty result falls through to the return unchanged.
        ShowEntity showEntity = null;
        try {
            // Column positions are looked up by name once, before the row is read, so the SELECT
            // may list its columns in any order.
            int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
            int releaseTimeZoneIndex = CursorUtil.getColumnIndex(cursor, "releaseTimeZone");
            int firstReleaseIndex = CursorUtil.getColumnIndex(cursor, "firstRelease");
            int releaseCountryIndex = CursorUtil.getColumnIndex(cursor, "releaseCountry");
            int networkIndex = CursorUtil.getColumnIndex(cursor, "network");
            int releaseWeekDayIndex = CursorUtil.getColumnIndex(cursor, "releaseWeekDay");
            int lastWatchedEpisodeIdIndex = CursorUtil.getColumnIndex(cursor, "lastWatchedEpisodeId");
            int lastWatchedMsIndex = CursorUtil.getColumnIndex(cursor, "lastWatchedMs");
            int unwatchedCountIndex = CursorUtil.getColumnIndex(cursor, "unwatchedCount");
            int notifyIndex = CursorUtil.getColumnIndex(cursor, "notify");
            int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
            int tmdbidIndex = CursorUtil.getColumnIndex(cursor, "tmdbid");
            int imdbidIndex = CursorUtil.getColumnIndex(cursor, "imdbid");
            int traktidIndex = CursorUtil.getColumnIndex(cursor, "traktid");
            int tvdbidIndex = CursorUtil.getColumnIndex(cursor, "tvdbid");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int originalTitleIndex = CursorUtil.getColumnIndex(cursor, "originalTitle");
            int overviewIndex = CursorUtil.getColumnIndex(cursor, "overview");
            int releaseDateIndex = CursorUtil.getColumnIndex(cursor, "releaseDate");
            int posterIndex = CursorUtil.getColumnIndex(cursor, "poster");
            int backdropIndex = CursorUtil.getColumnIndex(cursor, "backdrop");
            int tagLineIndex = CursorUtil.getColumnIndex(cursor, "tagLine");
            int logoIndex = CursorUtil.getColumnIndex(cursor, "logo");
            int runtimeIndex = CursorUtil.getColumnIndex(cursor, "runtime");
            int genresIndex = CursorUtil.getColumnIndex(cursor, "genres");
            int certificationIndex = CursorUtil.getColumnIndex(cursor, "certification");
            int tmdbVotesIndex = CursorUtil.getColumnIndex(cursor, "tmdbVotes");
            int imdbVotesIndex = CursorUtil.getColumnIndex(cursor, "imdbVotes");
            int traktVotesIndex = CursorUtil.getColumnIndex(cursor, "traktVotes");
            int tvdbVotesIndex = CursorUtil.getColumnIndex(cursor, "tvdbVotes");
            int userVotesIndex = CursorUtil.getColumnIndex(cursor, "userVotes");
            int tmdbRatingIndex = CursorUtil.getColumnIndex(cursor, "tmdbRating");
            int imdbRatingIndex = CursorUtil.getColumnIndex(cursor, "imdbRating");
            int traktRatingIndex = CursorUtil.getColumnIndex(cursor, "traktRating");
            int tvdbRatingIndex = CursorUtil.getColumnIndex(cursor, "tvdbRating");
            int userRatingIndex = CursorUtil.getColumnIndex(cursor, "userRating");
            int collectedAtIndex = CursorUtil.getColumnIndex(cursor, "collected_at");
            int watchedAtIndex = CursorUtil.getColumnIndex(cursor, "watched_at");
            int watchlistAtIndex = CursorUtil.getColumnIndex(cursor, "watchlist_at");
            int focusAtIndex = CursorUtil.getColumnIndex(cursor, "focus_at");
            int playsIndex = CursorUtil.getColumnIndex(cursor, "plays");
            int positionIndex = CursorUtil.getColumnIndex(cursor, "position");
            // Only the first row is read; any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                // Id, notify, releaseDate, plays and position have no NULL branch; every other
                // column here maps SQL NULL to a null field.
                long id = cursor.getLong(idIndex);
                String releaseTimeZone = cursor.isNull(releaseTimeZoneIndex) ? null : cursor.getString(releaseTimeZoneIndex);
                // Boxed types let a NULL column stay null instead of becoming 0.
                Long firstRelease = cursor.isNull(firstReleaseIndex) ? null : Long.valueOf(cursor.getLong(firstReleaseIndex));
                String releaseCountry = cursor.isNull(releaseCountryIndex) ? null : cursor.getString(releaseCountryIndex);
                String network = cursor.isNull(networkIndex) ? null : cursor.getString(networkIndex);
                Integer releaseWeekDay = cursor.isNull(releaseWeekDayIndex) ? null : Integer.valueOf(cursor.getInt(releaseWeekDayIndex));
                Integer lastWatchedEpisodeId = cursor.isNull(lastWatchedEpisodeIdIndex) ? null : Integer.valueOf(cursor.getInt(lastWatchedEpisodeIdIndex));
                Integer lastWatchedMs = cursor.isNull(lastWatchedMsIndex) ? null : Integer.valueOf(cursor.getInt(lastWatchedMsIndex));
                Integer unwatchedCount = cursor.isNull(unwatchedCountIndex) ? null : Integer.valueOf(cursor.getInt(unwatchedCountIndex));
                // Stored as an integer flag: any nonzero value, such as 1 or -1, reads as true,
                // and 0 reads as false.
                boolean notify = cursor.getInt(notifyIndex) != 0;
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                // Ids, Rating and UserAction are filled through setters after construction, while
                // GeneralInfo takes its values in the constructor, so all of its fields are read
                // first.
                Ids ids = new Ids();
                ids.setTmdbid(cursor.isNull(tmdbidIndex) ? null : Integer.valueOf(cursor.getInt(tmdbidIndex)));
                // imdbid is text while the other three ids are integers, so it alone is read with
                // getString.
                ids.setImdbid(cursor.isNull(imdbidIndex) ? null : cursor.getString(imdbidIndex));
                ids.setTraktid(cursor.isNull(traktidIndex) ? null : Integer.valueOf(cursor.getInt(traktidIndex)));
                ids.setTvdbid(cursor.isNull(tvdbidIndex) ? null : Integer.valueOf(cursor.getInt(tvdbidIndex)));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                String overview = cursor.isNull(overviewIndex) ? null : cursor.getString(overviewIndex);
                long releaseDate = cursor.getLong(releaseDateIndex);
                String poster = cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex);
                String backdrop = cursor.isNull(backdropIndex) ? null : cursor.getString(backdropIndex);
                String tagLine = cursor.isNull(tagLineIndex) ? null : cursor.getString(tagLineIndex);
                String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
                Integer runtime = cursor.isNull(runtimeIndex) ? null : Integer.valueOf(cursor.getInt(runtimeIndex));
                String genres = cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex);
                // Throws NullPointerException if the dao's converters field is null, before
                // stringToList is reached.
                showEntityDaoImpl.converters.getClass();
                // The raw genres text, possibly null, goes through the dao's converter to become
                // the list that GeneralInfo holds.
                List genreList = showEntityDaoImpl.converters.stringToList(genres);
                String certification = cursor.isNull(certificationIndex) ? null : cursor.getString(certificationIndex);
                // Argument order must match GeneralInfo's constructor; swapping two String
                // arguments, such as poster and backdrop, would still compile but store each in
                // the other's place.
                GeneralInfo generalInfo = new GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo, runtime, genreList, certification);
                Rating rating = new Rating();
                rating.setTmdbVotes(cursor.isNull(tmdbVotesIndex) ? null : Integer.valueOf(cursor.getInt(tmdbVotesIndex)));
                rating.setImdbVotes(cursor.isNull(imdbVotesIndex) ? null : Integer.valueOf(cursor.getInt(imdbVotesIndex)));
                rating.setTraktVotes(cursor.isNull(traktVotesIndex) ? null : Integer.valueOf(cursor.getInt(traktVotesIndex)));
                rating.setTvdbVotes(cursor.isNull(tvdbVotesIndex) ? null : Integer.valueOf(cursor.getInt(tvdbVotesIndex)));
                rating.setUserVotes(cursor.isNull(userVotesIndex) ? null : Integer.valueOf(cursor.getInt(userVotesIndex)));
                // Ratings are read as doubles and votes as integers; a NULL rating stays null
                // rather than becoming 0.0.
                rating.setTmdbRating(cursor.isNull(tmdbRatingIndex) ? null : Double.valueOf(cursor.getDouble(tmdbRatingIndex)));
                rating.setImdbRating(cursor.isNull(imdbRatingIndex) ? null : Double.valueOf(cursor.getDouble(imdbRatingIndex)));
                rating.setTraktRating(cursor.isNull(traktRatingIndex) ? null : Double.valueOf(cursor.getDouble(traktRatingIndex)));
                rating.setTvdbRating(cursor.isNull(tvdbRatingIndex) ? null : Double.valueOf(cursor.getDouble(tvdbRatingIndex)));
                rating.setUserRating(cursor.isNull(userRatingIndex) ? null : Double.valueOf(cursor.getDouble(userRatingIndex)));
                UserAction userAction = new UserAction();
                // Timestamps are stored as text and passed, possibly null, to the dao's date
                // converter.
                String collectedAt = cursor.isNull(collectedAtIndex) ? null : cursor.getString(collectedAtIndex);
                // A single converter instance decodes all four timestamps.
                DateConverter dateConverter = showEntityDaoImpl.dateConverter;
                userAction.setCollected_at(dateConverter.toDate(collectedAt));
                userAction.setWatched_at(dateConverter.toDate(cursor.isNull(watchedAtIndex) ? null : cursor.getString(watchedAtIndex)));
                userAction.setWatchlist_at(dateConverter.toDate(cursor.isNull(watchlistAtIndex) ? null : cursor.getString(watchlistAtIndex)));
                String focusAt = cursor.isNull(focusAtIndex) ? null : cursor.getString(focusAtIndex);
                userAction.setFocus_at(dateConverter.toDate(focusAt));
                // Plays and position are primitives on UserAction and are read without a NULL
                // branch.
                userAction.setPlays(cursor.getInt(playsIndex));
                userAction.setPosition(cursor.getLong(positionIndex));
                // The constructor order decides which local lands in which field: id and the four
                // nested parts lead, followed by the release and watch-progress fields, notify and
                // status.
                showEntity = new ShowEntity(id, ids, generalInfo, rating, userAction, releaseTimeZone, firstRelease, releaseCountry, network, releaseWeekDay, lastWatchedEpisodeId, lastWatchedMs, unwatchedCount, notify, status);
            }
        } finally {
            // Closed on every path, including when a converter throws, so a malformed row leaves
            // no cursor open.
            cursor.close();
        }
        return showEntity;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool when the callable is finalized, after which this
        // instance must not run again.
        this.query.release();
    }
}
