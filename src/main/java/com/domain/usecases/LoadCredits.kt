/*
 * Loads the cast and crew for a TMDB movie or show, picking the movies or TV service by entity
 * type, and emits the result as Success. Any other type, including null, throws
 * NotImplementedError.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EntityType.MOVIE as Movie
import com.domain.persistence.entities.EntityType.SHOW as Show
import com.uwetrottmann.tmdb2.entities.Credits
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Success
import credits.CreditsSource

class LoadCredits(
   private val creditsSource: CreditsSource,
) : BaseInteractor<Credits, LoadCredits.Params>() {

   override suspend fun FlowCollector<Resource<Credits>>.execute(params: Params) {
      val movieId = params.movieID
      val entityType = params.type
      val tmdbApi = creditsSource.tmdbClient
      val credits = when (entityType) {
         Movie -> {
            val api = tmdbApi.moviesService()
            val response = api.credits(movieId).execute()
            if (response.isSuccessful) response.body()
            else null
         }
         Show -> {
            val api = tmdbApi.tvService()
            // The TV request also passes the source's language; the movie request does not.
            val response = api.credits(movieId, creditsSource.language).execute()
            if (response.isSuccessful) response.body()
            else null
         }
         else -> throw NotImplementedError()
      }
      // Only a non-null body is emitted; an unsuccessful response or empty body leaves this run
      // without any emission.
      credits?.apply {
         emit(Success(this))
      }
   }

   data class Params(val movieID: Int, val type: EntityType?) : com.core.domain.base.Params
}
