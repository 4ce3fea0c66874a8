/*
 * Fetches the signed-in user's Trakt collection and maps it onto the app's entities. Movies become
 * MovieEntity objects carrying their collected time. Each show becomes a ShowCollectionSummary
 * holding the show plus SeasonEntity and EpisodeEntity objects built from Trakt's seasons and
 * episodes. Both loaders execute synchronously and throw on an unsuccessful response, so a caller
 * must catch to tell an error apart from an empty collection.
 */
package trakt

import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.uwetrottmann.trakt5.enums.Extended
import config.AppConfig

/** The signed-in user's movie collection on Trakt, as movies marked collected when Trakt has them. */
class GetCollectionMovieOnTrakt(private val appConfig: AppConfig) {
    operator fun invoke(): List<MovieEntity> {
        val response = appConfig.sync().collectionMovies(Extended.FULL).execute()
        // An HTTP error is raised with its status code, so a 401 gives the message "Trakt
        // collection: 401" rather than an empty list.
        if (!response.isSuccessful) throw IllegalStateException("Trakt collection: ${response.code()}")
        // Entries without a movie are skipped, so the result can be shorter than the response
        // body.
        return response.body().orEmpty().filter { it.movie != null }.map { item ->
            MovieEntity.fromTraktMovie(item.movie).apply { userAction.collected_at = item.collected_at }
        }
    }
}

/** One collected show with its collected seasons and episodes. */
class ShowCollectionSummary(val show: ShowEntity, val seasons: List<SeasonEntity>, val episodes: List<EpisodeEntity>)

/** The signed-in user's show collection on Trakt, each show split into show, seasons and episodes. */
class GetCollectionShowSummaryOnTrakt(private val appConfig: AppConfig) {
    operator fun invoke(): List<ShowCollectionSummary> {
        val response = appConfig.sync().collectionShows(Extended.FULL).execute()
        if (!response.isSuccessful) throw IllegalStateException("Trakt collection: ${response.code()}")
        return response.body().orEmpty().filter { it.show != null }.map { item ->
            val show = ShowEntity.fromTraktShow(item.show).apply { userAction.collected_at = item.last_collected_at }
            // Seasons and episodes are linked to the show by its TVDB id, and a show without one
            // links them under 0.
            val tvdbShowId = show.ids.tvdbid ?: 0
            val seasons = item.seasons.orEmpty().map { season ->
                SeasonEntity(tvdbShowID = tvdbShowId.toLong(), number = season.number ?: 0, completed = false, aired = true,
                    general = GeneralInfo(title = "Season ${season.number}"))
            }
            // Episodes are flattened across all seasons, so seasons with 3 and 4 collected
            // episodes yield 2 seasons and 7 episodes. Each episode gets an empty Ids. It is
            // therefore told apart only by show, season and episode number, and a missing number
            // becomes 0.
            val episodes = item.seasons.orEmpty().flatMap { season ->
                season.episodes.orEmpty().map { episode ->
                    EpisodeEntity(
                        ids = Ids(), general = GeneralInfo(), rating = Rating(),
                        userAction = UserAction(collected_at = episode.collected_at),
                        seasonId = season.number ?: 0, tvdbShowID = tvdbShowId,
                        tvShowTitle = show.general.title ?: "", tvShowOriginalTitle = show.general.originalTitle ?: "",
                        tvShowReleaseYear = item.show.year, tmdbShowID = show.ids.tmdbid,
                        number = episode.number ?: 0, season = season.number ?: 0
                    )
                }
            }
            ShowCollectionSummary(show, seasons, episodes)
        }
    }
}
