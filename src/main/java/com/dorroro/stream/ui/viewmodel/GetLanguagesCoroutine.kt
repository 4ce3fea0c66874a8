/*
 * Routes a Resource result into SubtitleViewModel: Progress goes to onErrorEvent, Failure's error
 * to onFailure, and Success data, cast to a nullable list of Language, is set on languages.
 */
package com.dorroro.stream.ui.viewmodel

import resource.Progress as ErrorEvent
import com.domain.network.api.openSubtitle.models.Language
import resource.Failure
import resource.Resource
import resource.Success

class GetLanguagesCoroutine(private val model: SubtitleViewModel) {
    suspend operator fun invoke(result: Resource<*>) {
        if (result is ErrorEvent) model.onErrorEvent(result)
        if (result is Failure) model.onFailure(result.error)
        if (result is Success<*>) {
            val value = result.data as List<Language>?
            model.languages.value = value
        }
    }
}
