package com.domain.persistence.entities

import java.io.Serializable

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

    override fun toString(): String =
        "StreamEntity($providerName/$resolverName $quality $originalUrl -> $resolvedUrl)"
}
