/*
 * Builds the episode list for a show and hands it to the caller's flow. TMDB season details are
 * tried first. When those cannot be used, the code tries local matching, using a TVDB id that is
 * already known or one resolved through Trakt by IMDb id or by a title slug. execute runs
 * loadEpisodes, then copies stored user actions from the database onto the result. It then drops
 * unaired episodes unless a preference allows them.
 */
package com.domain.usecases

import android.content.SharedPreferences
import app.util2.IntentHelper
import com.core.domain.base.BaseInteractor
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.uwetrottmann.tmdb2.entities.TvSeason
import com.uwetrottmann.tmdb2.services.TvSeasonsService
import com.uwetrottmann.trakt5.enums.Extended
import app.episodes.LocalEpisodeMatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import resource.Resource
import resource.Success
import search.Profile
import tmdb.TmdbClientProvider
import config.AppConfig
import java.text.Normalizer
import java.util.Locale

class LoadEpisodes(tmdbClientProvider: TmdbClientProvider,
                   appConfig: AppConfig,
                   mvDatabase: MVDatabase,
                   profile: Profile,
                   localEpisodeMatcher: LocalEpisodeMatcher,
                   preferences: SharedPreferences) : BaseInteractor<List<EpisodeEntity>, LoadEpisodes.Params>() {

    private val database = mvDatabase
    private val tmdbClientProvider = tmdbClientProvider
    private val appConfig = appConfig
    private val profile = profile
    private val localEpisodeMatcher = localEpisodeMatcher
    private val preferences = preferences


    /**
     * Only the ids of this ShowEntity are written to during loading, when Trakt supplies a TVDB
     * id.
     */
    data class Params(val showEntity: ShowEntity) : com.core.domain.base.Params

    /**
     * Returns the first non-empty result in this order: TMDB, the existing TVDB id, Trakt by IMDb
     * id, then Trakt by slug. Returns an empty list if all of them fail.
     */
    private suspend fun loadEpisodes(entity: ShowEntity): List<EpisodeEntity> {

        // Without a tmdb id, control goes straight to the slug lookup. The return@let exits below
        // also land there.
        entity.ids.tmdbid?.let { tmdbId ->
            var showCall = tmdbClientProvider.tmdb().tv(tmdbId, profile.language)
            val response = showCall.execute()
            if (response.isSuccessful) {

                val entities = mutableListOf<EpisodeEntity>()
                // A successful call with no body ends loading here with an empty list, and no
                // fallback is tried.
                val tvShow = response.body() ?: return entities
                val tvSeasons: List<TvSeason> = tvShow.seasons

                // Fetch every season's details in parallel; the summary season is kept when no details come back
                val seasons = channelFlow {
                    // The list order follows which season request finishes first, not TMDB order.
                    tvSeasons.forEach { season ->
                        launch {
                            val tvSeasonsService: TvSeasonsService =
                                    tmdbClientProvider.retrofit().create(TvSeasonsService::class.java)
                            val response = tvSeasonsService.season(tmdbId, season.season_number!!, profile.language)
                                    .execute()
                            // A failed season request usually leaves only the summary season,
                            // which falls through to the placeholder branch.
                            val result = response.body() ?: season
                            send(result)
                        }
                    }
                }.toList()



                seasons.forEach {

                    if (it.episodes?.isNotEmpty() == true) {
                        it.episodes?.forEach { tvEpisode ->
                            entities.add(EpisodeEntity.fromTmdb(entity, tvEpisode))
                        }
                    } else {

                        // Placeholder episodes when the season has no episode details
                        for (i in 1..(it.episode_count ?: 0)) {
                            entities.add(EpisodeEntity(ids = Ids(0, null, 0, 0),
                                    seasonId = it.id ?: -1,
                                    tvdbShowID = -1,
                                    tvShowTitle = entity.general.title ?: "",
                                    tvShowOriginalTitle = entity.general.originalTitle ?: "",
                                    tvShowReleaseYear = entity.general.year,
                                    tmdbShowID = tmdbId,
                                    number = i,
                                    season = it.season_number ?: -1,
                                    general = GeneralInfo(title = tvShow.name ?: "",
                                            originalTitle = tvShow.original_name ?: "",
                                            releaseDate = OffsetDateTime.now().toEpochSecond() * 1000),
                                    rating = Rating(),
                                    userAction = UserAction()))

                        }
                    }
                }

                return entities
            }


            // This point is reached only when the TMDB show request was unsuccessful.
            if (entity.ids.tvdbid != null) {

                val list = localEpisodeMatcher.match(entity, 1)
                if (list.isNotEmpty()) return list
            }

            if (entity.ids.imdbid != null) {
                val traktShowCall = appConfig.shows()
                        .summary(entity.ids.imdbid!!, Extended.EPISODES)
                val traktShowResponse = traktShowCall.execute()

                if (traktShowResponse.isSuccessful) {
                    val traktShow = traktShowResponse.body() ?: return@let
                    val tvdbId = traktShow.ids?.tvdb ?: return@let
                    // The TVDB id stays on the caller's ShowEntity even if matching then returns
                    // nothing.
                    entity.ids.tvdbid = tvdbId
                   val list = localEpisodeMatcher.match(entity, 1)
                    if (list.isNotEmpty()) return list
                }
            }
        }

        // The year comes from firstRelease in the device zone, so a release near New Year can
        // produce a different slug. This step requires firstRelease to be set.
        if (entity.general.originalTitle.isNullOrEmpty().not()) {
            // Trakt slug: "<original title>-<first release year>"
            val input = entity.general.originalTitle + "-" +
                    Instant.ofEpochMilli(entity.firstRelease!!).atZone(ZoneId.systemDefault()).year
            val dashed = IntentHelper.WHITESPACE.matcher(input).replaceAll("-")
            // The text is decomposed to NFD before NON_LATIN is applied, so the pattern sees base
            // letters and combining marks separately.
            val normalized = Normalizer.normalize(dashed, Normalizer.Form.NFD)
            val slug = IntentHelper.NON_LATIN.matcher(normalized).replaceAll("").lowercase(Locale.ENGLISH)
            val traktShowCall = appConfig.shows().summary(slug, Extended.EPISODES)

            val traktShowResponse = traktShowCall.execute()
            if (traktShowResponse.isSuccessful) {
                // Unlike the IMDb path, a missing body or TVDB id here returns empty at once.
                val traktShow = traktShowResponse.body() ?: return listOf()
                val tvdbId = traktShow.ids?.tvdb ?: return listOf()
                entity.ids.tvdbid = tvdbId
                val list = localEpisodeMatcher.match(entity, 1)
                if (list.isNotEmpty()) return list
            }
        }



        return listOf()
    }

    /**
     * Emits exactly one Success. Failures from the network or database calls propagate from here.
     */
    override suspend fun FlowCollector<Resource<List<EpisodeEntity>>>.execute(params: Params) {

        val entities = loadEpisodes(params.showEntity).toMutableList()

        entities.forEach {

            // Placeholders carry a tvdbShowID of -1, so their lookup uses that value with the TMDB
            // show id.
            val storedEpisode = database.episodeDao().findEpisode(Ids(tmdbid = it.tmdbShowID, tvdbid = it.tvdbShowID),
                    it.number,
                    it.season)


            if (storedEpisode != null) {
                // Only userAction is taken from storage. All other fields keep the freshly loaded
                // values.
                it.userAction = storedEpisode.userAction
            }
        }

        // The default is false, so filtering happens unless the preference is set to true.
        if (preferences.getBoolean("pref_show_unaired_episode", false) == false) {

            val aired = mutableListOf<EpisodeEntity>()
            entities.forEach {
                // A release date of zero or less counts as unknown and is dropped. Both sides of
                // the comparison below are epoch milliseconds.
                if (it.general.releaseDate <= 0)
                    return@forEach
                if (it.general.releaseDate <
                        OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond() * 1000)
                    aired.add(it)
            }

            emit(Success(aired))
        } else {
            emit(Success(entities))
        }


    }
}
