/*
 * Requests a WebVTT subtitle download for an OpenSubtitles file id. For Real-Debrid or Premiumize
 * streams it then passes the stream entity through the matching premium resolver. The collector
 * supplied by BaseInteractor receives one Resource pairing the final entity with the download
 * response. The subtitle call must succeed before any resolving is attempted.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.openSubtitle.models.DownloadRequest
import com.domain.network.api.openSubtitle.models.DownloadResponse
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.resolver.premium.PremiumResolverSettings
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver
import com.domain.usecases.stream.resolver.premium.unRestrict
import com.domain.usecases.stream.resolver.premium.UnRestrictCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Failure
import resource.Resource
import resource.Success
import search.Profile

class DownloadSubtitleAndResolveStream(
    private val openSubtitleApi: OpenSubtitleV1Api,
    private val realDebridResolver: RealDebridResolver,
    private val premiumizeResolver: PremiumizeResolver,
    premiumResolverSettings: PremiumResolverSettings,
    profile: Profile
) : BaseInteractor<Pair<StreamEntity, DownloadResponse>, DownloadSubtitleAndResolveStream.Params>() {

    override suspend fun FlowCollector<Resource<Pair<StreamEntity, DownloadResponse>>>.execute(params: Params) {
        val flow = this

        val response: DownloadResponse
        var entityFile = params.entity

        val data = DownloadRequest(fileId = params.fileID, format = "webvtt")

        // The call runs synchronously through execute(), blocking the current thread until the
        // server answers.
        val downloadCall = openSubtitleApi.download(data)
        val apiResponse = downloadCall.execute()

        // On an HTTP error, the error body text becomes the Failure message and no resolving takes
        // place.
        if (!apiResponse.isSuccessful) {
            val message = apiResponse.errorBody()?.string()
            flow.emit(Failure(Throwable(message)))
            return
        }

        // A successful response with no body ends execution without emitting anything.
        response = apiResponse.body() ?: return

        // premiumType holds an enum ordinal, so it is compared against ordinal values. Any other
        // type emits the original entity unchanged.
        if (params.entity.premiumType == PremiumType.Real_Debrid.ordinal) {
            // Each entity the resolver flow emits on IO overwrites entityFile, so the last one
            // wins. If none is emitted, the original entity is kept.
            flow<StreamEntity> { realDebridResolver.unRestrict(params.entity, this) }
                .flowOn(Dispatchers.IO)
                .collect { entityFile = it }

        } else if (params.entity.premiumType == PremiumType.Premiumize.ordinal) {
            flow<StreamEntity> { UnRestrictCoroutine(params.entity, premiumizeResolver)(this) }
                .flowOn(Dispatchers.IO)
                .collect { entityFile = it }
        }

        flow.emit(Success(entityFile to response))
    }


    data class Params(val fileID: Int, val entity: StreamEntity) : com.core.domain.base.Params
}
