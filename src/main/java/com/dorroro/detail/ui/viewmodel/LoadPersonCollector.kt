/*
 * Routes a person Resource to CastDetailViewModel: ErrorEvent and Failure go to its handlers, and
 * a Success posts its Person to person.
 */
package com.dorroro.detail.ui.viewmodel

import com.uwetrottmann.tmdb2.entities.Person

import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class LoadPersonCollector(private val model: CastDetailViewModel) {
    //Collectors
    suspend operator fun invoke(value: Resource<*>) {
        if (value is ErrorEvent) {
            model.handleEvent(value)
        }
        if (value is Failure) {
            model.handleError(value.error)
        }
        if (value is Success) {
            // A null Person is posted as is.
            val result = value.data as Person?
            model.person.postValue(result)
        }
    }
}
