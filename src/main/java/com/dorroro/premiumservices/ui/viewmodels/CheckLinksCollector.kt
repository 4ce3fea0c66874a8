/*
 * Sends link-check results to the view model: progress and failures go to its handlers, and each
 * successful check is added to the view model's linkChecks list.
 */
package com.dorroro.premiumservices.ui.viewmodels

import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class CheckLinksCollector(private val model: RDTorrentViewModel) : suspend (Resource<UnRestrictCheckObject?>) -> Unit {
    override suspend fun invoke(result: Resource<UnRestrictCheckObject?>) {
        if (result is ErrorEvent)
            model.handleErrorEvent(result)

        if (result is Failure)
            model.handleError(result.error)

        if (result is Success) {
            val checked = result.data ?: return
            val flows = model.linkChecks.value
            // Adds the check and drops duplicates by equality, so [a, b] plus b stays [a, b]; the
            // first check starts a one-item list. Setting value directly needs the main thread.
            model.linkChecks.value = if (flows != null) (flows + checked).distinct() else listOf(checked)
        }
    }
}
