package com.domain.network.api.premiumize.model

data class DirectDL(val status: String = "", val content: List<Content> = emptyList()) {
    data class Content(
        val path: String? = null,
        val size: Long = 0L,
        val link: String? = null,
        val stream_link: String? = null,
        val transcode_status: String = "",
    )
}
