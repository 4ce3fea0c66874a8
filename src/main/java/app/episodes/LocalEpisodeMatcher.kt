package app.episodes

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.thetvdb.services.TheTvdbSeries
import search.Profile
import tvdb.TvdbServices

/**
 * Builds a show's episodes from TheTVDB, for shows TMDB could not list.
 */
class LocalEpisodeMatcher(private val tvdbServices: TvdbServices, private val profile: Profile) {

    /**
     * Every episode of the show's TVDB series, from [page] on; empty when the show has no TVDB id
     * or TheTVDB answers with an error.
     */
    fun match(showEntity: ShowEntity, page: Int): List<EpisodeEntity> {
        val seriesId = showEntity.ids.tvdbid ?: return emptyList()
        val series = tvdbServices.retrofit().create(TheTvdbSeries::class.java)
        val episodes = mutableListOf<EpisodeEntity>()
        var next: Int? = page
        while (next != null) {
            val response = series.episodes(seriesId, next, profile.language).execute()
            val body = response.body() ?: return emptyList()
            body.data?.forEach { episodes.add(EpisodeEntity.fromTvdb(showEntity, it)) }
            next = body.links?.next
        }
        return episodes
    }
}
