/*
 * Pairs a video's id with its URL as an immutable value.
 */
package com.domain.persistence.entities.embeded

data class Video(
    val id: String,
    val url: String
)
