/*
 * Runs the page scrape it inherits from PageStreamProvider, then the Meadow provider, then the
 * Nebula provider, all sending into the same channel. Each step is a suspend call that returns
 * before the next begins, so results arrive grouped by source in that order.
 */
package com.domain.usecases.stream.provider.universal

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.provider.PageStreamProvider
import kotlinx.coroutines.channels.SendChannel
import okhttp3.OkHttpClient

/**
 * Stream provider "CompositeStream" (CompositeStreamProvider where the app is wired): its own page,
 * then the two providers it wraps.
 */
class UniversalProviderTwentySeven(
    preferences: SharedPreferences,
    okHttpClient: OkHttpClient,
    private val meadow: MeadowProvider,
    private val nebula: NebulaProvider,
    nativeLib: NativeLib,
) : PageStreamProvider(okHttpClient, nativeLib) {
    override val name: String = "CompositeStream"

    /**
     * The wrapped providers are called through their invoke operator. An exception from the super
     * call propagates and skips both wrapped providers.
     */
    override suspend fun resolveMovie(entity: MovieEntity, sendChannel: SendChannel<StreamEntity>) {
        super.resolveMovie(entity, sendChannel)
        meadow(entity, sendChannel)
        nebula(entity, sendChannel)
    }

    /**
     * Episodes follow the same order as movies: own page first, then Meadow, then Nebula.
     */
    override suspend fun resolveEpisode(entity: EpisodeEntity, sendChannel: SendChannel<StreamEntity>) {
        super.resolveEpisode(entity, sendChannel)
        meadow(entity, sendChannel)
        nebula(entity, sendChannel)
    }
}
