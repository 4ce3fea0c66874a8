/*
 * Loads one page of Trakt's most-watched movies or shows for a category, turns each entry into an
 * entity, and passes the list to LoadEntityDetailList so it is enriched from TMDB before it is
 * returned.
 */
package com.domain.usecases.trakt

import search.Profile
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import config.AppConfig
import com.domain.persistence.entities.EntityBase

class MostWatchedCategoryLoader(
        private val traktServices: AppConfig,
        private val entityDetailLoader: LoadEntityDetailList,
        profile: Profile) {

    suspend fun loadCategoryEntries(categoryEntity: CategoryEntity, page: Int): List<EntityBase> {
        return when (categoryEntity.type) {
            CategoryEntity.Type.Movie -> ArrayList<EntityBase>().apply {
                // Each page holds 20 entries. A failed response or a null body leaves the list
                // empty, and the detail loader then returns an empty list.
                val response = traktServices.traktServices().mostWatchedMovie(page, 20).execute()
                if (response.isSuccessful) {
                    response.body()?.forEach {
                        val entity = MovieEntity.fromTraktMovie(it.movie)
                        add(entity)
                    }
                }
            }
            CategoryEntity.Type.Show -> ArrayList<EntityBase>().apply {
                val response = traktServices.traktServices().mostWatchedShow(page, 20).execute()
                if (response.isSuccessful) {
                    response.body()?.forEach {
                        val entity = ShowEntity.fromTraktShow(it.show)
                        add(entity)
                    }
                }
            }
            CategoryEntity.Type.Episode -> TODO()
            CategoryEntity.Type.MIX -> TODO()
        }.let {
            // Enrichment runs in parallel per entry and keeps an entry unchanged when its detail
            // lookup finds nothing.
            entityDetailLoader.loadEntityDetails(it)
        }
    }
}
