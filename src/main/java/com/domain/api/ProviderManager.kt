/*
 * Sends a stream request for a movie or episode to an external content provider. requestLoad packs
 * the entity's details into a Bundle on the IO dispatcher. requestLoadStream then marks the
 * provider selected in the database, points the caller's ContentObserver at the provider's URI,
 * and calls it through an unstable client.
 */
package com.domain.api

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.domain.api.provider.ProviderCall
import com.domain.api.provider.ProviderClient
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ProviderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import com.domain.persistence.entities.EntityBase

class ProviderManager(context: Context, val database: MVDatabase) : LiveData<ProviderEntity>(),
    Observer<ProviderEntity?> {

    override fun onChanged(value: ProviderEntity?) {
        TODO("Not yet implemented")
    }

    fun requestLoad(
        context: Context, lifecycleScope: CoroutineScope, contentObserver: ContentObserver, providerEntity: ProviderEntity,
        entity: EntityBase
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            // Only MovieEntity and EpisodeEntity fill the bundle; any other entity still reaches
            // requestLoadStream with an empty Bundle.
            if (entity is MovieEntity) {
                // Each id is put only when non-null, so the bundle may hold any subset of the
                // three ids, or none.
                entity.ids?.tmdbid?.let { bundle.putInt("com.dorroro.extension.appkey_tmdb_id", it) }
                entity.ids?.imdbid?.let { bundle.putString("com.dorroro.extension.appkey_imdb_id", it) }
                entity.ids?.traktid?.let { bundle.putInt("com.dorroro.extension.appkey_trakt_id", it) }
                bundle.putString("com.dorroro.extension.appkey_title", entity.getTitle())
                bundle.putString("com.dorroro.extension.appkey_type", EntityType.MOVIE.name)
                bundle.putString("com.dorroro.extension.appkey_release_year", entity.general.release)
            } else if (entity is EpisodeEntity) {
                entity.ids?.tmdbid?.let { bundle.putInt("com.dorroro.extension.appkey_tmdb_id", it) }
                entity.ids?.imdbid?.let { bundle.putString("com.dorroro.extension.appkey_imdb_id", it) }
                entity.ids?.traktid?.let { bundle.putInt("com.dorroro.extension.appkey_trakt_id", it) }
                bundle.putString("com.dorroro.extension.appkey_title", entity.getTitle())
                bundle.putInt("com.dorroro.extension.appkey_episode", entity.number)
                bundle.putInt("com.dorroro.extension.appkey_season", entity.season)
                bundle.putString("com.dorroro.extension.appkey_type", EntityType.EPISODE.name)
                bundle.putString("com.dorroro.extension.appkey_release_year", entity.general.release)
            }
            requestLoadStream(contentObserver, context, providerEntity, bundle)
        }
    }

    private suspend fun requestLoadStream(observer: ContentObserver, context: Context, provider: ProviderEntity, bundle: Bundle?) {
        try {
            // Selection is saved before the call, so it stays recorded even if the provider later
            // throws.
            provider.selected = true
            database.providerDao().update(provider)

            // Rebuild the provider authority under this app's package prefix
            val authority = provider.authority.replace("${context.packageName}.", "")
            // Example: with package a.b, authority a.b.x becomes x and then a.b.x again, and a
            // bare x also becomes a.b.x.
            val authorityUri = "${context.packageName}.$authority"
            val uri = Uri.Builder().scheme("content").authority(authorityUri).build()
            // Unregistering first keeps repeated requests from registering the same observer
            // twice. Passing true also reports changes under any path of the authority.
            context.contentResolver.unregisterContentObserver(observer)
            context.contentResolver.registerContentObserver(uri, true, observer)

            // With an unstable client, a crash in the provider's process does not kill this app. A
            // null client skips the call.
            context.contentResolver.acquireUnstableContentProviderClient(uri)?.let {
                ProviderClient(it).let {
                    val result = withContext(Dispatchers.Default) { ProviderCall(it, "com.dorroro.extension.appget_stream", args = bundle).invoke() }
                }
            }
        } catch (e: RemoteException) {
            // Only RemoteException is caught; other exceptions leave the launched coroutine.
            Logger.error("Provider ${provider.authority} crashed while requesting load")
        }
    }
}
