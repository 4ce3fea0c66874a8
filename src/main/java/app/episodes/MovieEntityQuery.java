/*
 * Loads one movie for a Room query. call() runs the bound query against the DAO's database and
 * maps the first result row into a MovieEntity built from an id plus four parts: Ids, GeneralInfo,
 * Rating and UserAction. It returns null when the query yields no rows. The DAO supplies the
 * database and two converters: one turns the stored genres text into a list, and the other turns
 * stored date strings into the UserAction timestamps. The query is released only when this
 * instance is finalized, so it stays bound for the whole lifetime of the object.
 */
package app.episodes;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.domain.persistence.entities.MovieEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.domain.persistence.entities.embeded.Ids;
import com.domain.persistence.entities.embeded.Rating;
import com.domain.persistence.entities.embeded.UserAction;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public final class MovieEntityQuery implements Callable {
    /**
     * DAO that supplies the database handle and the genre and date converters used while mapping
     * the row.
     */
    public final MovieDaoImpl dao;
    /**
     * Query with its arguments already bound; it is kept until finalize() hands it back to Room's
     * pool.
     */
    public final RoomSQLiteQuery query;
    
    public MovieEntityQuery(final MovieDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    
    @Override
    public final void finalize() {
        // Release happens at garbage collection rather than at the end of call(), so the query
        // remains usable for every call() made on this instance.
        this.query.release();
    }
    
    @Override
    public final Object call() {
        // Runs the query on the DAO's database; the finally block below closes the cursor however
        // the mapping ends.
        final Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);
        try {
            // Every column index is resolved before any row is read, so a result that lacks any of
            // these column names fails with an exception here rather than partway through building
            // the entity.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int tmdbidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbid");
            final int imdbidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbid");
            final int traktidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktid");
            final int tvdbidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbid");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int originalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalTitle");
            final int overviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overview");
            final int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
            final int backdropIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop");
            final int tagLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagLine");
            final int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            final int runtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runtime");
            final int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int certificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certification");
            final int tmdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbVotes");
            final int imdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbVotes");
            final int traktVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktVotes");
            final int tvdbVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbVotes");
            final int userVotesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userVotes");
            final int tmdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbRating");
            final int imdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imdbRating");
            final int traktRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "traktRating");
            final int tvdbRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvdbRating");
            final int userRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRating");
            final int collectedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collected_at");
            final int watchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watched_at");
            final int watchlistAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_at");
            final int focusAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "focus_at");
            final int playsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plays");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            MovieEntity movieEntity;
            // Only the first row is mapped and any further rows are ignored; an empty result makes
            // the method return null.
            if (cursor.moveToFirst()) {
                // _id is read as a primitive long with no null check, unlike the nullable id
                // columns that follow.
                final long id = cursor.getLong(idIndex);
                final Ids ids = new Ids();
                // Each nullable integer column is tested with isNull first because getInt cannot
                // return null; a row with no tmdbid therefore leaves Ids.tmdbid null.
                Integer tmdbid;
                if (cursor.isNull(tmdbidIndex)) {
                    tmdbid = null;
                }
                else {
                    tmdbid = cursor.getInt(tmdbidIndex);
                }
                ids.setTmdbid(tmdbid);
                ids.setImdbid(cursor.isNull(imdbidIndex) ? null : cursor.getString(imdbidIndex));
                Integer traktid;
                if (cursor.isNull(traktidIndex)) {
                    traktid = null;
                }
                else {
                    traktid = cursor.getInt(traktidIndex);
                }
                ids.setTraktid(traktid);
                Integer tvdbid;
                if (cursor.isNull(tvdbidIndex)) {
                    tvdbid = null;
                }
                else {
                    tvdbid = cursor.getInt(tvdbidIndex);
                }
                ids.setTvdbid(tvdbid);
                final String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                final String originalTitle = cursor.isNull(originalTitleIndex) ? null : cursor.getString(originalTitleIndex);
                final String overview = cursor.isNull(overviewIndex) ? null : cursor.getString(overviewIndex);
                // releaseDate is read unconditionally as a long, so in GeneralInfo it has no null
                // state.
                final long releaseDate = cursor.getLong(releaseDateIndex);
                final String poster = cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex);
                final String backdrop = cursor.isNull(backdropIndex) ? null : cursor.getString(backdropIndex);
                final String tagLine = cursor.isNull(tagLineIndex) ? null : cursor.getString(tagLineIndex);
                final String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
                Integer runtime;
                if (cursor.isNull(runtimeIndex)) {
                    runtime = null;
                }
                else {
                    runtime = cursor.getInt(runtimeIndex);
                }
                // The genres text, or null when the column is NULL, goes through the DAO's
                // stringToList converter to produce the list stored in GeneralInfo.
                final List genres = this.dao.queryUtil.stringToList(cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex));
                String certification;
                if (cursor.isNull(certificationIndex)) {
                    certification = null;
                }
                else {
                    certification = cursor.getString(certificationIndex);
                }
                // The eleven constructor arguments follow GeneralInfo's parameter order, and all
                // of them come from this row.
                final GeneralInfo generalInfo = new GeneralInfo(title, originalTitle, overview, releaseDate, poster, backdrop, tagLine, logo, runtime, genres, certification);
                // Rating is filled through setters with five vote counts as Integers and five
                // ratings as Doubles; each is left null when its column is NULL.
                final Rating rating = new Rating();
                Integer tmdbVotes;
                if (cursor.isNull(tmdbVotesIndex)) {
                    tmdbVotes = null;
                }
                else {
                    tmdbVotes = cursor.getInt(tmdbVotesIndex);
                }
                rating.setTmdbVotes(tmdbVotes);
                Integer imdbVotes;
                if (cursor.isNull(imdbVotesIndex)) {
                    imdbVotes = null;
                }
                else {
                    imdbVotes = cursor.getInt(imdbVotesIndex);
                }
                rating.setImdbVotes(imdbVotes);
                Integer traktVotes;
                if (cursor.isNull(traktVotesIndex)) {
                    traktVotes = null;
                }
                else {
                    traktVotes = cursor.getInt(traktVotesIndex);
                }
                rating.setTraktVotes(traktVotes);
                Integer tvdbVotes;
                if (cursor.isNull(tvdbVotesIndex)) {
                    tvdbVotes = null;
                }
                else {
                    tvdbVotes = cursor.getInt(tvdbVotesIndex);
                }
                rating.setTvdbVotes(tvdbVotes);
                Integer userVotes;
                if (cursor.isNull(userVotesIndex)) {
                    userVotes = null;
                }
                else {
                    userVotes = cursor.getInt(userVotesIndex);
                }
                rating.setUserVotes(userVotes);
                // Ratings are read with getDouble so fractional scores keep their decimals, unlike
                // the vote counts above, which are read as integers.
                Double tmdbRating;
                if (cursor.isNull(tmdbRatingIndex)) {
                    tmdbRating = null;
                }
                else {
                    tmdbRating = cursor.getDouble(tmdbRatingIndex);
                }
                rating.setTmdbRating(tmdbRating);
                Double imdbRating;
                if (cursor.isNull(imdbRatingIndex)) {
                    imdbRating = null;
                }
                else {
                    imdbRating = cursor.getDouble(imdbRatingIndex);
                }
                rating.setImdbRating(imdbRating);
                Double traktRating;
                if (cursor.isNull(traktRatingIndex)) {
                    traktRating = null;
                }
                else {
                    traktRating = cursor.getDouble(traktRatingIndex);
                }
                rating.setTraktRating(traktRating);
                Double tvdbRating;
                if (cursor.isNull(tvdbRatingIndex)) {
                    tvdbRating = null;
                }
                else {
                    tvdbRating = cursor.getDouble(tvdbRatingIndex);
                }
                rating.setTvdbRating(tvdbRating);
                Double userRating;
                if (cursor.isNull(userRatingIndex)) {
                    userRating = null;
                }
                else {
                    userRating = cursor.getDouble(userRatingIndex);
                }
                rating.setUserRating(userRating);
                // The UserAction timestamps are stored as text; each string, or null for a NULL
                // column, is passed to the DAO's dateConverter.fromString to produce the value its
                // setter takes.
                final UserAction action = new UserAction();
                String collectedAt;
                if (cursor.isNull(collectedAtIndex)) {
                    collectedAt = null;
                }
                else {
                    collectedAt = cursor.getString(collectedAtIndex);
                }
                action.setCollected_at(this.dao.dateConverter.fromString(collectedAt));
                String watchedAt;
                if (cursor.isNull(watchedAtIndex)) {
                    watchedAt = null;
                }
                else {
                    watchedAt = cursor.getString(watchedAtIndex);
                }
                action.setWatched_at(this.dao.dateConverter.fromString(watchedAt));
                String watchlistAt;
                if (cursor.isNull(watchlistAtIndex)) {
                    watchlistAt = null;
                }
                else {
                    watchlistAt = cursor.getString(watchlistAtIndex);
                }
                action.setWatchlist_at(this.dao.dateConverter.fromString(watchlistAt));
                String focusAt;
                if (cursor.isNull(focusAtIndex)) {
                    focusAt = null;
                }
                else {
                    focusAt = cursor.getString(focusAtIndex);
                }
                action.setFocus_at(this.dao.dateConverter.fromString(focusAt));
                // plays and position are read as primitives without a null check, in the same way
                // as _id and releaseDate.
                action.setPlays(cursor.getInt(playsIndex));
                action.setPosition(cursor.getLong(positionIndex));
                // The row id and the four assembled parts together form the returned entity.
                movieEntity = new MovieEntity(id, ids, generalInfo, rating, action);
            }
            else {
                movieEntity = null;
            }
            return movieEntity;
        }
        finally {
            // Closing here frees the cursor both on a normal return and when an exception is
            // thrown while mapping.
            cursor.close();
        }
    }
}
