/*
 * Worker that fetches the Trakt collection of movies and shows and gathers the entities in lists.
 * It then writes them to the local database in one Room transaction, setting collected_at on each
 * movie, show and episode. doWork clears the lists first, so a rerun of the same instance carries
 * nothing over. Any exception is logged and reported as a failure.
 */
package com.dorroro.workers.sync.trakt

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.changeUserAction
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import trakt.GetCollectionMovieOnTrakt
import trakt.GetCollectionShowSummaryOnTrakt

class SyncCollection(
    context: Context, workerParameters: WorkerParameters,
    private val mvDatabase: MVDatabase,
    trakt: AppConfig,
    private val getCollectionMovieOnTrakt: GetCollectionMovieOnTrakt,
    private val getCollectionShowSummaryOnTrakt: GetCollectionShowSummaryOnTrakt
) : CoroutineWorker(context, workerParameters) {

    /**
     * Buffers filled by the fetch phase and emptied into the transaction; they belong to the
     * instance, which is why doWork clears them before each run.
     */
    private val movies = arrayListOf<MovieEntity>()
    private val shows = arrayListOf<ShowEntity>()
    private val seasons = arrayListOf<SeasonEntity>()
    private val episodes = arrayListOf<EpisodeEntity>()
    override suspend fun doWork(): Result {
        movies.clear()
        shows.clear()
        seasons.clear()
        episodes.clear()
        // Both Trakt calls and all database writes run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                Logger.info("begin worker sync")
                movies.addAll(getCollectionMovieOnTrakt.invoke())

                // Each show summary adds one show, plus all of its seasons and episodes.
                getCollectionShowSummaryOnTrakt.invoke().forEach {
                    shows.add(it.show)
                    episodes.addAll(it.episodes)
                    seasons.addAll(it.seasons)
                }
                // All inserts share one transaction, so an exception rolls back every insert in
                // this run.
                // Each movie, show and episode goes on the row the library holds for it (by its
                // ids), which takes the date it was collected.
                mvDatabase.withTransaction {
                    movies.forEach {
                        mvDatabase.changeUserAction(it) { collected_at = it.userAction.collected_at }
                    }
                    shows.forEach {
                        mvDatabase.changeUserAction(it) { collected_at = it.userAction.collected_at }
                    }
                    seasons.forEach {
                        // Seasons are inserted as they are through the DAO, with no collected date
                        // applied.
                        mvDatabase.seasonDao().insert(it)
                    }
                    episodes.forEach {
                        mvDatabase.changeUserAction(it) { collected_at = it.userAction.collected_at }
                    }
                }
                Logger.info("end worker sync")
                Result.success()
            } catch (ex: Exception) {
                Logger.error(ex)
                Result.failure()
            }
        }
    }
}
