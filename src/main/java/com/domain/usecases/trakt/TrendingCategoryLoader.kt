/*
 * Loads one page of Trakt trending movies or shows for a category, requesting full extended
 * records, maps each entry to an entity and enriches the list through LoadEntityDetailList. Movies
 * use a Movies service created from the shared Retrofit instance, while shows use the shows()
 * accessor. Unsuccessful responses or null bodies give an empty list rather than an error.
 */
package com.domain.usecases.trakt

import search.Profile
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.trakt5.enums.Extended
import com.uwetrottmann.trakt5.services.Movies
import config.AppConfig
import data.tmdb.ImageRepository
import com.domain.persistence.entities.EntityBase

class TrendingCategoryLoader(
        private val traktServices: AppConfig,
        profile: Profile,
        private val entityDetailLoader: LoadEntityDetailList,
        imageRepository: ImageRepository) {

    suspend fun loadCategoryEntries(categoryEntity: CategoryEntity, page: Int): List<EntityBase> {
        // The same page size of 20 is used for both movies and shows.
        val count = 20

        return when (categoryEntity.type) {
            CategoryEntity.Type.Movie -> ArrayList<EntityBase>().apply {
                // Extended.FULL asks Trakt for complete records instead of the minimal default
                // fields.
                val response = traktServices.retrofit().create(Movies::class.java).trending(page, count, Extended.FULL).execute()
                if (response.isSuccessful) {
                    response.body()?.forEach {
                        val entity = MovieEntity.fromTraktMovie(it.movie)
                        add(entity)
                    }
                }
            }
            CategoryEntity.Type.Show -> ArrayList<EntityBase>().apply {
                val response = traktServices.shows().trending(page, count, Extended.FULL).execute()
                if (response.isSuccessful) {
                    response.body()?.forEach {
                        val entity = ShowEntity.fromTraktShow(it.show)
                        add(entity)
                    }
                }
            }
            CategoryEntity.Type.Episode -> {
                // TODO find a way to get a list of trending episodes
                throw NotImplementedError()
            }
            else -> ArrayList<EntityBase>()
        }.let {
            // Every entry goes through the TMDB/TVDB detail lookup. An entry whose lookup gives
            // nothing stays as Trakt mapped it.
            entityDetailLoader.loadEntityDetails(it)
        }
    }
}
