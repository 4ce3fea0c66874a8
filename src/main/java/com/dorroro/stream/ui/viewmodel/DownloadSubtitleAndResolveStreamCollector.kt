/*
 * Routes each Resource emitted by the subtitle-download flow into SubtitleViewModel. ErrorEvent
 * values go to handleErrorEvent, Failure goes to handleError, and a Success pair goes to
 * downloadResult after its download response is given the chosen language code.
 */
package com.dorroro.stream.ui.viewmodel

import com.domain.network.api.openSubtitle.models.DownloadResponse
import com.domain.persistence.entities.StreamEntity
import resource.Failure
import resource.Resource
import resource.Progress as ErrorEvent
import resource.Success

class DownloadSubtitleAndResolveStreamCollector(
    private val viewModel: SubtitleViewModel,
    private val languageCode: String,
) {
    suspend operator fun invoke(value: Resource<Pair<StreamEntity, DownloadResponse?>>) {
        if (value is ErrorEvent) {
            viewModel.handleErrorEvent(value)
        }

        if (value is Failure) {
            viewModel.handleError(value.exception)
        }

        if (value is Success) {
            value.data.also { p ->
                p.second?.languageCode = languageCode
                viewModel.downloadResult.value = p
            }
        }
    }

}
