/*
 * Fetches a page of Trakt's popular movies or shows with full detail and converts the whole
 * response with fromTraktMovies or fromTraktShows. The when expression yields the list directly.
 * Failures and null bodies become an empty list, and the list is then passed to
 * store.loadEntityDetails.
 */
package com.domain.usecases.trakt

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.trakt5.enums.Extended
import com.uwetrottmann.trakt5.services.Movies
import config.AppConfig
import data.tmdb.ImageRepository as ImageSource
import search.Profile

class PopularCategoryLoader(
    private val client: AppConfig,
    profile: Profile,
    private val store: LoadEntityDetailList,
    imageSource: ImageSource
) {
    suspend fun load(entity: CategoryEntity, page: Int): Any? {
        // data is the value of the when, so each branch must yield a list; every non-success path
        // yields an empty arrayListOf().
        val data = when(entity.type) {
            CategoryEntity.Type.Movie -> {
                val movies =
                    client.retrofit().create(Movies::class.java)
                        .popular(
                            page,
                            20,
                            Extended.FULL
                        ).execute()

                if (movies.isSuccessful) {
                    movies.body()?.let {
                        // The elvis operator covers a successful response whose body is null.
                        MovieEntity.fromTraktMovies(it)
                    } ?: arrayListOf()
                } else {
                    arrayListOf()
                }
            }
            CategoryEntity.Type.Show -> {
                // Shows use client.shows() directly, while movies build a Movies service from
                // client.retrofit().
                val shows =
                    client.shows()
                        .popular(
                            page,
                            20,
                            Extended.FULL
                        ).execute()

                if (shows.isSuccessful) {
                    shows.body()?.let {
                        ShowEntity.fromTraktShows(it)
                    } ?: arrayListOf()
                } else {
                    arrayListOf()
                }
            }
            CategoryEntity.Type.Episode -> TODO()
            else -> arrayListOf()
        }

        // The result of loadEntityDetails is returned unchanged as Any?.
        return store.loadEntityDetails(data)
    }
}
