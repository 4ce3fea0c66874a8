/*
 * Fetches a show from TMDB and posts it as a ShowEntity to the episode detail view model's
 * showEntity. The outer class switches to Dispatchers.IO and runs the nested fetcher, built from
 * the same ids. The fetcher makes a blocking tv request with external ids appended and converts a
 * successful body.
 */
package com.dorroro.detail.ui.viewmodel

import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.Ids
import com.uwetrottmann.tmdb2.entities.AppendToResponse
import com.uwetrottmann.tmdb2.enumerations.AppendToResponseItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadShowEntityCollector(
    private val viewModel: EpisodeDetailViewModel,
    private val tmdbID: Int?,
    private val imdbID: String?,
    private val traktID: Int?,
    private val tvdbID: Int?
) {
    class LoadShowEntityFetcher(
        private val viewModel: EpisodeDetailViewModel,
        private val tmdbID: Int?,
        private val imdbID: String?,
        private val traktID: Int?,
        private val tvdbID: Int?
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val useCase = viewModel.showUseCase
            val ids = Ids(tmdbID, imdbID, traktID, tvdbID)
            // Fetch the show with its external ids from TMDB
            val result = if (ids.tmdbid != null) {
                val service = useCase.tmdb.tvService()
                val response = service.tv(
                    ids.tmdbid!!,
                    useCase.settings.language,
                    AppendToResponse(AppendToResponseItem.EXTERNAL_IDS)
                ).execute()
                if (response.isSuccessful) {
                    response.body()?.let { ShowEntity.fromTmdbShow(it) }
                } else {
                    null
                }
            } else {
                null
            }
            // A null result posts nothing, so showEntity keeps its previous value; postValue is
            // used because this runs off the main thread.
            result?.let { viewModel.showEntity.postValue(it) }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        // execute() blocks its thread, hence the IO dispatcher; any exception it throws propagates
        // out of invoke.
        withContext(Dispatchers.IO) {
            LoadShowEntityFetcher(
                viewModel,
                tmdbID,
                imdbID,
                traktID,
                tvdbID
            )(this)
        }
    }
}
