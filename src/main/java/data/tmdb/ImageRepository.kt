/*
 * Fetches the image set of a movie or show by id through the injected service, with fixed locale
 * and language codes. It returns the body only when the call succeeds and the body has at least
 * one backdrop and one poster; any other outcome, including an exception, gives null.
 */
package data.tmdb

import com.domain.network.api.tmdb.ExtendService
import com.domain.network.api.tmdb.model.ImageResult
import com.domain.persistence.entities.EntityType
import search.Profile

class ImageRepository(private val service: ExtendService, profile: Profile) {

    fun fetchImages(mediaId: Int, type: EntityType?): ImageResult? = try {
        // A null or other entity type makes the response null, and the success check below then
        // returns null.
        val response = when (type) {
            EntityType.MOVIE -> service.getImages(mediaId, "en_US", "en").execute()
            EntityType.SHOW -> service.getTvImages(mediaId, "en_US", "en").execute()
            else -> null
        }

        if (response?.isSuccessful == true) {
            val extendService = response.body()
            if (extendService != null && extendService.backdrops?.size!! > 0 && extendService.posters?.size!! > 0)
                extendService
            else
                null
        } else
            null
    } catch (e: Exception) {
        print(e.message)
        null
    }
}
