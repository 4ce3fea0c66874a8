/*
 * Player settings: HLS config, subtitle text and a file value of untyped shape.
 */
package com.domain.usecases.stream.model.sstream

data class Playerjs (
    var hlsconfig: HlsConfig? = null,
    var subtitle: String? = null,
    var file: Any? = null
)
