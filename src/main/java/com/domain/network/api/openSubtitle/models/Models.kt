package com.domain.network.api.openSubtitle.models

import com.google.gson.annotations.SerializedName

data class LoginRequest(val username: String, val password: String)

/** Answer of login. */
data class LoginResponse(val user: User, val token: String?, val status: Int = 0)

/** The OpenSubtitles account. */
data class User(
    val user_id: Int = 0,
    val level: String? = null,
    val allowed_downloads: Int = 0,
    val remaining_downloads: Int = 0,
    val vip: Boolean = false
)

/** Answer of infos/user. */
data class UserInfoResponse(val data: User)

/** A subtitle language. */
data class Language(val language_code: String?, val language_name: String?)

/** Answer of infos/languages. */
data class LanguagesResponse(val data: List<Language>)

/** One subtitle found by subtitles. */
data class Data(val id: String, val type: String?, val attributes: Attributes) {
    data class Attributes(
        val language: String?,
        val release: String? = null,
        val download_count: Int = 0,
        val files: List<File> = emptyList()
    )

    data class File(val file_id: Int, val file_name: String?)
}

/** Answer of subtitles. */
data class SubtitlesResponse(val data: List<Data>, val total_count: Int = 0, val page: Int = 1)

data class DownloadRequest(@SerializedName("file_id") val fileId: Int, val format: String? = null)

/** Answer of download: the file's link; languageCode is filled in by the app. */
data class DownloadResponse(
    val link: String?,
    val file_name: String?,
    val requests: Int = 0,
    val remaining: Int = 0,
    val message: String? = null,
    var languageCode: String? = null
)

/** The body of a refused download. */
data class DownloadErrorBody(val message: String?)
