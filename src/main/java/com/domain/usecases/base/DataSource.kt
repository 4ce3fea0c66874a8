package com.domain.usecases.base

/**
 * Where a user action has been recorded so far: in the local library, at Trakt, or nowhere
 * because it failed.
 */
enum class DataSource {
    LOCAL, TRAKT, ERROR
}
