package com.dorroro.workers.sync.trakt

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.changeUserAction
import com.uwetrottmann.trakt5.enums.Extended
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Second worker of the Trakt sync ("trakt_sync_woker"): the signed-in user's watchlisted movies and
 * shows, stored with when they were listed.
 */
class SyncWatchList(
    context: Context, workerParameters: WorkerParameters,
    private val mvDatabase: MVDatabase,
    private val trakt: AppConfig
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val movies = trakt.sync().watchlistMovies(Extended.FULL).execute().body().orEmpty()
                .filter { it.movie != null }
                .map { item -> MovieEntity.fromTraktMovie(item.movie).apply { userAction.watchlist_at = item.listed_at } }
            val shows = trakt.sync().watchlistShows(Extended.FULL).execute().body().orEmpty()
                .filter { it.show != null }
                .map { item -> ShowEntity.fromTraktShow(item.show).apply { userAction.watchlist_at = item.listed_at } }
            // Each item goes on the row the library holds for it (by its ids), which takes the date it was listed.
            mvDatabase.withTransaction {
                (movies + shows).forEach { val listed = it.userAction!!.watchlist_at; mvDatabase.changeUserAction(it) { watchlist_at = listed } }
            }
            Result.success()
        } catch (ex: Exception) {
            Logger.error(ex)
            Result.failure()
        }
    }
}
