package com.dorroro.workers.downloader

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

class ProgressSource(
    delegate: BufferedSource,
    private val responseBody: ApkDownloader.ProgressResponseBody
) :
    ForwardingSource(delegate) {

    private var bytesRead = 0L

    // Reports the download progress in percent after each chunk read, when the length is known
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytes = super.read(sink, 8 * 1024)
        bytesRead += if (bytes == -1L) 0 else bytes
        val contentLength = responseBody.delegate.contentLength()
        if (contentLength > 0) {
            responseBody.listener((100 * bytesRead / contentLength).toInt())
        }
        return bytes
    }

}
