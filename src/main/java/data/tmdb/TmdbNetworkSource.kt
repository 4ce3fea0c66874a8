package data.tmdb

import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.tmdb2.entities.DiscoverFilter
import search.Profile
import tmdb.TmdbClientProvider

/**
 * The shows of one TV network on TMDB (the featured streaming services of the categories), most
 * popular first.
 */
class TmdbNetworkSource(private val tmdbApi: TmdbClientProvider, private val profile: Profile) {

    fun loadNetwork(networkId: Int, page: Int): List<ShowEntity> {
        val response = tmdbApi.discoverTv()
            .with_networks(DiscoverFilter(networkId))
            .language(profile.language)
            .page(page)
            .build().execute()
        return if (response.isSuccessful) ShowEntity.fromTmdbShows(response.body()?.results.orEmpty()) else emptyList()
    }
}
