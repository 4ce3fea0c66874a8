package app.episodes

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.Ids
import kotlinx.coroutines.flow.Flow

/**
 * Episodes by row _id, by their catalogue ids, or by show id plus season and episode number. The
 * paged lists take a page size and an offset; the recently* ones are newest first, the *ByTitle
 * ones by series title, ascending when asc is true.
 */
interface EpisodeDao {
    fun insert(episode: EpisodeEntity): Long

    fun update(episodeEntity: EpisodeEntity): Int

    fun updateEpisode(episode: EpisodeEntity): Int = update(episode)

    fun getById(episodeId: Long): EpisodeEntity?

    /** A row that shares its tmdb, imdb, trakt or tvdb id with [ids]. */
    fun findByIds(ids: Ids): EpisodeEntity?

    /** The row [findByIds] finds, again on each change; null is emitted while there is none. */
    fun observeByIds(ids: Ids): Flow<EpisodeEntity>

    /** The most recently watched stored episode of the show with this TVDB id. */
    fun findByTvdbId(tvdb_id: Int): EpisodeEntity?

    fun findByTmdbId(seriesId: Int, episodeNumber: Int, seasonNumber: Int): EpisodeEntity?

    fun findByTvdbId(seriesId: Int, episodeNumber: Int, seasonNumber: Int): EpisodeEntity?

    /** Episode [number] of season [season] of the show with these ids, by TMDB id first, then TVDB id. */
    fun findEpisode(showIds: Ids, number: Int, season: Int): EpisodeEntity? =
        showIds.tmdbid?.let { findByTmdbId(it, number, season) } ?: showIds.tvdbid?.let { findByTvdbId(it, number, season) }

    fun recentlyCollectedEpisodes(limit: Int, offset: Int): List<EpisodeEntity>

    fun recentlyWatchListedEpisodes(limit: Int, offset: Int): List<EpisodeEntity>

    fun recentlyWatchedEpisodes(limit: Int, offset: Int): List<EpisodeEntity>

    fun collectedEpisodesByTitle(limit: Int, offset: Int, ascending: Boolean): List<EpisodeEntity>

    fun watchListEpisodesByTitle(limit: Int, offset: Int, ascending: Boolean): List<EpisodeEntity>

    fun watchedEpisodesByTitle(limit: Int, offset: Int, ascending: Boolean): List<EpisodeEntity>
}
