/*
 * Routes a Resource result into SubtitleViewModel: Progress and Failure go to the model's
 * handlers, while Success data, cast to a nullable list of Data, is paired with the constructor's
 * StreamEntity and set on subtitleResults.
 */
package com.dorroro.stream.ui.viewmodel

import com.domain.persistence.entities.StreamEntity
import resource.Progress as ErrorEvent
import com.domain.network.api.openSubtitle.models.Data
import resource.Failure
import resource.Resource
import resource.Success

class SearchSubtitleCoroutine(private val model: SubtitleViewModel, private val streamEntity: StreamEntity) {
    suspend operator fun invoke(result: Resource<*>) {
        if (result is ErrorEvent) model.onErrorEvent(result)
        if (result is Failure) model.onFailure(result.error)
        if (result is Success<*>) {
            val value = result.data as List<Data>?
            model.subtitleResults.value = Pair(streamEntity, value)
        }
    }
}
