/*
 * The player kinds a Player's type field can name.
 */
package com.domain.usecases.stream.model.sstream

enum class PlayerType {
    PlayerJS
}
