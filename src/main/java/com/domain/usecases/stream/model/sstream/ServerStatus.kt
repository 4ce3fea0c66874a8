/*
 * The status a Player carries for its server: SUCCESS, WARNING or UNKNOW.
 */
package com.domain.usecases.stream.model.sstream

enum class ServerStatus {
    SUCCESS,
    WARNING,
    UNKNOW,
}
