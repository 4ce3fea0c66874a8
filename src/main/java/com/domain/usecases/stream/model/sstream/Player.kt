/*
 * One playable stream link with its server status, player type and name.
 */
package com.domain.usecases.stream.model.sstream

data class Player (
    var url: String,
    var status: ServerStatus,
    var type: PlayerType? = null,
    var name: String = ""
)
