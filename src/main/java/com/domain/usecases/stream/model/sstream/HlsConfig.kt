package com.domain.usecases.stream.model.sstream

/** The hls.js settings a Playerjs page may carry (Gson model; only read through Playerjs). */
data class HlsConfig(
    var maxBufferLength: Int? = null,
    var maxMaxBufferLength: Int? = null,
)
