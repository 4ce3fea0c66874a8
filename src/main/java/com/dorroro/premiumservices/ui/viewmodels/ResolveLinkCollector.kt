/*
 * Sends the result of resolving a link to the view model: progress and failures go to its
 * handlers, and a success publishes the resolved object through resolvedLink.
 */
package com.dorroro.premiumservices.ui.viewmodels

import com.domain.network.api.realdebrid.model.UnRestrictObject
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class ResolveLinkCollector (private val model: RDTorrentViewModel) : suspend (Resource<UnRestrictObject?>) -> Unit {
    override suspend fun invoke(result: Resource<UnRestrictObject?>) {
        if (result is ErrorEvent)
            model.handleErrorEvent(result)

        if (result is Failure)
            model.handleError(result.error)

        if (result is Success)
            // postValue can be called from any thread, unlike the direct setter in
            // CheckLinksCollector.
            model.resolvedLink.postValue(result.data)
    }
}
