/*
 * Downloads a file in a WorkManager coroutine worker, saves it to the shared Downloads area and
 * reports percent progress. doWork reads the URL, name and type from input data and posts an
 * ongoing notification. It then fetches the URL with an OkHttp client whose ProgressInterceptor
 * wraps the response body in ProgressResponseBody. Reads of that body pass through ProgressSource,
 * which feeds percent values to a listener that doWork forwards through setProgressAsync.
 * saveStream stores the bytes, and the resulting URI becomes the worker's output.
 */
package com.dorroro.workers.downloader

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.norbelor.starone.R
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import java.io.File
import java.io.InputStream

class ApkDownloader(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Forwards length and type to the wrapped body and hands out a byte-counting source;
     * ProgressSource reads delegate and listener, so both stay public.
     */
    class ProgressResponseBody(
        val delegate: ResponseBody,
        val listener: (progress: Int) -> Unit
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long = delegate.contentLength()

        override fun contentType(): MediaType? = delegate.contentType()

        /**
         * The counting source is built once and the same instance is returned later, so the
         * delegate's source is wrapped only a single time.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = ProgressSource(delegate.source(), this).buffer()
            }
            return bufferedSource!!
        }

    }

    /**
     * Passes the request on unchanged and rebuilds the response with its body wrapped for
     * progress; a response without a body keeps a null body.
     */
    class ProgressInterceptor(private val listener: (progress: Int) -> Unit) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            return originalResponse.newBuilder()
                .body(originalResponse.body?.let { ProgressResponseBody(it, listener) })
                .build()
        }
    }


    override suspend fun doWork(): Result {
        try {
            // Missing keys become empty strings, which the check below turns into Result.failure()
            // before any notification or network work.
            val urlStr = inputData.getString("key_file_url") ?: ""
            val filename = inputData.getString("key_file_name") ?: ""
            val filetype = inputData.getString("key_file_type") ?: ""
            Log.d("TAG", "doWork: $urlStr | $filename | $filetype")

            if (filename.isEmpty() || filetype.isEmpty() || urlStr.isEmpty()) {
                return Result.failure()
            }
            // Initialise vars
            val notificationId = 1
            // The channel is created and the notification built with this same id, and
            // notification id 1 is what both cancel calls remove.
            val channelId = "download_file_worker_channel_123456"
            var storeUri: Uri? = null

            // Create a high importance notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel =
                    NotificationChannel(channelId, "download_file_worker_demo_channel", importance).apply {
                        description = "download_file_worker_demo_description"
                    }
                val notificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(mChannel)
            }

            // Show the initial "downloading your file" notification
            val builder = NotificationCompat.Builder(applicationContext, channelId).apply {
                setSmallIcon(R.drawable.ic_launcher_foreground)
                setContentTitle("Downloading your file...")
                setOngoing(true)
                // Indeterminate bar, since percent values go only to WorkManager progress data,
                // not to this notification.
                setProgress(0, 0, true)
            }
            NotificationManagerCompat.from(applicationContext).notify(notificationId, builder.build())

            // Create okhttp client
            val listener: (progress: Int) -> Unit = { p -> setProgressAsync(workDataOf("progress" to p)) }
            // Each percent from ProgressSource is set under the "progress" key; for example, 50000
            // of 200000 bytes read gives 25.
            val client = OkHttpClient.Builder().addInterceptor(ProgressInterceptor(listener)).build()
            val request = Request.Builder().url(urlStr).build()
            // If execute throws, the notification is cancelled before rethrowing, so the exception
            // leaves doWork without an ongoing notification left behind.
            val response = try {
                client.newCall(request).execute()
            } catch (e: Exception) {
                NotificationManagerCompat.from(applicationContext).cancel(null, notificationId)
                throw e
            }
            // A non-successful response is closed and yields no data, which leaves storeUri null
            // and ends in Result.failure().
            val apkData = if (response.isSuccessful) response.body else { response.close(); null }

            // Download the file
            apkData?.let {
                // use closes the stream after saving; a save exception is logged and becomes a
                // null URI rather than escaping doWork.
                it.source().inputStream().use { input ->
                    storeUri = try {
                        saveStream(input, filename, Build.VERSION.SDK_INT)
                    } catch (e: Exception) {
                        Log.e("TAG", "doWork: could not save $filename", e)
                        null
                    }
                }
            }

            // Remove notification when download is finished
            NotificationManagerCompat.from(applicationContext).cancel(null, notificationId)

            // Return result (Success or failure)
            return if (storeUri != null) {
                Result.success(workDataOf("key_file_uri" to storeUri.toString()))
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            throw e
        }

    }

    /**
     * On Q and later, returns the URI of an existing Downloads entry whose display name is name
     * plus ".apk"; if none is found, it inserts an entry with the package-archive MIME type and
     * copies the stream into it in 8 KiB chunks. Before Q, it writes to a file named name in the
     * public Downloads directory and returns a file URI.
     */
    private fun saveStream(input: InputStream, name: String, SDKinit: Int?): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = applicationContext.contentResolver
            val values = ContentValues()
            values.put(MediaStore.Downloads.DISPLAY_NAME, name)
            values.put(
                MediaStore.Downloads.MIME_TYPE,
                "application/vnd.android.package-archive"
            )
            val cursor = resolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Downloads.DISPLAY_NAME + "=?",
                arrayOf("$name.apk"),
                null
            )
            var uri: Uri? = null
            if (cursor != null) {
                uri = cursor.use {
                    if (it.moveToFirst()) {
                        val idIdx = cursor.getColumnIndex(MediaStore.Downloads._ID)
                        val id: Long = it.getLong(idIdx)
                        ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                    } else null // item not found, create a new one
                }
            }
            if (uri != null) return uri
            // insert may return null, and then nothing is written and doWork reports failure.
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            uri?.let { u ->
                resolver.openOutputStream(u).use { output ->
                    input.copyTo(out = output!!, 8 * 1024)
                }
            }
            return uri
        } else {
            val directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // outputStream overwrites any existing file of the same name.
            val file = File(directory, name)
            file.outputStream().use { output ->
                input.copyTo(out = output, 8 * 1024)
            }
            return Uri.fromFile(file)
        }
    }
}
