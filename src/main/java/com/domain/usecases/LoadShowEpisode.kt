/*
 * Looks up the stored episode by the show's tvdb id and emits it as Success. Nothing is emitted,
 * not even a Failure, when the show has no tvdb id or the episode DAO finds no row.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ShowEntity
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Success

class LoadShowEpisode(
  private val mvDatabase: MVDatabase
) :
        BaseInteractor<EpisodeEntity, LoadShowEpisode.Params>() {

    override suspend fun FlowCollector<Resource<EpisodeEntity>>.execute(params: Params) {

        params.showEntity.ids.tvdbid?.toInt()?.let {
            mvDatabase.episodeDao().findByTvdbId(it)?.let {
                emit(Success(it))
            }
        }


    }

    data class Params(
            val showEntity: ShowEntity
    ) : com.core.domain.base.Params
}
