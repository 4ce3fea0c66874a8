/*
 * Holds the client and the detail store; profile is not kept as a property.
 */
package com.domain.usecases.trakt

import config.AppConfig
import search.Profile

class TraktDependencies(
    val client: AppConfig,
    val store: LoadEntityDetailList,
    profile: Profile,
)
