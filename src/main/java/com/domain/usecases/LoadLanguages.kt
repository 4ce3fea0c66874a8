/*
 * Fetches the subtitle-language list from OpenSubtitleV1Api in one blocking call and emits it as a
 * single Success or Failure.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.core.domain.base.Params as BaseParams
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import resource.Resource
import resource.Success
import tmdb.TmdbClientProvider
import search.Profile

class LoadLanguages(private val api: OpenSubtitleV1Api, tmdbServices: TmdbClientProvider, profile: Profile) : BaseInteractor<Any, LoadLanguages.Params>() {
    data class Params(val notUse: Any) : BaseParams

    override suspend fun FlowCollector<Resource<Any>>.execute(params: Params) {
        val flow = this
        // Retrofit's execute() runs synchronously; an error status and an empty body both fall
        // through to the Failure below, so exactly one value is emitted.
        val subtitles = api.getLanguages().execute()
        if (subtitles.isSuccessful) {
            subtitles.body()?.let {
                flow.emit(Success(it.data))
                return
            }
        }
        flow.emit(Failure(Throwable("can't get languages")))
    }
}
