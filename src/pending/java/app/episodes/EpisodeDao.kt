package app.episodes

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.embeded.Ids
import java.util.ArrayList
import kotlinx.coroutines.flow.s0_2

/**
 * Most queries select by show ID and season number. List results are nullable, and so are their
 * elements, so callers must check both. Episodes are found by _id, by Ids, or by Ids plus numbers.
 */
interface EpisodeDao {
    fun getEpisodesOfSeason(showID: Int, seasonNumber: Int): ArrayList<EpisodeEntity?>?

    fun getUnwatchedEpisodes(showID: Int, seasonNumber: Int): ArrayList<EpisodeEntity?>?

    fun getEpisodesOfSeasonFiltered(
        showID: Int,
        seasonNumber: Int,
        isFiltered: Boolean
    ): ArrayList<EpisodeEntity?>?

    fun getEpisodesOfShowFiltered(
        showID: Int,
        seasonNumber: Int,
        isFiltered: Boolean
    ): ArrayList<EpisodeEntity?>?

    fun getAiredEpisodes(showID: Int, seasonNumber: Int): ArrayList<EpisodeEntity?>?

    fun getEpisodesByStatus(
        showID: Int,
        seasonNumber: Int,
        filtered: Boolean
    ): ArrayList<EpisodeEntity?>?

    fun insertEpisode(episode: EpisodeEntity?): Long

    fun findEpisodeById(id: Long): EpisodeEntity?

    fun findEpisodeByIdsAndNumber(
        ids: Ids,
        number: Int,
        seasonNumber: Int
    ): EpisodeEntity?

    fun updateEpisode(episode: EpisodeEntity?): Int

    fun findEpisodeByIds(ids: Ids): EpisodeEntity?

    fun observeEpisodeByIds(ids: Ids): s0_2<EpisodeEntity?>

    fun upsertEpisode(episode: EpisodeEntity?): Long

    fun findEpisodeByRowId(rowId: Long): EpisodeEntity?
}
