package com.dorroro.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadIndex

/**
 * The player's offline downloads (cf. ExoPlayer demo DemoUtil): the tracker knows every stored
 * download by its URI, so a downloaded item plays from its download request.
 */
object DownloadUtil {
    lateinit var downloadTracker: DownloadTracker

    fun initDownloadManager(context: Context) {
        if (!::downloadTracker.isInitialized) {
            downloadTracker = DownloadTracker(DefaultDownloadIndex(StandaloneDatabaseProvider(context.applicationContext)))
        }
    }

    class DownloadTracker(downloadIndex: DownloadIndex) {
        val downloads: MutableMap<Uri, Download> = HashMap()

        init {
            downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    downloads[cursor.download.request.uri] = cursor.download
                }
            }
        }
    }
}
