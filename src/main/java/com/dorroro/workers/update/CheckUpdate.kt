/*
 * Fetches available update info through GetUpdate and returns it as the worker's output Data, or
 * fails when nothing comes back.
 */
package com.dorroro.workers.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.domain.usecases.app.GetUpdate

class CheckUpdate(
    context: Context,
    workerParameters: WorkerParameters,
    mvDatabase: MVDatabase,
    private val checkUpdate: GetUpdate
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // A null result ends the work as failure with no output data.
        val resp = checkUpdate.fetchUpdate() ?: return Result.failure()

        // build() validates the size of the data before handing it back
        val data = Data.Builder().putAll(HashMap<String, Any?>().apply {
            put("apk_name", resp.name)
            // A missing size or version is stored as 0, so those two keys always carry a number.
            put("apk_size", resp.size ?: 0L)
            put("apk_url", resp.url)
            put("apk_description", resp.description)
            put("apk_version", resp.versionCode ?: 0)
        }).build()
        return Result.success(data)
    }
}
