/*
 * Coroutine worker built with the app database and a categories-loading use case; its doWork moves
 * onto the IO dispatcher so that blocking database or network work stays off the caller's thread.
 */
package com.dorroro.workers.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.domain.usecases.LoadCategories2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategories(
    context: Context,
    workerParameters: WorkerParameters,
    mvDatabase: MVDatabase,
    loadCategories: LoadCategories2
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            TODO("net implement yet")
        }
    }
}
