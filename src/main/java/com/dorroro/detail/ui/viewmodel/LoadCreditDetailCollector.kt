/*
 * Routes a credit Resource to CastDetailViewModel: ErrorEvent and Failure go to its handlers, and
 * a Success posts its Credit to credit.
 */
package com.dorroro.detail.ui.viewmodel

import com.uwetrottmann.tmdb2.entities.Credit

import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class LoadCreditDetailCollector(private val model: CastDetailViewModel) {
    //Collectors
    suspend operator fun invoke(value: Resource<*>) {
        if (value is ErrorEvent) {
            model.handleEvent(value)
        }
        if (value is Failure) {
            model.handleError(value.error)
        }
        if (value is Success) {
            // A null Credit is still posted, which sets credit to null.
            val result = value.data as Credit?
            model.credit.postValue(result)
        }
    }
}
