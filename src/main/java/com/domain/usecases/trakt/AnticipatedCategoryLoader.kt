/*
 * Fetches one page of Trakt's anticipated movies or shows and converts each item to a MovieEntity
 * or ShowEntity. It then passes the list to store.loadEntityDetails and returns that result. A
 * failed response or null body leaves the list empty, but loadEntityDetails is still called with
 * it.
 */
package com.domain.usecases.trakt

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import config.AppConfig
import search.Profile

class AnticipatedCategoryLoader(
    private val client: AppConfig,
    private val store: LoadEntityDetailList,
    profile: Profile,
) {
    suspend fun load(entity: CategoryEntity, page: Int): Any? {
        val data = arrayListOf<EntityBase>()
        // Each request asks for 20 items, so page 2 covers items 21 to 40.
        val pageSize = 20

        // The category type chooses the endpoint; types that reach the else branch leave data
        // empty.
        when (entity.type) {
            CategoryEntity.Type.Movie -> {
                val movieResponse = client.traktServices()
                    .anticipatedMovies(page, pageSize).execute()

                if (movieResponse.isSuccessful) {
                    movieResponse.body()?.let {
                        it.forEach { item ->
                            data.add(MovieEntity.fromTraktMovie(item.movie))
                        }
                    }
                }
            }
            CategoryEntity.Type.Show -> {
                val showResponse = client.traktServices()
                    .anticipatedShows(page, pageSize).execute()

                if (showResponse.isSuccessful) {
                    showResponse.body()?.let {
                        it.forEach { item ->
                            data.add(ShowEntity.fromTraktShow(item.show))
                        }
                    }
                }
            }
            CategoryEntity.Type.Episode -> TODO()

            else -> {}
        }

        // The result type is whatever loadEntityDetails returns, passed on as Any?.
        return store.loadEntityDetails(data)
    }
}
