/*
 * Loads one page of Trakt's most-collected movies or shows and maps each item to an entity. The
 * list then goes through store.loadEntityDetails, whose result is returned. An unsuccessful call
 * or null body yields an empty list, and that empty list is still handed to loadEntityDetails.
 */
package com.domain.usecases.trakt

import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import config.AppConfig
import search.Profile

class MostCollectedCategoryLoader(
    private val client: AppConfig,
    private val store: LoadEntityDetailList,
    profile: Profile,
) {
    suspend fun load(entity: CategoryEntity, page: Int): Any? {
        val data = arrayListOf<EntityBase>()
        // The page size is fixed at 20, so page 3 starts at the 41st item.
        val pageSize = 20

        // This when names every type and has no else; only Movie and Show add items to data.
        when (entity.type) {
            CategoryEntity.Type.Movie -> {
                val movieResponse = client.traktServices()
                    .mostCollectedMovie(page, pageSize).execute()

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
                    .mostCollectedShow(page, pageSize).execute()

                if (showResponse.isSuccessful) {
                    showResponse.body()?.let {
                        it.forEach { item ->
                            data.add(ShowEntity.fromTraktShow(item.show))
                        }
                    }
                }
            }
            CategoryEntity.Type.Episode -> TODO()
            CategoryEntity.Type.MIX -> TODO()
        }

        // Entities are built only from the Trakt item and carry no extra detail until
        // loadEntityDetails runs.
        return store.loadEntityDetails(data)
    }
}
