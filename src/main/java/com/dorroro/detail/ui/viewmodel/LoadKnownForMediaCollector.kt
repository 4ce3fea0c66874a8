/*
 * Routes a known-for media Resource to CastDetailViewModel: ErrorEvent and Failure go to its
 * handlers, and a Success list is wrapped for display and posted to castItems.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.EntityBase

import app.ui.model.RecommendationData

import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class LoadKnownForMediaCollector(private val model: CastDetailViewModel) {
    //Collectors
    suspend operator fun invoke(value: Resource<*>) {
        if (value is ErrorEvent) {
            model.handleEvent(value)
        }
        if (value is Failure) {
            model.handleError(value.error)
        }
        if (value is Success) {
            val result = value.data as List<EntityBase>
            // Each entity becomes one RecommendationData, in the same order; an empty result posts
            // an empty list.
            val mediaList = mutableListOf<RecommendationData>()
            result.forEach { recommendationBase ->
                mediaList.add(RecommendationData(recommendationBase))
            }
            model.castItems.postValue(mediaList)
        }
    }
}
