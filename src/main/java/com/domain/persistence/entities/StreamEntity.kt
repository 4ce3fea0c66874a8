package com.domain.persistence.entities

import java.io.Serializable
import java.util.Locale

/** A magnet link offered to the debrid services. */
data class Magnet(val magnet: String) : Serializable

/**
 * One stream candidate. A provider sends it with the page it found ([originalUrl]); a resolver
 * (or, for a CDN link, the pipeline itself) fills [resolvedUrl], the address the player opens.
 */
class StreamEntity(var originalUrl: String) : Serializable {
    var id: Long = 0L
    var resolvedUrl: String? = null
    var cdn: Boolean = false
    var premiumType: Int = PremiumType.Free.ordinal
    var fileSize: Long = 0L
    var headers: Map<String, String>? = null
    var fileName: String = ""
    var quality: Quality = Quality.UNDEFINED
    var resolverName: String = ""
    var providerName: String = ""
    var magnets: List<Magnet>? = null
    var rdSelectedFileID: String = ""

    /** The flag under its other name. */
    var isCDN: Boolean
        get() = cdn
        set(value) {
            cdn = value
        }

    /** Copies what the provider found (everything but the URLs) from [other]. */
    fun clone(other: StreamEntity): StreamEntity {
        id = other.id
        cdn = other.cdn
        premiumType = other.premiumType
        fileSize = other.fileSize
        headers = other.headers
        fileName = other.fileName
        quality = other.quality
        resolverName = other.resolverName
        providerName = other.providerName
        magnets = other.magnets
        rdSelectedFileID = other.rdSelectedFileID
        return this
    }

    /** The line a stream's row shows: its quality, provider/resolver, size when known and file name. */
    override fun toString(): String = listOfNotNull(
        quality.value,
        listOf(providerName, resolverName).filter { it.isNotEmpty() }.distinct().joinToString("/"),
        if (fileSize <= 0L) null else if (fileSize < 1L shl 30) "${fileSize shr 20} MB" else String.format(Locale.ROOT, "%.1f GB", fileSize / (1L shl 30).toDouble()),
        fileName.ifEmpty { null }
    ).joinToString(" · ")
}
