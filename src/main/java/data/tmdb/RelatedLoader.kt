/*
 * Loads items related to a movie, show or person and emits them as Resource values on the flow.
 * The execute method casts its params to RelatedParams and picks a request by entity type. For
 * movies and shows it asks for recommendations for the given page in the profile's language, and
 * maps them to entities. A failed call emits a Failure with the HTTP code. For a person it reads
 * combined credits and maps each cast entry to a movie or show entity, in credit order. Any other
 * type emits nothing.
 */
package data.tmdb

import com.core.domain.base.BaseInteractor
import com.core.domain.base.Params
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.tmdb2.enumerations.MediaType
import com.uwetrottmann.tmdb2.services.PeopleService
import errors.RequestError
import kotlinx.coroutines.flow.FlowCollector
import tmdb.TmdbClientProvider
import resource.Failure
import resource.Resource
import resource.Success
import search.Profile

class RelatedLoader(private val clientFactory: TmdbClientProvider, private val profile: Profile) : BaseInteractor<List<Any>, Params>() {

    /** The TMDB client and the language settings, read by the episode detail's show lookup. */
    val tmdb: TmdbClientProvider get() = clientFactory
    val settings: Profile get() = profile

    /**
     * Params must be a RelatedParams, or the cast throws ClassCastException.
     */
    override suspend fun FlowCollector<Resource<List<Any>>>.execute(params: Params) {
        // Keeps the FlowCollector receiver, because inside the run blocks below `this` becomes the
        // params and then the response.
        val collector = this
        (params as RelatedParams).run {
            when (entityType) {
                EntityType.MOVIE -> clientFactory.moviesService().recommendations(mediaId, page, profile.language).execute().run {
                    if (isSuccessful && body() != null) {
                        collector.emit(Success(MovieEntity.fromTmdbMovies(body()!!.results!!)))
                    } else
                        collector.emit(Failure(RequestError(code())))
                }

                EntityType.SHOW -> clientFactory.tvService().recommendations(mediaId, page, profile.language).execute().run {
                    if (isSuccessful && body() != null) {
                        collector.emit(Success(ShowEntity.fromTmdbShows(body()!!.results!!)))
                    } else
                        collector.emit(Failure(RequestError(code())))
                }

                EntityType.PERSON -> {

                    // Movies and shows are mixed in one list, which is why the resource type is
                    // List<Any>.
                    val similarList = mutableListOf<Any>()

                    clientFactory.retrofit().create(PeopleService::class.java).combinedCredits(mediaId, profile.language).execute().run {
                        // A failed credits call is not reported, so the empty list is still
                        // emitted as Success.
                        if (isSuccessful)
                            body()?.cast?.forEach { cast ->
                                cast.media.run {
                                    // Cast entries with any other media type are dropped.
                                    when (media_type) {
                                        MediaType.MOVIE ->
                                            similarList.add(MovieEntity.fromTmdbMovie(movie))

                                        MediaType.TV ->
                                            similarList.add(ShowEntity.fromTmdbShow(tvShow))

                                        else -> {}
                                    }
                                }
                            }
                    }

                    collector.emit(Success(similarList))
                }

                else -> {}
            }
        }
    }

    /**
     * The page defaults to 1 and is used only for movie and show recommendations, not for persons.
     */
    data class RelatedParams(val mediaId: Int, val entityType: EntityType?, val page: Int = 1) : Params {
        override fun toString() = "Params(id=$mediaId, type=$entityType, page=$page)"
    }
}
