/*
 * Sends the results of adding a magnet to the view model: progress events go to its error-event
 * handler and failures go to its error handler.
 */
package com.dorroro.premiumservices.ui.viewmodels

import com.domain.persistence.entities.StreamEntity
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class AddMagnetCollector(private val model: RDTorrentViewModel) : suspend (Resource<Any?>) -> Unit {
    override suspend fun invoke(result: Resource<Any?>) {
        // Progress is imported as ErrorEvent, so this branch catches progress events.
        if (result is ErrorEvent)
            model.handleErrorEvent(result)

        if (result is Failure)
            model.handleError(result.error)

        if (result is Success) {
            result.data
        }
    }
}
