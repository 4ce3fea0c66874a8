package app.episodes

import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.Ids
import java.util.ArrayList
import kotlinx.coroutines.flow.s0_2

/**
 * Category, genre and provider keys are Int, while findMovieById takes a Long _id. List results
 * and their elements may be null.
 */
interface MovieDao {
    fun findMovieByIds(ids: Ids): MovieEntity?

    fun getMoviesByCategory(categoryId: Int): ArrayList<MovieEntity?>?

    fun getMoviesByGenre(genreId: Int): ArrayList<MovieEntity?>?

    fun getWatchedMovies(providerId: Int): ArrayList<MovieEntity?>?

    fun getUnwatchedMovies(providerId: Int): ArrayList<MovieEntity?>?

    fun insertMovie(movie: MovieEntity?): Long

    fun findMovieById(id: Long): MovieEntity?

    fun updateMovie(movie: MovieEntity?): Int

    fun getMoviesByProvider(providerId: Int): ArrayList<MovieEntity?>?

    fun upsertMovie(movie: MovieEntity?): Long

    fun observeMovieByIds(ids: Ids): s0_2<MovieEntity?>

    fun getRecentMovies(limit: Int): ArrayList<MovieEntity?>?
}
