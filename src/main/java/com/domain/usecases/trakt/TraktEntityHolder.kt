/*
 * Holds the AppConfig client; profile is a constructor parameter with no property.
 */
package com.domain.usecases.trakt

import config.AppConfig
import search.Profile

class TraktEntityHolder(
    val client: AppConfig,
    profile: Profile,
)
