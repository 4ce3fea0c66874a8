/*
 * Fetches the TMDB video list for a movie, show or episode and emits it as Success, or else a
 * Failure saying "Trailer not found". The entity's kind picks the service: movies and shows go by
 * their own tmdb id, episodes by the show id plus season and number, each in the profile's
 * language.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.tmdb2.entities.Videos
import com.uwetrottmann.tmdb2.services.TvEpisodesService
import kotlinx.coroutines.flow.FlowCollector
import com.domain.persistence.entities.EntityBase
import resource.Failure
import resource.Resource
import resource.Success
import search.Profile
import tmdb.TmdbClientProvider

class LoadTrailer(
        private val tmdbClient: TmdbClientProvider,
        private val profile: Profile
) :
        BaseInteractor<Videos, LoadTrailer.Params>() {

    override suspend fun FlowCollector<Resource<Videos>>.execute(params: Params) {
        val collector = this
        var trailers: Videos? = null

        params.entityBase.let { entityBase ->

            when (entityBase) {
                is MovieEntity -> {
                    trailers = entityBase.ids.tmdbid?.let {
                        // execute() runs the request on the calling thread, and a non-2xx response
                        // leaves trailers null.
                        tmdbClient.moviesService().videos(it, profile.language).execute().takeIf { it.isSuccessful }?.body()
                    }
                }
                is ShowEntity -> {
                    trailers = entityBase.ids.tmdbid?.let {
                        tmdbClient.tvService().videos(it, profile.language).execute().takeIf { it.isSuccessful }?.body()
                    }
                }
                is EpisodeEntity -> {
                    trailers = entityBase.tmdbShowID?.let {
                        // TvEpisodesService is created from the client's Retrofit instance on each
                        // call.
                        tmdbClient.retrofit().create(TvEpisodesService::class.java).videos(it, entityBase.season, entityBase.number, profile.language).execute().takeIf { it.isSuccessful }?.body()
                    }
                }
            }

        }

        // Null here covers a missing id, a failed response, or any other EntityBase subtype, since
        // the when has no else branch.
        if (trailers != null) {
            collector.emit(Success(trailers))
        } else {
            collector.emit(Failure(Throwable("Trailer not found")))
        }

    }

    data class Params(val entityBase: EntityBase) : com.core.domain.base.Params
}
