package app.episodes

import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.Ids
import kotlinx.coroutines.flow.Flow

/**
 * Movies by row _id or by their catalogue ids. The paged lists hold 20 rows from offset; the
 * recently* ones are newest first, the *ByTitle ones by title, ascending when asc is true.
 */
interface MovieDao {
    fun insert(entity: MovieEntity): Long

    fun update(entity: MovieEntity): Int

    fun getById(id: Long): MovieEntity?

    /** A row that shares its tmdb, imdb or trakt id with [ids]. */
    fun findByIds(ids: Ids): MovieEntity?

    /** The row [findByIds] finds, again on each change; null is emitted while there is none. */
    fun observeByIds(ids: Ids): Flow<MovieEntity>

    fun upsertMovie(movie: MovieEntity): Long

    fun recentlyCollectedMovies(offset: Int): List<MovieEntity>

    fun recentlyWatchListedMovies(offset: Int): List<MovieEntity>

    fun recentlyWatchedMovies(offset: Int): List<MovieEntity>

    fun collectedMoviesByTitle(offset: Int, asc: Boolean): List<MovieEntity>

    fun watchListMoviesByTitle(offset: Int, asc: Boolean): List<MovieEntity>

    fun watchedMoviesByTitle(offset: Int, asc: Boolean): List<MovieEntity>

    fun getWatched(offset: Int): List<MovieEntity> = recentlyWatchedMovies(offset)

    fun getWatchList(offset: Int): List<MovieEntity> = recentlyWatchListedMovies(offset)

    fun getCollections(offset: Int): List<MovieEntity> = recentlyCollectedMovies(offset)
}
