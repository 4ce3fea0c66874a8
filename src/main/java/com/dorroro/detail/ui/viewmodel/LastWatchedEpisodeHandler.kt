/*
 * Routes each Resource passed in to EpisodeListViewModel: ErrorEvent and Failure go to the model's
 * handlers, a Success updates both the current and the selected episode, and any other value is
 * ignored.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.EpisodeEntity
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

internal class LastWatchedEpisodeHandler(
    private val model: EpisodeListViewModel,
) : suspend (Resource<*>) -> Unit {

    override suspend fun invoke(value: Resource<*>) {
        when (value) {
            is ErrorEvent -> model.onErrorEvent(value)
            is Failure -> model.onFailure(value.throwable)
            is Success -> {
                // A Success carrying anything but an EpisodeEntity throws here.
                val episode = value.data as EpisodeEntity
                model.currentEpisode.postValue(episode)
                model.selectedEpisode.value = episode
            }
            else -> {
            }
        }
    }
}
