/*
 * Exposes the client, the detail store and a fixed page size of 20; tmdbClientProvider and profile
 * are not stored.
 */
package com.domain.usecases.trakt

import config.AppConfig
import search.Profile
import tmdb.TmdbClientProvider

class TraktPageConfig(
    val client: AppConfig,
    val store: LoadEntityDetailList,
    tmdbClientProvider: TmdbClientProvider,
    profile: Profile,
) {
    val pageSize: Int = 20
}
