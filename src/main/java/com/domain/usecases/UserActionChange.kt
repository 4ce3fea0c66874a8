package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.UserAction

/**
 * Applies [change] to what the user did with [entity] in the local library: to the stored copy
 * found by ids when there is one (its row id, or -1 when the update changes no row), otherwise to
 * the given entity, which is then inserted (the insert's row id). -1 for anything else.
 */
internal fun MVDatabase.changeUserAction(entity: EntityBase, change: UserAction.() -> Unit): Long = when (entity) {
    is MovieEntity -> movieDao().findByIds(entity.ids)?.let {
        it.userAction.change()
        if (movieDao().update(it) > 0) it._id else -1L
    } ?: movieDao().insert(entity.apply { userAction.change() })
    is ShowEntity -> showDao().findByIds(entity.ids)?.let {
        it.userAction.change()
        if (showDao().update(it) > 0) it._id else -1L
    } ?: showDao().insert(entity.apply { userAction.change() })
    // An episode synced from Trakt comes without ids of its own: its show's ids and its numbers find its row.
    is EpisodeEntity -> (episodeDao().findByIds(entity.ids)
        ?: episodeDao().findEpisode(Ids(tmdbid = entity.tmdbShowID, tvdbid = entity.tvdbShowID).safe(), entity.number, entity.season))?.let {
        it.userAction.change()
        if (episodeDao().update(it) > 0) it._id else -1L
    } ?: episodeDao().insert(entity.apply { userAction.change() })
    else -> -1L
}
