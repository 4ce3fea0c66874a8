/*
 * Uploads queued Trakt changes. doWork reads each TRAKT-source job, loads the show, movie or
 * episode it refers to, and passes job and entity to sendToTrakt. sendToTrakt runs one of six
 * Trakt actions chosen by the job's action id and deletes the job row only when that action
 * returns true. The job table therefore works as a persistent outbox, and jobs that fail, point at
 * a missing entity or carry an unhandled type stay queued for a later run.
 */
package com.dorroro.workers.sync.trakt

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.JobEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import com.domain.persistence.entities.EntityBase
import trakt.AddToTraktCollectionsAction
import trakt.AddToTraktWatchedListAction
import trakt.AddToTraktWatchlistAction
import trakt.RemoveFromTraktCollectionsAction
import trakt.RemoveFromTraktWatchedListAction
import trakt.RemoveFromTraktWatchlistAction

class UploadTraktJob(
    context: Context,
    workerParameters: WorkerParameters,
    private val mvDatabase: MVDatabase,
    private val addToTraktCollections: AddToTraktCollectionsAction,
    private val removeFromTraktCollections: RemoveFromTraktCollectionsAction,
    private val addToTraktWatchedList: AddToTraktWatchedListAction,
    private val removeFromTraktWatchedList: RemoveFromTraktWatchedListAction,
    private val addToTraktWatchlist: AddToTraktWatchlistAction,
    private val removeFromTraktWatchlist: RemoveFromTraktWatchlistAction
) : CoroutineWorker(context, workerParameters) {

    /**
     * The database reads and Trakt actions all run here on the IO dispatcher, off the main thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.log("begin worker")
        val jobs = mvDatabase.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT)
        jobs.forEach {
            // Dispatch is on the entity type name stored as a string; any other value matches no
            // branch, so that job is left untouched.
            when (it.entityType) {
                "ShowEntity" -> {
                    val show = mvDatabase.showDao().getById(it.entityId)
                    // When no row has this id, nothing is sent and the job stays in the table.
                    show?.let { entity ->
                        sendToTrakt(it, entity)
                    }
                }
                "MovieEntity" -> {
                    val movie = mvDatabase.movieDao().getById(it.entityId)
                    movie?.let { entity ->
                        sendToTrakt(it, entity)
                    }
                }
                "EpisodeEntity" -> {
                    val episode = mvDatabase.episodeDao().getById(it.entityId)
                    episode?.let { entity ->
                        sendToTrakt(it, entity)
                    }
                }
            }
        }
        Logger.log("end worker")
        // Success is reported even when single uploads failed, because those jobs simply remain
        // queued.
        Result.success()
    }

    fun sendToTrakt(jobEntity: JobEntity, entityBase: EntityBase): Boolean {
        Logger.log("sync send to trakt ${jobEntity.actionId.name} $entityBase")
        val resp = when (jobEntity.actionId) {
            // UNKNOWN yields false, so a job with this action is never deleted here.
            JobEntity.JobAction.UNKNOWN -> false
            JobEntity.JobAction.COLLECTION_ADD -> addToTraktCollections(entityBase)
            JobEntity.JobAction.COLLECTION_REMOVE -> removeFromTraktCollections(entityBase)
            JobEntity.JobAction.WATCHED_SET -> addToTraktWatchedList(entityBase)
            JobEntity.JobAction.WATCHED_REMOVE -> removeFromTraktWatchedList(entityBase)
            JobEntity.JobAction.WATCHLIST_ADD -> addToTraktWatchlist(entityBase)
            JobEntity.JobAction.WATCHLIST_REMOVE -> removeFromTraktWatchlist(entityBase)
        }
        Logger.log("delete job ${jobEntity.actionId.name} $entityBase")
        // Deleting only after a true result keeps failed uploads queued; a delete count of zero or
        // less is only logged.
        if (resp) {
            val deleted = mvDatabase.jobDao().delete(jobEntity)
            if (deleted <= 0) Logger.log("Can't delete job when job done")
        }
        return resp
    }
}
