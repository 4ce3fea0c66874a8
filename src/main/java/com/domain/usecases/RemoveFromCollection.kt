/*
 * Removes an entity from the user's collection as a BaseUserInteractor tagged with the
 * COLLECTION_REMOVE job action. getLocalTimestamp clears collected_at in the local database, and
 * isSyncedWithTrakt passes the entity to the Trakt remove action.
 */
package com.domain.usecases

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.RemoveFromLocalCollection
import com.domain.persistence.entities.EntityBase
import trakt.RemoveFromTraktCollectionsAction

class RemoveFromCollection(
        private val localSource: RemoveFromLocalCollection,
        private val remoteSource: RemoveFromTraktCollectionsAction,
        mvDatabase: MVDatabase
) : BaseUserInteractor(
        jobAction = JobEntity.JobAction.COLLECTION_REMOVE,
        mvDatabase = mvDatabase) {


    /**
     * Clears the collected date locally: updates the stored copy and returns its id
     * (or -1 when nothing was updated), otherwise inserts the given entity.
     */
    override fun getLocalTimestamp(entity: EntityBase): Long? {
        return localSource.database.let {
            // Any entity other than a movie, show or episode gives -1 without touching the
            // database.
            when (entity) {
                is MovieEntity -> {
                     // The stored movie is looked up by its ids, and if it exists that row is
                     // changed and updated while the passed entity is left as is. For example, one
                     // row updated gives movie._id, and zero rows gives -1.
                     it.movieDao().findByIds(entity.ids)?.let { movie ->
                        movie.userAction.collected_at = null
                         if (it.movieDao().update(movie) > 0) movie._id else -1L
                    } ?: entity.apply {
                        userAction.collected_at = null
                    }.run {
                        it.movieDao().insert(this)
                    }

                }
                is ShowEntity -> {
                     // Same steps as the movie branch, through showDao.
                     it.showDao().findByIds(entity.ids)?.let { show ->
                        show.userAction.collected_at = null
                         // Here -1 means the update touched no row even though the show was found.
                         if (it.showDao().update(show) > 0) show._id else -1L
                    } ?: entity.apply {
                        userAction.collected_at = null
                    }.run {
                        it.showDao().insert(this)
                    }

                }
                is EpisodeEntity -> {

                     // Same steps as the movie branch, through episodeDao.
                     it.episodeDao().findByIds(entity.ids)?.let { episode ->
                        episode.userAction.collected_at = null
                         if (it.episodeDao().update(episode) > 0) episode._id else -1L
                    } ?: entity.apply {
                        userAction.collected_at = null
                    }.run {
                        it.episodeDao().insert(this)
                    }

                }
                else -> -1L
            }
        }
    }

    override fun isSyncedWithTrakt(entity: EntityBase): Boolean? {

        // The result comes straight from the remote action.
        return remoteSource(entity)
    }

}
