package com.domain.usecases.stream.provider.free

/** A title found by Zee5Provider's search: its id, its slug, and its content type path. */
data class SearchHit(val id: String, val slug: String, val type: String)
