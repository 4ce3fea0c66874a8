/*
 * Looks up one movie, show or episode on TMDB, with TheTVDB as a second source, and emits the
 * resulting detail entity as a single Success. The execute method picks its lookup from which
 * Params fields are set, in a fixed order: an existing entity first, then an IMDb id, then a
 * positive TMDB id with its type. Each branch makes blocking Retrofit calls in the profile's
 * language and maps the response body through the entity factory methods. A lookup that yields no
 * entity throws Resources.NotFoundException instead of emitting a Failure.
 */
package com.domain.usecases

import android.content.res.Resources
import com.core.domain.base.BaseInteractor
import com.core.domain.base.Params as BaseParams
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.thetvdb.services.TheTvdbEpisodes
import com.uwetrottmann.thetvdb.services.TheTvdbSeries
import com.uwetrottmann.tmdb2.entities.AppendToResponse
import com.uwetrottmann.tmdb2.enumerations.AppendToResponseItem
import com.uwetrottmann.tmdb2.enumerations.ExternalSource
import com.uwetrottmann.tmdb2.services.FindService
import com.uwetrottmann.tmdb2.services.TvEpisodesService
import kotlinx.coroutines.flow.FlowCollector
import com.domain.persistence.entities.EntityBase
import resource.Resource
import resource.Success
import tmdb.TmdbClientProvider
import tvdb.TvdbServices
import search.Profile

/**
 * Get details from the online remote db
 * Params can hold an EntityBase, an imdb id, or a type with tmdb id, season and episode
 */
class LoadNetDetail(private val tmdbServices: TmdbClientProvider, profile: Profile, private val tvdbServices: TvdbServices, mvDatabase: MVDatabase) : BaseInteractor<EntityBase, LoadNetDetail.Params>() {

    /**
     * Only one group of fields is read per call, following the order in execute; for example, when
     * entityBase is set, imdbid and tmdbid are ignored. season and episode are read only when type
     * is EPISODE.
     */
    data class Params(val entityBase: EntityBase? = null, val imdbid: String? = null, val tmdbid: Int? = null, val type: EntityType? = null, val season: Int? = null, val episode: Int? = null) : BaseParams

    /**
     * Holds the profile whose language is sent with every TMDB and TVDB request made here.
     */
    private val profile = profile

    override suspend fun FlowCollector<Resource<EntityBase>>.execute(params: Params) {
        // Stays null when a lookup fails or returns no body; the check after the branches turns
        // that into NotFoundException.
        var detailEntity: EntityBase? = null
        if (params.entityBase != null) {
            val entityBase = params.entityBase
            detailEntity = when (entityBase) {
                is MovieEntity -> {
                    // A MovieEntity must carry a TMDB id, or the !! throws. External ids and
                    // release dates are requested in the same call.
                    val tmdbResponse = tmdbServices.moviesService().summary(
                        entityBase.ids.tmdbid!!, profile.language,
                        AppendToResponse(
                            AppendToResponseItem.EXTERNAL_IDS,
                            AppendToResponseItem.RELEASE_DATES
                        )
                    ).execute()
                    if (tmdbResponse.isSuccessful && tmdbResponse.body() != null) {
                        MovieEntity.fromTmdbMovie(tmdbResponse.body()!!)
                    } else {
                        null
                    }
                }
                is ShowEntity ->
                    if (entityBase.ids.tmdbid != null) {
                        // TMDB is used when the show has a TMDB id, even if it also has a TVDB id.
                        // With neither id the result is null, so the call ends in
                        // NotFoundException.
                        val tmdbResponse = tmdbServices.tvService().tv(
                            entityBase.ids.tmdbid!!, profile.language,
                            AppendToResponse(AppendToResponseItem.EXTERNAL_IDS)
                        ).execute()
                        if (tmdbResponse.isSuccessful && tmdbResponse.body() != null) {
                            ShowEntity.fromTmdbShow(tmdbResponse.body()!!)
                        } else {
                            null
                        }
                    } else if (entityBase.ids.tvdbid != null) {
                        // The existing entity is passed to fromTvdbSeries along with the fetched
                        // series. A success response without a data object still yields null.
                        val tvdbResponse = tvdbServices.retrofit().create(TheTvdbSeries::class.java).series(
                            entityBase.ids.tvdbid!!,
                            profile.language
                        ).execute()
                        val tvShow = tvdbResponse.body()?.data
                        if (tvdbResponse.isSuccessful && tvdbResponse.body() != null && tvShow != null) {
                            ShowEntity.fromTvdbSeries(entityBase, tvShow)
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                is EpisodeEntity -> {
                    var detailEpisode: EpisodeEntity? = null

                    // The two TMDB calls are chained: the episode is requested only after the show
                    // call succeeds, because fromTmdb is given a ShowEntity built from that show
                    // response.
                    if (entityBase.tmdbShowID != null) {
                        val intTmdbShowID = entityBase.tmdbShowID!!.toInt()
                        val tmdbShowResponse = tmdbServices.tvService().tv(
                            intTmdbShowID, profile.language,
                            AppendToResponse(AppendToResponseItem.EXTERNAL_IDS)
                        ).execute()
                        if (tmdbShowResponse.isSuccessful && tmdbShowResponse.body() != null) {
                            val tmdbResponse = tmdbServices.retrofit().create(TvEpisodesService::class.java).episode(
                                intTmdbShowID, entityBase.season,
                                entityBase.number, profile.language,
                                AppendToResponse(AppendToResponseItem.EXTERNAL_IDS)
                            ).execute()
                            if (tmdbResponse.isSuccessful && tmdbResponse.body() != null) {
                                detailEpisode = EpisodeEntity.fromTmdb(
                                    ShowEntity.fromTmdbShow(
                                        tmdbShowResponse.body()!!
                                    ), tmdbResponse.body()!!
                                )
                            }
                        }
                    }
                    // fall back to tvdb when tmdb gave no episode
                    if (detailEpisode == null && entityBase.ids.tvdbid != null) {
                        // TheTvdbEpisodes.get is called with the episode's own TVDB id, so this
                        // path needs no show id. It runs when tmdbShowID is null or either TMDB
                        // call failed.
                        val intTvdbId = entityBase.ids.tvdbid!!.toInt()
                        val tvdbResponse = tvdbServices.retrofit()
                            .create(TheTvdbEpisodes::class.java)
                            .get(
                                intTvdbId,
                                profile.language
                            )
                            .execute()
                        detailEpisode = if (tvdbResponse.isSuccessful && tvdbResponse.body() != null) {
                            EpisodeEntity.fromTvdb(entityBase, tvdbResponse.body()!!.data)
                        } else {
                            null
                        }
                    }
                    detailEpisode
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } else if (!params.imdbid.isNullOrEmpty()) {

            // Movie results are added before TV results and only the first element is kept. So an
            // IMDb id that matches both a movie and a show resolves to the movie.
            val list = ArrayList<EntityBase>()
            val tmdbResponse = tmdbServices.retrofit().create(FindService::class.java)
                .find(
                    params.imdbid!!,
                    ExternalSource.IMDB_ID, profile.language
                )
                .execute()

            // A failed find or an empty body leaves the list empty and detailEntity null. This
            // differs from the TMDB-id branch below, which throws at once on an error status.
            if (tmdbResponse.isSuccessful) {
                tmdbResponse.body()?.let {
                    it.movie_results?.forEach {
                        list.add(MovieEntity.fromTmdbMovie(it))
                    }
                    it.tv_results?.forEach {
                        list.add(ShowEntity.fromTmdbShow(it))
                    }
                }
            }
            if (list.size > 0) {
                detailEntity = list[0]
            }
        } else if (params.tmdbid != null && params.tmdbid > 0) {
            // Reached only for a positive TMDB id. A tmdbid of 0 or below, or all-null Params,
            // skips every lookup and throws at the final check. A null type throws here.
            when (params.type) {
                EntityType.MOVIE -> {
                    val tmdbResponse =
                        tmdbServices.moviesService().summary(params.tmdbid, profile.language)
                            .execute()
                    // An error status throws at once; a success with an empty body leaves
                    // detailEntity null for the final check.
                    if (tmdbResponse.isSuccessful) {
                        tmdbResponse.body()?.let {
                            detailEntity = MovieEntity.fromTmdbMovie(tmdbResponse.body()!!)
                        }
                    } else {
                        throw Resources.NotFoundException("Can't get details")
                    }
                }
                EntityType.SHOW -> {
                    val tmdbResponse =
                        tmdbServices.tvService().tv(params.tmdbid, profile.language, AppendToResponse(AppendToResponseItem.EXTERNAL_IDS))
                            .execute()
                    if (tmdbResponse.isSuccessful) {
                        tmdbResponse.body()?.let {
                            detailEntity = ShowEntity.fromTmdbShow(tmdbResponse.body()!!)
                        }
                    } else {
                        throw Resources.NotFoundException("Can't get details")
                    }
                }
                EntityType.EPISODE -> {
                    val season = params.season
                    val episode = params.episode
                    // Here params.tmdbid is passed as the show id, so the season and episode
                    // numbers are both needed to address the episode.
                    if (season == null || episode == null) throw Resources.NotFoundException("Can't get details")
                    val tmdbResponse =
                        tmdbServices.retrofit().create(TvEpisodesService::class.java).episode(
                            params.tmdbid,
                            season,
                            episode,
                            profile.language
                        ).execute()
                    if (tmdbResponse.isSuccessful) {
                        tmdbResponse.body()?.let {
                            // No show is fetched on this path, so fromTmdb receives null for it,
                            // and no external ids are appended.
                            detailEntity = EpisodeEntity.fromTmdb(
                                null, tmdbResponse.body()!!
                            )
                        }
                    } else {
                        throw Resources.NotFoundException("Can't get details")
                    }
                }
                else -> throw Resources.NotFoundException("Can't get details")
            }
        }
        // This is the single exit for all branches: an unresolved lookup throws rather than
        // emitting a Failure.
        if (detailEntity == null) {
            throw Resources.NotFoundException("Can't get details")
        }
        emit(Success(detailEntity!!))
    }

}
