/*
 * Routes each Resource passed in to VideosViewModel: ErrorEvent and Failure go to the model's
 * handlers, a Success posts its data as Videos, and any other value is ignored.
 */
package com.dorroro.detail.ui.viewmodel

import com.uwetrottmann.tmdb2.entities.Videos
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

internal class TrailerVideosHandler(
    private val model: VideosViewModel,
) : suspend (Resource<*>) -> Unit {

    override suspend fun invoke(value: Resource<*>) {
        when (value) {
            is ErrorEvent -> model.onErrorEvent(value)
            is Failure -> model.onFailure(value.throwable)
            is Success -> model.videos.postValue(value.data as Videos)
            else -> {
            }
        }
    }
}
