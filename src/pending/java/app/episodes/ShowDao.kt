package app.episodes

import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.Ids
import java.util.ArrayList
import kotlinx.coroutines.flow.s0_2

/**
 * findShowById returns a non-null ShowEntity, unlike findShowByIds. The list queries take status
 * and sort as Int codes, and may return null lists with null elements.
 */
interface ShowDao {
    fun insertShow(show: ShowEntity?): Long

    fun updateShow(show: ShowEntity?): Int

    fun findShowByIds(ids: Ids): ShowEntity?

    fun observeShowByIds(ids: Ids): s0_2<ShowEntity?>

    fun findShowById(id: Long): ShowEntity

    fun getShowsByStatus(
        status: Int,
        sort: Int
    ): ArrayList<ShowEntity?>?

    fun getShowsFiltered(
        status: Int,
        sort: Int,
        isFiltered: Boolean
    ): ArrayList<ShowEntity?>?

    fun getShowsByStatusFiltered(
        status: Int,
        sort: Int,
        isFiltered: Boolean
    ): ArrayList<ShowEntity?>?

    fun getCompletedShows(
        status: Int,
        sort: Int
    ): ArrayList<ShowEntity?>?

    fun getAiredShows(
        status: Int,
        sort: Int,
        isFiltered: Boolean
    ): ArrayList<ShowEntity?>?

    fun getUnairedShows(
        status: Int,
        sort: Int
    ): ArrayList<ShowEntity?>?

    fun upsertShow(show: ShowEntity?): Long
}
