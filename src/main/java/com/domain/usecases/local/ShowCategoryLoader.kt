/*
 * Loads one page of watched, watch-list or collection shows from the database. Any show without a
 * poster is fetched through the Trakt use case, and the fetched entity is written back and
 * returned in its place. If the fetch returns null, the stored entity is kept.
 */
package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.trakt.LoadEntityDetailList

class ShowCategoryLoader(
		val mvDatabase : MVDatabase,
		val traktUseCase : LoadEntityDetailList
) {
	fun getShowsByCategory(category : CategoryEntity.Generic, page : Int) : ArrayList<ShowEntity> {
		// Pages start at 1 with 20 items each, so page 2 gives offset 20.
		val nextEntityPage = (page - 1) * 20
		val category = when (category) {
			// Unlike the movie queries, these calls pass the page size of 20 along with the
			// offset.
			CategoryEntity.Generic.Watched ->  mvDatabase.showDao().getWatched(20, nextEntityPage)
			CategoryEntity.Generic.WatchList -> mvDatabase.showDao().getWatchList(20, nextEntityPage)
			CategoryEntity.Generic.Collections -> mvDatabase.showDao().getCollections(20, nextEntityPage)
			else -> ArrayList<ShowEntity>()
		}

		val targetList = ArrayList<ShowEntity>()

		category.forEach { entity ->
			if (entity.general.poster.isNullOrEmpty()) {
				val showEntity = traktUseCase.loadShowDetails(entity)
				if (showEntity != null) {
					// Carries the stored userAction over to the fetched entity before it is saved.
					showEntity.userAction = entity.userAction
					mvDatabase.showDao().update(showEntity)
					targetList.add(showEntity)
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
