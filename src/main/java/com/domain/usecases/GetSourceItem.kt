package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityType
import com.domain.usecases.trakt.TraktEntityHolder
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Success

/**
 * Reads an item's rating from its source by id (the detail screens ask Trakt): a movie, a show,
 * or an episode of a show (season and episode given). Written from its callers
 * (BaseDetailViewModel.loadFromTrakt, the rating observers of the detail screens).
 */
class GetSourceItem(private val holder: TraktEntityHolder) :
    BaseInteractor<GetSourceItem.TraktRatingData?, GetSourceItem.Params>() {

    override suspend fun FlowCollector<Resource<TraktRatingData?>>.execute(params: Params) {
        val trakt = holder.client
        val call = when {
            params.type == EntityType.SHOW -> trakt.shows().ratings(params.id)
            params.type == EntityType.EPISODE && params.season != null && params.episode != null ->
                trakt.episodes().ratings(params.id, params.season, params.episode)
            else -> trakt.movies().ratings(params.id)
        }
        val body = call.execute().takeIf { it.isSuccessful }?.body()
        emit(Success(body?.let { TraktRatingData(it.rating, it.votes) }))
    }

    data class Params(
        val source: CategoryEntity.Source,
        val type: EntityType,
        val id: String,
        val season: Int?,
        val episode: Int?,
    ) : com.core.domain.base.Params

    /** A rating (0 to 10) and the number of votes behind it. */
    data class TraktRatingData(val rating: Double?, val votes: Int?)
}
