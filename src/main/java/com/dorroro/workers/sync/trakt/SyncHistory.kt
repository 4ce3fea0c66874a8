/*
 * Pulls the signed-in user's watch history from Trakt and writes it into the local library. doWork
 * runs on Dispatchers.IO because each execute() is a blocking Retrofit call. It fetches the
 * watched movies first, then the watched shows, and turns each show's seasons into one
 * EpisodeEntity per watched episode. All three lists are applied in a single Room transaction that
 * sets only the watched date and play count on the library's rows. Any exception, from the network
 * or the database, is logged and ends the run as a failure.
 */
package com.dorroro.workers.sync.trakt

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.domain.usecases.changeUserAction
import com.uwetrottmann.trakt5.enums.Extended
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * First worker of the Trakt sync ("trakt_sync_woker": SyncHistory, SyncWatchList, SyncCollection):
 * the signed-in user's watched movies, shows and episodes, stored with when they were last watched.
 */
class SyncHistory(
    context: Context, workerParameters: WorkerParameters,
    private val mvDatabase: MVDatabase,
    private val trakt: AppConfig
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // An unsuccessful response has no body, so orEmpty makes it an empty list and the run
            // goes on with nothing to add; items without a movie are dropped before fromTraktMovie
            // sees them.
            val movies = trakt.sync().watchedMovies(Extended.FULL).execute().body().orEmpty()
                .filter { it.movie != null }.map { item ->
                    MovieEntity.fromTraktMovie(item.movie).apply {
                        userAction.watched_at = item.last_watched_at
                        userAction.plays = item.plays
                    }
                }
            val shows = arrayListOf<ShowEntity>()
            val episodes = arrayListOf<EpisodeEntity>()
            trakt.sync().watchedShows(Extended.FULL).execute().body().orEmpty().filter { it.show != null }.forEach { item ->
                val show = ShowEntity.fromTraktShow(item.show).apply {
                    userAction.watched_at = item.last_watched_at
                    userAction.plays = item.plays ?: 0
                }
                shows += show
                // Episodes are built after the show's entity so they can copy its tvdb and tmdb
                // ids and titles; missing numbers become 0, so a season 2 episode 5 with null
                // plays gives seasonId 2, season 2, number 5, plays 0.
                item.seasons.orEmpty().forEach { season ->
                    season.episodes.orEmpty().forEach { episode ->
                        episodes += EpisodeEntity(
                            ids = Ids(), general = GeneralInfo(), rating = Rating(),
                            userAction = UserAction(watched_at = episode.last_watched_at, plays = episode.plays ?: 0),
                            seasonId = season.number ?: 0, tvdbShowID = show.ids.tvdbid ?: 0,
                            tvShowTitle = show.general.title ?: "", tvShowOriginalTitle = show.general.originalTitle ?: "",
                            tvShowReleaseYear = item.show.year, tmdbShowID = show.ids.tmdbid,
                            number = episode.number ?: 0, season = season.number ?: 0
                        )
                    }
                }
            }
            // Each item goes on the row the library holds for it (by its ids), which takes the sync's date and plays.
            mvDatabase.withTransaction {
                (movies + shows + episodes).forEach { val synced = it.userAction!!; mvDatabase.changeUserAction(it) { watched_at = synced.watched_at; plays = synced.plays } }
            }
            Result.success()
        } catch (ex: Exception) {
            Logger.error(ex)
            // WorkManager does not retry a failed result, and any work queued to run after this
            // one is failed along with it.
            Result.failure()
        }
    }
}
