/*
 * Checks a remote update descriptor and returns it only when it names a newer version whose
 * download size can be found. fetchUpdate gets the descriptor URL from nativeLib, parses the JSON
 * into UpdateData, then probes the download URL and stores the total size on the returned object.
 * Both calls use execute, so they block the calling thread.
 */
package com.domain.usecases.app

import com.domain.nativelib.NativeLib
import com.domain.persistence.MVDatabase
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

class GetUpdate(
    mvDatabase: MVDatabase,
    val okHttpClient: OkHttpClient,
    val nativeLib: NativeLib,
    val gson: Gson,
) {

    suspend fun fetchUpdate(): UpdateData? {
        val url = nativeLib.getProviderUrl("CheckUpdate")

        val request = Request.Builder().url(url).build()

        val response = okHttpClient.newBuilder().build().newCall(request).execute()

        if (!response.isSuccessful) {
            response.close()
            return null
        }

        val data = response.body?.string()
        val updateData = data?.let { gson.fromJson(it, UpdateData::class.java) } ?: return null

        var versionCode = updateData.versionCode ?: 0

        // A missing versionCode counts as 0, so such a descriptor always returns null.
        if (11701 >= versionCode) {
            return null
        }

        val updateUrl = updateData.url

        // Asks for the first two bytes only, so the full size comes from Content-Range.
        var size: Long? = null
        val sizeResponse =
            okHttpClient.newBuilder().build().newCall(
                Request.Builder().header("Range", "bytes=0-1").url(updateUrl).build()
            ).execute()

        if (sizeResponse.isSuccessful) {
            val contentRange = sizeResponse.header("Content-Range").toString()

            val sizeRange = if (contentRange.isEmpty()) {
                listOf()
            } else {
                contentRange.split("/")
            }

            // For example, "bytes 0-1/52428800" splits into two parts and size becomes 52428800. A
            // missing header becomes the text "null", which has no slash, so Content-Length is
            // used instead.
            if (sizeRange.size > 1) {
                size = java.lang.Long.parseLong(sizeRange[1])
            } else {
                size = sizeResponse
                    .header("content-length")
                    ?.toLongOrNull()

            }
        }

        sizeResponse.close()

        size ?: return null

        // Sizes of 2 or less are rejected; a Content-Length that covers only the two requested
        // bytes would be 2.
        if (size <= 2) {
            return null
        }

        updateData.size = size
        return updateData
    }
}
