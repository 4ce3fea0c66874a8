/*
 * Turns one movie, show or episode into a Trakt SyncItems payload and sends it, and each subclass
 * picks the sync endpoint that receives it. The base invoke checks the access token, builds the
 * payload, asks the subclass for the call and executes it synchronously, and reduces every outcome
 * to a Boolean. The six subclasses pair add and delete for the collection, the watched history and
 * the watchlist.
 */
package trakt

import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.trakt5.entities.MovieIds
import com.uwetrottmann.trakt5.entities.ShowIds
import com.uwetrottmann.trakt5.entities.SyncItems
import com.uwetrottmann.trakt5.entities.SyncMovie
import com.uwetrottmann.trakt5.entities.SyncResponse
import com.uwetrottmann.trakt5.entities.SyncShow
import com.uwetrottmann.trakt5.services.Sync
import config.AppConfig
import retrofit2.Call

/**
 * Sends one change of the user's library to Trakt. True once Trakt has taken it; false while no
 * user is signed in, or when the request fails, so that the queued job stays for a later upload.
 */
abstract class TraktSyncAction(val database: MVDatabase, val appConfig: AppConfig) {

    /**
     * Subclasses only choose the Sync method: they get a ready payload and return the call
     * unexecuted, so invoke handles execution and errors.
     */
    abstract fun send(sync: Sync, items: SyncItems): Call<SyncResponse>

    operator fun invoke(entity: EntityBase): Boolean {
        // A missing or empty token returns false before any payload is built or request made.
        if (appConfig.accessToken().isNullOrEmpty()) return false
        val items = SyncItems()
        // Only the payload list that matches the entity's type is filled; any other EntityBase
        // returns false with no request.
        when (entity) {
            is MovieEntity -> items.movies(
                SyncMovie().id(MovieIds().also {
                    // All three ids are copied, so the payload carries whichever ones the entity
                    // has.
                    it.tmdb = entity.ids.tmdbid
                    it.imdb = entity.ids.imdbid
                    it.trakt = entity.ids.traktid
                }).watchedAt(entity.userAction.watched_at).collectedAt(entity.userAction.collected_at)
            )
            is ShowEntity -> items.shows(
                SyncShow().id(ShowIds().also {
                    it.tmdb = entity.ids.tmdbid
                    it.imdb = entity.ids.imdbid
                    it.trakt = entity.ids.traktid
                    // Shows also carry the TVDB id, which the movie branch does not set.
                    it.tvdb = entity.ids.tvdbid
                }).watchedAt(entity.userAction.watched_at).collectedAt(entity.userAction.collected_at)
            )
            is EpisodeEntity -> items.episodes(entity.toTraktSync())
            else -> return false
        }
        return try {
            // execute blocks the calling thread. A non-2xx response gives false through
            // isSuccessful.
            send(appConfig.sync(), items).execute().isSuccessful
        } catch (e: Exception) {
            // Any exception thrown while sending or reading the response becomes false, the same
            // result as a rejected request.
            false
        }
    }
}

class AddToTraktCollectionsAction(database: MVDatabase, appConfig: AppConfig) : TraktSyncAction(database, appConfig) {
    override fun send(sync: Sync, items: SyncItems) = sync.addItemsToCollection(items)
}

class RemoveFromTraktCollectionsAction(database: MVDatabase, appConfig: AppConfig) : TraktSyncAction(database, appConfig) {
    override fun send(sync: Sync, items: SyncItems) = sync.deleteItemsFromCollection(items)
}

class AddToTraktWatchedListAction(database: MVDatabase, appConfig: AppConfig) : TraktSyncAction(database, appConfig) {
    override fun send(sync: Sync, items: SyncItems) = sync.addItemsToWatchedHistory(items)
}

class RemoveFromTraktWatchedListAction(database: MVDatabase, appConfig: AppConfig) : TraktSyncAction(database, appConfig) {
    override fun send(sync: Sync, items: SyncItems) = sync.deleteItemsFromWatchedHistory(items)
}

class AddToTraktWatchlistAction(database: MVDatabase, appConfig: AppConfig) : TraktSyncAction(database, appConfig) {
    override fun send(sync: Sync, items: SyncItems) = sync.addItemsToWatchlist(items)
}

class RemoveFromTraktWatchlistAction(database: MVDatabase, appConfig: AppConfig) : TraktSyncAction(database, appConfig) {
    override fun send(sync: Sync, items: SyncItems) = sync.deleteItemsFromWatchlist(items)
}
