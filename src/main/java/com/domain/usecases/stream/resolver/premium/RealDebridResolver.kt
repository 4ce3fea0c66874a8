/*
 * Resolves streams through the Real-Debrid API, but only when a stored access token is present.
 * Streams without magnets are sent to the API as hoster links, and a supported link is re-sent as
 * a new stream. For streams with magnets, each info hash is checked for cached files, and the
 * largest cached file per hash becomes a new stream. Any result whose file name matches
 * excludedExtensionsPattern is dropped. API calls use execute(), so they block the calling thread.
 */
package com.domain.usecases.stream.resolver.premium

import android.content.SharedPreferences
import com.domain.nativelib.NativeLib
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.InstantAvailabilityObject
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient

class RealDebridResolver(
    okHttpClient: OkHttpClient,
    val api: RealDebridApi,
    private val preferences: SharedPreferences,
    val nativeLib: NativeLib
) : BaseResolve() {

    override val name: String = "RealDebird"
    override val url: String
        get() = nativeLib.getProviderUrl(name)
    /**
     * contains matches anywhere in the name, not only at its end, so "movie.part1.mkv" is dropped
     * because of ".part".
     */
    val excludedExtensionsPattern = "(?:\\.zip|\\.rar|\\.iso|\\.part|\\.7z|\\.flv|\\.pdf|\\.mp3|\\.sub|\\.pdf|\\.text)"

    /** The picked stream unrestricted (RealDebridUnrestrictCoroutine's unRestrict), as the stream list plays it. */
    fun unrestrict(streamEntity: StreamEntity): Flow<StreamEntity> = flow { unRestrict(streamEntity, this) }

    override suspend fun resolve(streamEntity: StreamEntity, streamFlow: SendChannel<StreamEntity>) {
        // With no token, resolve returns quietly and sends nothing.
        if (!preferences.getString("realdebird.access_token", null).isNullOrEmpty()) {
            check(streamEntity, streamFlow)
        }
    }

    private suspend fun check(streamEntity: StreamEntity, streamFlow: SendChannel<StreamEntity>) {
        // Null magnets count as size 0 and take the hoster-link path.
        if ((streamEntity.magnets?.size ?: 0) <= 0) {
            val unrestrict = api.unrestrictCheck(streamEntity.originalUrl, null).execute()
            if (unrestrict.isSuccessful) {
                unrestrict.body()?.run {
                    // The API must report a non-empty link and a positive supported value.
                    if (!link.isNullOrEmpty() && supported > 0) {
                        val linkuri = link ?: streamEntity.originalUrl
                        StreamEntity(linkuri).apply {
                            // clone runs before the field assignments, so the values set after it
                            // win over anything it copies.
                            clone(streamEntity)
                            fileSize = filesize
                            fileName = filename ?: "Undefined"
                            if (fileName.contains(Regex(excludedExtensionsPattern)))
                                // apply and run are inline, so this return leaves check entirely.
                                return
                            premiumType = PremiumType.Real_Debrid.ordinal
                            resolvedUrl = link
                            streamFlow.send(this)
                        }
                    }
                }
            }
            return
        }
        // The hash is the btih value up to the first '&' or '.'. For example
        // "magnet:?xt=urn:btih:ABC123&dn=x" gives "ABC123". Magnets that don't match are skipped.
        val hashes = streamEntity.magnets?.mapNotNull { magnet ->
            Regex("magnet:\\?xt=urn:btih:([^&.]+)")
                .find(magnet.magnet)?.groupValues?.get(1)
        } ?: emptyList()

        // All hashes go in one request joined by "/", for example "h1/h2".
        val availability = api.instantAvailability(hashes.joinToString("/")).execute()
        if (!availability.isSuccessful) return
        availability.body()?.let {
            // A null hashInstances ends check with nothing sent.
            val hashInstances = InstantAvailabilityObject.deserialize(it.string()).hashInstances ?: return

            // For every hash pick the biggest cached file
            hashInstances.forEach { (hash, data) ->
                var biggestSize: Long = 0
                var biggestFileName: String = ""
                var selectedObj: InstantAvailabilityObject.InstanceObj.RdBean? = null
                data.rd?.forEach {
                    it.forEach { (fileId, rdBean) ->
                        if (rdBean.filesize > biggestSize) {
                            biggestSize = rdBean.filesize
                            biggestFileName = fileId
                            selectedObj = rdBean
                        }
                    }
                }
                selectedObj?.let { selected ->
                    StreamEntity(streamEntity.originalUrl).apply {
                        clone(streamEntity)
                        fileSize = selected.filesize
                        fileName = selected.filename ?: "Undefined"
                        resolverName = this@RealDebridResolver.name
                        if (fileName.contains(Regex(excludedExtensionsPattern)))
                            // The nearest enclosing forEach is the one over hashInstances, so only
                            // this hash is skipped.
                            return@forEach
                        // The stream points at a bare magnet built from the hash, and
                        // rdSelectedFileID keeps the key of the chosen file.
                        resolvedUrl = "magnet:?xt=urn:btih:$hash"
                        premiumType = PremiumType.Real_Debrid.ordinal
                        rdSelectedFileID = biggestFileName
                        streamFlow.send(this)
                    }
                }
            }
        }
    }
}
