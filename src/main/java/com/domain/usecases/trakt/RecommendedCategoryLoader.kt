/*
 * Fetches a page of Trakt recommendations for movies or shows and converts them to entities. For
 * each entity with a TMDB id, it asks imageSource for images and sets the poster and backdrop to
 * the first path of each list. The enriched list then goes to store.loadEntityDetails. Image calls
 * run one after another, one per item with a TMDB id.
 */
package com.domain.usecases.trakt

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.trakt5.enums.Extended
import com.uwetrottmann.trakt5.services.Recommendations
import config.AppConfig
import data.tmdb.ImageRepository as ImageSource
import search.Profile

class RecommendedCategoryLoader(
    private val client: AppConfig,
    profile: Profile,
    private val store: LoadEntityDetailList,
    private val imageSource: ImageSource
) {
    suspend fun load(entity: CategoryEntity, page: Int): Any? {
        val data = when(entity.type) {
            CategoryEntity.Type.Movie -> {
                val listResponse = client.retrofit().create(Recommendations::class.java).movies(
                    page, 20, Extended.FULL).execute()

                // A failed call is treated like a null body, and both lead to an empty list.
                val movies = if (listResponse.isSuccessful) listResponse.body() else null

                if (movies != null) {
                    val entityMovies = MovieEntity.fromTraktMovies(movies)
                    entityMovies.forEach {
                        // Items without a tmdbid skip the image lookup and keep their current
                        // images.
                        val tmdbId = it.ids.tmdbid ?: return@forEach
                        val response = imageSource.fetchImages(
                            tmdbId,
                            EntityType.MOVIE
                        )

                        // A null image response or an empty posters list sets poster to null,
                        // replacing any poster the conversion set; for example, an empty list
                        // makes getOrNull(0) return null.
                        it.general.poster = response?.posters?.getOrNull(
                            0)?.filePath

                        // The backdrop is chosen separately from the poster, so an item can end up
                        // with a poster and no backdrop.
                        it.general.backdrop = response?.backdrops?.getOrNull(
                            0)?.filePath
                    }
                    entityMovies
                } else {
                    arrayListOf()
                }
            }
            CategoryEntity.Type.Show -> {
                // The show branch repeats the movie steps with the shows endpoint and
                // EntityType.SHOW for images.
                val listResponse = client.retrofit().create(Recommendations::class.java).shows(
                    page, 20, Extended.FULL).execute()

                val shows = if (listResponse.isSuccessful) listResponse.body() else null

                if (shows != null) {
                    val entityShows = ShowEntity.fromTraktShows(shows)

                    entityShows.forEach {
                        // As with movies, a show with no tmdbid keeps its current images.
                        val tmdbId = it.ids.tmdbid ?: return@forEach
                        val response = imageSource.fetchImages(
                            tmdbId,
                            EntityType.SHOW
                        )

                        it.general.poster = response?.posters?.getOrNull(
                            0)?.filePath

                        it.general.backdrop = response?.backdrops?.getOrNull(
                            0)?.filePath
                    }
                    entityShows
                } else {
                    arrayListOf()
                }
            }
            CategoryEntity.Type.Episode -> TODO()
            else -> arrayListOf()
        }

        // Both branches and the fallback yield a list, so loadEntityDetails always receives a
        // list, which may be empty.
        return store.loadEntityDetails(data)
    }
}
