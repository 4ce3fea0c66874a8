/*
 * Routes a Trakt rating Resource to the detail view model: ErrorEvent and Failure go to its
 * handlers, and a Success posts its TraktRatingData to traktRating.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.usecases.GetSourceItem as TraktRatingUseCase

import com.domain.persistence.entities.EntityBase

import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class LoadTraktRatingCollector(
    private val viewModel: BaseDetailViewModel<EntityBase>
) {
    //Collectors
    suspend operator fun invoke(value: Resource<*>) {
        if (value is ErrorEvent) {
            viewModel.handleEvent(value)
        }
        if (value is Failure) {
            viewModel.handleError(value.error)
        }
        if (value is Success) {
            // A null rating posts nothing, leaving traktRating as it was.
            val result = value.data as TraktRatingUseCase.TraktRatingData?
            result?.let { viewModel.traktRating.postValue(it) }
        }
    }
}
