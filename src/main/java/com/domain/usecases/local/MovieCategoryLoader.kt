/*
 * Loads one page of watched, watch-list or collection movies from the database. Any movie without
 * a poster is fetched through the Trakt use case, and the fetched entity is written back and
 * returned in its place. If the fetch returns null, the stored entity is kept.
 */
package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.usecases.trakt.LoadEntityDetailList

class MovieCategoryLoader(
		val mvDatabase : MVDatabase,
		val traktUseCase : LoadEntityDetailList
) {
	fun getMoviesByCategory(category : CategoryEntity.Generic, page : Int) : ArrayList<MovieEntity> {
		// Pages start at 1 with 20 items each, so page 3 gives offset 40 and page 0 would give
		// -20.
		val nextEntityPage = (page - 1) * 20
		// Any other category yields an empty list, so the result is empty.
		val category = when (category) {
			CategoryEntity.Generic.Watched ->  mvDatabase.movieDao().getWatched(nextEntityPage)
			CategoryEntity.Generic.WatchList -> mvDatabase.movieDao().getWatchList(nextEntityPage)
			CategoryEntity.Generic.Collections -> mvDatabase.movieDao().getCollections(nextEntityPage)
			else -> ArrayList<MovieEntity>()
		}
		
		val targetList = ArrayList<MovieEntity>()

		category.forEach { entity ->
			if (entity.general.poster.isNullOrEmpty()) {
				val movieEntity = traktUseCase.loadMovieDetails(entity)
				if (movieEntity != null) {
					// Carries the stored userAction over to the fetched entity before it is saved.
					movieEntity.userAction = entity.userAction
					mvDatabase.movieDao().update(movieEntity)
					targetList.add(movieEntity)
				} else {
					targetList.add(entity)
				}
			} else {
				targetList.add(entity)
			}
		}

		return targetList
	}
}
