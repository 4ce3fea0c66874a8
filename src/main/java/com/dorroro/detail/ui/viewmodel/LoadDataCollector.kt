/*
 * Handles the Resource that carries a detail screen's base entity. ErrorEvent and Failure go to
 * the view model's handlers. A Success sets initialItem and then starts the details, credits and
 * rating loads for the entity's TMDB id.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.EntityType
import com.domain.usecases.LoadCredits as CreditsUseCase

import data.tmdb.RelatedLoader as DetailsUseCase

import com.domain.persistence.entities.EntityBase

import kotlin.jvm.internal.Ref

import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class LoadDataCollector(
    private val viewModel: BaseDetailViewModel<EntityBase>,
    private val entityType: Ref.ObjectRef<EntityType>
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
            val entity = value.data as EntityBase
            // setValue updates at once, so it must run on the main thread.
            viewModel.initialItem.setValue(entity)
            // If ids or tmdbid is null, none of the three loads start. entityType.element is read
            // at this point, so the loads use the type the shared ref holds now.
            entity.ids?.tmdbid?.let {
                viewModel.loadDetails(DetailsUseCase.RelatedParams(it.toInt(), entityType.element))
                viewModel.loadCredits(
                    CreditsUseCase.Params(
                        it.toInt(),
                        entityType.element
                    )
                )
                viewModel.loadRating(it.toInt(), entityType.element)
            }
        }
    }
}
