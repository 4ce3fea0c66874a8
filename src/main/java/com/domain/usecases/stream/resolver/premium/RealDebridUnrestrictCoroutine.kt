/*
 * Turns a stream's resolvedUrl into a Real-Debrid download link and emits the updated entity to
 * the collector. A plain link takes one unrestrict call. A magnet link goes through four steps in
 * order: add the magnet, select files, read torrent info, then unrestrict each torrent link. The
 * entity is changed in place and the same instance is emitted, possibly once per link. Unexpected
 * HTTP codes throw Exception, and links matching excludedExtensionsPattern are passed over without
 * an emit.
 */
package com.domain.usecases.stream.resolver.premium

import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.StreamEntity
import kotlinx.coroutines.flow.FlowCollector
import com.domain.usecases.stream.resolver.premium.RealDebridResolver as RealDebird

suspend fun RealDebird.unRestrict(streamEntity: StreamEntity, collector: FlowCollector<StreamEntity>) {
    // With no resolvedUrl there is nothing to unrestrict, so the function returns without emitting
    // or throwing.
    val originalLink = streamEntity.resolvedUrl ?: return

    if (!originalLink.startsWith("magnet:")) {
        val responseUnrestrictedLink = api.unrestrictLink(originalLink, null, null).execute()

        if (responseUnrestrictedLink.isSuccessful && responseUnrestrictedLink.body() != null) {
            responseUnrestrictedLink.body()!!.let {
                // resolvedUrl is overwritten before the extension check, so an excluded link is
                // still stored on the entity even though it is never emitted.
                streamEntity.resolvedUrl = it.download

                // Comparing with false also skips the emit when download is null, because the safe
                // call then yields null rather than false.
                if(streamEntity.resolvedUrl?.contains(Regex(excludedExtensionsPattern)) == false) {
                    collector.emit(streamEntity)
                }
            }
        } else {
            throw Exception("Error code: ${responseUnrestrictedLink.code()} Message: ${responseUnrestrictedLink.message()} ")
        }
    } else {
        val responseAddMagnet = api.addMagnet(originalLink, "").execute()

        // Each magnet step checks one exact status code: 201 for the added magnet, 204 for file
        // selection and 200 for torrent info and each unrestrict.
        if (responseAddMagnet.code() != 201) {
            throw Exception("responseAddmagnet Error : ${responseAddMagnet.code()}")
        }

        val addMagnetResponse = responseAddMagnet.body()
        val TorrentID = addMagnetResponse?.id

        if (TorrentID.isNullOrEmpty()) {
            throw Exception("Torrent ID not exist")
        }

        // The file choice comes from the entity's rdSelectedFileID, passed together with the
        // torrent id from the previous step.
        val responseBodyResponseSelectFile = api.selectFiles(TorrentID, streamEntity.rdSelectedFileID).execute()

        if (responseBodyResponseSelectFile.code() != 204) {
            throw Exception("responseBodyResponseSelectFile Error : ${responseBodyResponseSelectFile.code()}")
        }

        val realDebridTorrentInfoObjectResponse = api.torrentInfos(TorrentID).execute()

        if (realDebridTorrentInfoObjectResponse.code() != 200) {
            throw Exception("realDebridTorrentInfoObjectResponse  Error : ${realDebridTorrentInfoObjectResponse.code()}")
        }

        val selectedFiles = realDebridTorrentInfoObjectResponse.body()

        if (selectedFiles?.status == null) {
            throw Exception("Error code: ${realDebridTorrentInfoObjectResponse.code()} Message: ${realDebridTorrentInfoObjectResponse.message()} ")
        }

        // A status that does not start with "downloaded" ends the function with no emit and no
        // exception.
        if (selectedFiles.status!!.startsWith("downloaded")) {

            val links = selectedFiles.links!!

            // Links are handled in order; a non-200 response throws and stops the rest, but
            // entities already emitted for earlier links stay emitted.
            links.forEach { link ->

                val responseUnrestrictedLink = api.unrestrictLink(
                    link,
                    "",
                    ""
                ).execute()

                if (responseUnrestrictedLink.code() != 200) {
                    throw Exception("unRestrictObjectResponse Error : ${responseUnrestrictedLink.code()}")
                } else {

                    val response = responseUnrestrictedLink.body()

                    if (response != null) {
                        if (response.download?.contains(Regex(excludedExtensionsPattern)) == false) {
                            // The same entity is updated and emitted for every accepted link, so a
                            // collector that keeps references sees only the last link's values.
                            streamEntity.resolvedUrl = response.download
                            streamEntity.fileSize = response.filesize
                            streamEntity.fileName = response.filename ?: "Undefined"
                            streamEntity.premiumType = PremiumType.Real_Debrid.ordinal
                            collector.emit(streamEntity)
                        }
                    }
                }
            }
        }
    }
}
