/*
 * Sends one Resource from a detail load to the owning view model: ErrorEvent results go to
 * onErrorEvent, Failure passes its error to onFailure, and Success data is posted into
 * initialItem.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.EntityBase
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class LoadDataCoroutine(private val owner: BaseDetailViewModel<EntityBase>
) {
    operator fun invoke(result: Resource<EntityBase>) {

        when(result) {
            is ErrorEvent -> owner.onErrorEvent(result)
            is Failure -> owner.onFailure(result.error)
            is Success -> {
                val m = result.data as EntityBase
                owner.initialItem.postValue(m)

            }
        }

    }
}
