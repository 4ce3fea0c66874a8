/*
 * Runs a multi search for the query and page, using the profile's language, region and adult
 * setting. It returns movies and shows mapped to entities in result order, and skips people and
 * other media types. The request uses execute, so it blocks the calling thread until the response
 * arrives.
 */
package data.tmdb

import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.tmdb2.enumerations.MediaType
import com.uwetrottmann.tmdb2.services.SearchService
import tmdb.TmdbClientProvider
import search.Profile

class TmdbSearchSource(private val clientFactory: TmdbClientProvider, private val profile: Profile) {

    fun searchMulti(page: Int, query: String): ArrayList<Any> {

        val list = arrayListOf<Any>()

        clientFactory
            .retrofit()
            .create(SearchService::class.java)
            .multi(query, page, profile.language, profile.region, profile.adult)
            .execute().run {
                // An unsuccessful response or a null body leaves the list empty, so a caller sees
                // a failed request the same way as a search with no matches.
                if (isSuccessful && body() != null) {
                    body()?.results?.forEach {
                        when (it.media_type) {
                            MediaType.MOVIE -> list.add(MovieEntity.fromTmdbMovie(it.movie))
                            MediaType.TV -> list.add(ShowEntity.fromTmdbShow(it.tvShow))
                            else -> {}
                        }
                    }
                }
            }
        return list
    }


}
