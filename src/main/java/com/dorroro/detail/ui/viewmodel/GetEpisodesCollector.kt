/*
 * Turns each episode-list Resource into view model state. ErrorEvent and Failure values go to the
 * model's handlers. A Success list is posted to episodes, and then loadEpisodeUseCase is collected
 * for the show, with each emission handed to LastWatchedEpisodeHandler.
 */
package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.viewModelScope

import com.domain.persistence.entities.EpisodeEntity
import com.domain.usecases.LoadShowEpisode as EpisodesUseCase

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class GetEpisodesCollector(private val model: EpisodeListViewModel) {
    //Collectors
    suspend operator fun invoke(value: Resource<*>) {
        if (value is ErrorEvent) {
            model.handleEvent(value)
        }
        if (value is Failure) {
            model.handleError(value.error)
        }
        if (value is Success) {
            val data = value.data as List<EpisodeEntity>
            val showSpecialSeason = model.preferences.getBoolean("pref_show_special_season", false)
            // Season 0 is dropped unless pref_show_special_season is on, so episodes from seasons
            // 0, 1 and 2 post only those of 1 and 2.
            if (!showSpecialSeason) {
                model.episodes.postValue(data.filter { episodeEntity -> episodeEntity.season > 0 })
            } else {
                model.episodes.postValue(data)
            }

            // Each Success launches another collection in viewModelScope.
            model.loadEpisodeUseCase(EpisodesUseCase.Params(model._showEntity))
                .onEach(LastWatchedEpisodeHandler(model)::invoke)
                .launchIn(model.viewModelScope)
        }
    }
}
