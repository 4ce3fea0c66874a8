/*
 * Base for scrapers that find streams for a movie or an episode and send each StreamEntity they
 * find into a channel. Subclasses supply a name and the two resolve functions. Callers go through
 * invoke or loadStream, which pick the function by the entity's runtime type and log any error
 * instead of rethrowing it. Pages are fetched through httpHelper, and setting interceptor replaces
 * httpHelper.
 */
package com.domain.usecases.stream

import com.core.network.HttpClient
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.channels.SendChannel
import okhttp3.Interceptor
import org.json.JSONException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

abstract class BaseScaper {

    abstract val name: String

    /**
     * The fetcher of the pages. It starts on the shared client; setting [interceptor] puts that
     * interceptor in front of it.
     */
    var httpHelper: HttpClient = HttpClient()

    var interceptor: Interceptor? = null
        set(value) {
            field = value
            // Each non-null value builds a new client from the current one, so interceptors stack
            // in the order they are set. Setting null keeps the current client and all its
            // interceptors.
            if (value != null) httpHelper = HttpClient(httpHelper.client.newBuilder().addInterceptor(value).build())
        }


    /**
     * Declares the checked exceptions for Java callers, although invoke catches every Throwable
     * anyway.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    abstract suspend fun resolveMovie(
        entity: MovieEntity,
        sendChannel: SendChannel<StreamEntity>,
    )

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    abstract suspend fun resolveEpisode(
        entity: EpisodeEntity,
        sendChannel: SendChannel<StreamEntity>,
    )

    // Errors while scraping are only logged
    suspend operator fun invoke(
        entity: EntityBase,
        sendChannel: SendChannel<StreamEntity>,
    ) {
        try {
            // An entity that is neither a MovieEntity nor an EpisodeEntity sends nothing and
            // returns quietly.
            when (entity) {
                is MovieEntity -> resolveMovie(entity, sendChannel)
                is EpisodeEntity -> resolveEpisode(entity, sendChannel)
                else -> return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** The name StartScrapersCoroutine calls it by. */
    suspend fun loadStream(entity: EntityBase, sendChannel: SendChannel<StreamEntity>) = invoke(entity, sendChannel)
}
