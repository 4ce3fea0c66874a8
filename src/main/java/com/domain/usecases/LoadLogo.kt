/*
 * Looks up the images for an entity id and type, keeps the logos whose file path names a common
 * image extension, and emits the one with the most votes. execute wraps whatever getLogos returns
 * in a single Success, so a missing image set or no matching logo yields Success(null).
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.network.api.tmdb.model.Logo
import com.domain.persistence.entities.EntityType
import kotlinx.coroutines.flow.FlowCollector
import data.tmdb.ImageRepository
import resource.Resource
import resource.Success
import java.util.Locale

class LoadLogo(
    private val imageRepository: ImageRepository
) :
    BaseInteractor<Logo?, LoadLogo.Params>() {


    override suspend fun FlowCollector<Resource<Logo?>>.execute(params: Params) {
        val logos = getLogos(params.id, params.entityType)

        emit(Success(logos))
    }

    private fun getLogos(entityId: Int, entityType: EntityType?): Logo? {
        var populatedLogo: Logo? = null
        imageRepository.fetchImages(entityId, entityType)?.let {
            populatedLogo = it.logos.filter {
                // The pattern is not anchored and the path is lowercased with Locale.ROOT, so both
                // "/A.PNG" and "/a.png.x" pass the filter.
                Regex(
                    "(?:\\" + ".png" + "|\\" + ".jpg" + "|\\" + ".jpeg" + "|\\" + ".bmp" + "|\\" + ".webp" + "|\\" + ".gif" + ")"
                ).containsMatchIn(it.filePath.lowercase(Locale.ROOT))

            }.maxByOrNull {
                it.voteCount
            }
        }


        return populatedLogo
    }

    data class Params(
        val id: Int,
        val entityType: EntityType?
    ) : com.core.domain.base.Params
}
