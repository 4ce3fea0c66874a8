/*
 * Fetches fuller details for a list of movies, shows and episodes from TMDB and TheTVDB at the
 * same time, and returns enriched copies where a lookup succeeds or the original items where it
 * does not. loadEntityDetails starts one coroutine per item inside a channelFlow and picks the
 * lookup by entity type. Movies go to loadMovieDetails, shows to loadShowDetails, and episodes to
 * an inline two-step TVDB lookup. The results are collected and then sorted. The two helper
 * methods return null when there is no TMDB id, the request fails or the body is empty, and the
 * caller then falls back to the original item.
 */
package com.domain.usecases.trakt

import search.Profile
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.thetvdb.services.TheTvdbEpisodes
import com.uwetrottmann.thetvdb.services.TheTvdbSeries
import com.uwetrottmann.tmdb2.entities.AppendToResponse
import com.uwetrottmann.tmdb2.enumerations.AppendToResponseItem
import tvdb.TvdbServices
import tmdb.TmdbClientProvider
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import com.domain.persistence.entities.EntityBase

class LoadEntityDetailList(
        val tmdbServices: TmdbClientProvider,
        val profile: Profile,
        val tvdbServices: TvdbServices) {

    /**
     * One coroutine per item, and each sends exactly one result (detailed copy or the item
     * itself), so the output has as many entries as the input; empty input gives an empty list. An
     * exception from any lookup cancels the others and propagates from this call. Arrival order is
     * discarded by the final sort, which restores the order of the input.
     */
    suspend fun loadEntityDetails(items: List<EntityBase>): List<EntityBase> {
        // load the details of all items in parallel, falling back to the item itself
        return channelFlow<EntityBase> {
            // Inside launch, `this` is the child coroutine's scope, so the channelFlow's
            // ProducerScope is kept here to call send on the flow's channel.
            val producer = this
            items.forEach { item ->
                launch {
                    // A null result, which comes from any entity type other than movie, show or
                    // episode, makes the item pass through unchanged at the send below.
                    val detailed: EntityBase? = when (item) {
                        is MovieEntity -> loadMovieDetails(item)
                        is ShowEntity -> loadShowDetails(item)
                        is EpisodeEntity -> run episode@{
                            // The time is read before any request, so loadedApiTime records when
                            // the lookup started, not when it finished.
                            val apiTime = System.currentTimeMillis()
                            val tvdbid = item.ids.safe().tvdbid
                            if (tvdbid != null) {
                                // First attempt is a direct lookup by the episode's own TVDB id,
                                // localised by profile.language; execute() blocks the coroutine's
                                // thread until the response arrives.
                                val response = tvdbServices.retrofit().create(TheTvdbEpisodes::class.java).get(tvdbid.toInt(), profile.language).execute()
                                if (response.isSuccessful) {
                                    response.body()?.data?.let {
                                        return@episode EpisodeEntity.fromTvdb(item, it)
                                    }
                                }
                            }
                            // Reached when there is no TVDB id, the request failed, or the body
                            // had no data; a show id of zero or less is treated as unknown.
                            if (item.tvdbShowID > 0) {
                                // fall back to looking the episode up by show, season and number
                                val tvdb = tvdbServices.retrofit().create(TheTvdbSeries::class.java)
                                // The query is by absolute number, season and episode number, and
                                // it asks for page 1; only the first matching episode is used.
                                val response = tvdb.episodesQuery(item.tvdbShowID, item.absoluteNumber,
                                        item.season, item.number, null, null, null, null, 1, null).execute()
                                if (response.isSuccessful) {
                                    val episodeResponse = response.body()
                                    episodeResponse?.let {
                                        val data = it.data
                                        if (data != null && data.size > 0) {
                                            // The user's action and the known runtime come from
                                            // the input item, so the enriched copy keeps local
                                            // state that TVDB does not supply.
                                            return@episode EpisodeEntity.fromTvdb(item, data[0]).apply {
                                                userAction = item.userAction
                                                general.runtime = item.general.runtime
                                                loadedApiTime = apiTime
                                            }
                                        }
                                    }

                                }
                            }
                            // Both lookups gave nothing usable, so the item itself becomes the
                            // result.
                            item
                        }
                        else -> null
                    }
                    // Falling back to the input keeps the output size equal to the input size.
                    producer.send(detailed ?: item)
                }
            }
        }
                .toCollection(ArrayList())
                .sortedBy { items.indexOfFirst { item -> item.equals(it) } }
    }

    fun loadMovieDetails(movieEntity: MovieEntity): MovieEntity? {
        val apiTime = System.currentTimeMillis()
        if (movieEntity.ids.tmdbid != null) {
            // Appending external ids and release dates fetches them in the same request as the
            // summary, so no second call is needed.
            tmdbServices.moviesService().summary(movieEntity.ids.tmdbid!!.toInt(), profile.language, AppendToResponse(AppendToResponseItem.EXTERNAL_IDS,
                    AppendToResponseItem.RELEASE_DATES)).execute().let {
                if (it.isSuccessful) {
                    it.body()?.let {
                        // The runtime and user action are copied over from the input, and
                        // loadedApiTime is set to the time taken before the request.
                        return MovieEntity.fromTmdbMovie(it).apply {
                            general.runtime = movieEntity.general.runtime
                            userAction = movieEntity.userAction
                            loadedApiTime = apiTime
                        }
                    }
                }
            }
        }
        // Reached when there is no TMDB id, the response failed or the body was null.
        return null
    }

    fun loadShowDetails(showEntity: ShowEntity): ShowEntity? {
        val apiTime = System.currentTimeMillis()
        if (showEntity.ids.tmdbid != null) {
            // Unlike movies, only external ids are appended for shows.
            tmdbServices.tvService().tv(showEntity.ids.tmdbid!!.toInt(), profile.language, AppendToResponse(AppendToResponseItem.EXTERNAL_IDS)).execute().let {
                if (it.isSuccessful) {
                    it.body()?.let {
                        return ShowEntity.fromTmdbShow(it).apply {
                            general.runtime = showEntity.general.runtime
                            userAction = showEntity.userAction
                            loadedApiTime = apiTime
                        }
                    }
                }
            }
        }
        return null
    }
}
