package app.episodes

import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.Ids
import kotlinx.coroutines.flow.Flow

/**
 * Shows by row _id or by their catalogue ids. The paged lists take a page size and an offset; the
 * recently* ones are newest first, the *ByTitle ones by title, ascending when asc is true.
 */
interface ShowDao {
    fun insert(show: ShowEntity): Long

    fun update(show: ShowEntity): Int

    fun getById(id: Long): ShowEntity?

    /** A row that shares its tmdb, imdb or trakt id with [ids]. */
    fun findByIds(ids: Ids): ShowEntity?

    /** The row [findByIds] finds, again on each change; null is emitted while there is none. */
    fun observeByIds(ids: Ids): Flow<ShowEntity>

    fun upsertShow(show: ShowEntity): Long

    fun recentlyCollectedShows(limit: Int, offset: Int): List<ShowEntity>

    fun recentlyWatchedShows(limit: Int, offset: Int): List<ShowEntity>

    fun recentlyWatchListedShows(limit: Int, offset: Int): List<ShowEntity>

    fun collectedShowsByTitle(limit: Int, offset: Int, asc: Boolean): List<ShowEntity>

    fun watchedShowsByTitle(limit: Int, offset: Int, asc: Boolean): List<ShowEntity>

    fun watchListShowsByTitle(limit: Int, offset: Int, asc: Boolean): List<ShowEntity>

    fun getWatched(limit: Int, offset: Int): List<ShowEntity> = recentlyWatchedShows(limit, offset)

    fun getWatchList(limit: Int, offset: Int): List<ShowEntity> = recentlyWatchListedShows(limit, offset)

    fun getCollections(limit: Int, offset: Int): List<ShowEntity> = recentlyCollectedShows(limit, offset)
}
