package com.domain.network.api.realdebrid.model

import java.io.Serializable

/** Answer of unrestrict/check: whether Real-Debrid can unrestrict a link. */
data class UnRestrictCheckObject(
    val host: String? = null,
    val link: String? = null,
    val filename: String? = null,
    val filesize: Long = 0,
    val supported: Int = 0
) : Serializable

/** Answer of unrestrict/link: the direct download link. */
data class UnRestrictObject(
    val id: String? = null,
    val filename: String? = null,
    val mimeType: String? = null,
    val filesize: Long = 0,
    val link: String? = null,
    val host: String? = null,
    val download: String? = null,
    val streamable: Int = 0
)

/** One torrent of the account (torrents, torrents/info). */
data class RealDebridTorrentInfoObject(
    val id: String? = null,
    val filename: String? = null,
    val hash: String? = null,
    val bytes: Long = 0,
    val host: String? = null,
    val progress: Double = 0.0,
    val status: String? = null,
    val added: String? = null,
    val links: List<String>? = null
)

/** One download of the account (downloads). */
data class RealDebridDownloadedObjectItem(
    val id: String? = null,
    val filename: String? = null,
    val mimeType: String? = null,
    val filesize: Long = 0,
    val link: String? = null,
    val host: String? = null,
    val download: String = "",
    val generated: String? = null
)

/** Answer of torrents/addMagnet. */
data class AddMagnetResponse(val id: String? = null, val uri: String? = null)

/** Answer of oauth/v2/device/code. */
data class RealDebridGetDeviceCodeResult(
    val device_code: String? = null,
    val user_code: String? = null,
    val interval: Int = 5,
    val expires_in: Int = 0,
    val verification_url: String? = null,
    val direct_verification_url: String? = null
)

/** Answer of oauth/v2/device/credentials: the client id and secret bound to the user. */
data class RealDebridDeviceCredentials(val client_id: String? = null, val client_secret: String? = null)

/** Answer of oauth/v2/token. */
data class RealDebridGetTokenResult(
    val access_token: String? = null,
    val refresh_token: String? = null,
    val expires_in: Int = 0,
    val token_type: String? = null
)
