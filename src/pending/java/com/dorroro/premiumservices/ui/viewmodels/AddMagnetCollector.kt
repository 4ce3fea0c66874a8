package com.dorroro.premiumservices.ui.viewmodels

import com.domain.persistence.entities.StreamEntity
import resource.ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class AddMagnetCollector(private val model: RDTorrentViewModel) {
    /**
     * Error events and failures go to the view model's shared error handlers.
     */
    suspend operator fun invoke(result: Resource<StreamEntity>) {
        if (result is ErrorEvent)
            model.handleErrorEvent(result)

        if (result is Failure)
            model.handleError(result.error)

        if (result is Success) {
            result.value
        }
    }
}
