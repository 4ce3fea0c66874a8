/*
 * Searches subtitles for a movie or an episode through OpenSubtitleV1Api and emits the result list
 * as Success. The entity's ids decide the search: known ids replace the free-text query. For
 * episodes, the show's TMDB id with season and number replaces the episode's own ids. The language
 * comes from a stored preference, falling back to the profile's language.
 */
package com.domain.usecases

import android.content.SharedPreferences
import com.core.domain.base.BaseInteractor
import com.core.domain.base.Params as BaseParams
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import com.domain.persistence.entities.EntityBase
import resource.Failure
import resource.Resource
import resource.Success
import tmdb.TmdbClientProvider
import search.Profile

/**
 * Searches subtitles for a movie or an episode
 */
class LoadSubtitles(
    private val api: OpenSubtitleV1Api, tmdbServices: TmdbClientProvider, profile: Profile, private val preferences: SharedPreferences
) : BaseInteractor<Any, LoadSubtitles.Params>() {

    /**
     * streamEntity may be null; it supplies a file-name query only when its premiumType is above
     * zero.
     */
    data class Params(val entityBase: EntityBase, val streamEntity: StreamEntity?) :
        BaseParams

    private val profile = profile

    override suspend fun FlowCollector<Resource<Any>>.execute(params: Params) {
        val flow = this

        val entityBase = params.entityBase
        val streamEntity = params.streamEntity

        when (entityBase) {
            is MovieEntity -> {
                // The original title is the default movie query, and a premium stream's file name
                // overrides it. Either one is sent only when no id is known.
                var query: String? = entityBase.general.originalTitle
                if (streamEntity != null && streamEntity.premiumType > 0) {
                    query = streamEntity.fileName
                }
                // Keeps only the digits and parses them, so "tt0133093" becomes 133093. An id with
                // no digits, or too many digits for an Int, gives null.
                val imdbid = entityBase.ids?.imdbid?.let {
                    it.filter { str -> str.isDigit() }
                }?.toIntOrNull(10)
                val tmdbid = entityBase.ids?.tmdbid
                // The saved pref_subtitle_languages value is sent when present, otherwise
                // profile.language.
                val subtitles = api.searchSubtitle(
                    id = null,
                    imdbId = imdbid,
                    tmdbId = tmdbid,
                    parentFeatureId = null,
                    parentTmdbId = null,
                    season = null,
                    episode = null,
                    query = if (imdbid == null && tmdbid == null) query else null,
                    type = "movie",
                    language = preferences.getString(
                        "pref_subtitle_languages",
                        profile.language
                    )!!,
                ).execute()
                // An error status or an empty body emits nothing, so the flow completes without a
                // value.
                if (subtitles.isSuccessful) {
                    subtitles.body()?.let {
                        flow.emit(Success(it.data))
                    }
                }
            }
            is EpisodeEntity -> {
                // Episodes have no title fallback, so without a premium stream the query stays
                // null.
                var query: String? = null
                if (streamEntity != null && streamEntity.premiumType > 0) {
                    query = streamEntity.fileName
                }
                // the search goes by the show's tmdb id, or by the episode's own ids when it is unknown
                val imdbid =
                    entityBase.ids?.imdbid?.filter { it.isDigit() }
                        ?.toIntOrNull(10)
                val tmdbid = entityBase.ids?.tmdbid
                val showTmdbid = entityBase.tmdbShowID
                val season = entityBase.season
                val episode = entityBase.number
                // Once a show id is known, the query and the episode's own ids are dropped. For
                // example, tmdbShowID 100, season 2, number 5 sends parentTmdbId 100, season 2,
                // episode 5 with no query.
                query = if (entityBase.tmdbShowID == null) query else null
                val subtitles = api.searchSubtitle(
                    id = null,
                    imdbId = if (showTmdbid == null) imdbid else null,
                    tmdbId = if (showTmdbid == null) tmdbid else null,
                    parentFeatureId = null,
                    parentTmdbId = showTmdbid,
                    season = season,
                    episode = episode,
                    query = query,
                    type = "episode",
                    language = preferences.getString(
                        "pref_subtitle_languages",
                        profile.language
                    )!!,
                    ).execute()
                if (subtitles.isSuccessful) {
                    subtitles.body()?.let {
                        flow.emit(Success(it.data))
                    }
                }
            }
            else -> {
                // Any other entity type gets an explicit Failure, unlike a failed search above,
                // which emits nothing.
                Logger.log("Not belong to movie or episode")
                flow.emit(Failure(Exception("Can't load subtitle for this type")))
            }
        }
    }
}
