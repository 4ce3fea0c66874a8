/*
 * Picks the movie, show or episode DAO by entity type and returns that DAO's observed lookup for
 * the given ids.
 */
package com.domain.usecases.local

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.EntityBase
import kotlinx.coroutines.flow.Flow

class LocalEntityQuery( val mvDatabase : MVDatabase ) {

	fun queryEntities(params : Params) : Flow<EntityBase>{
		// Any other type, including null, throws NotImplementedError; season and episode in Params
		// are not read here.
		return when (params.type) {
			EntityType.MOVIE -> mvDatabase.movieDao().observeByIds(params.ids)
			EntityType.SHOW -> mvDatabase.showDao().observeByIds(params.ids)
			EntityType.EPISODE -> mvDatabase.episodeDao().observeByIds(params.ids)
			else -> throw NotImplementedError()
		}
	}

	data class Params(
		val ids : Ids,
		val type : EntityType?,
		val season : Int?,
		val episode : Int?
	)
}
