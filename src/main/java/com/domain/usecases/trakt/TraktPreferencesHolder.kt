/*
 * Holds the client, SharedPreferences and Gson as properties; profile is a constructor-only
 * parameter.
 */
package com.domain.usecases.trakt

import android.content.SharedPreferences
import config.AppConfig
import search.Profile

class TraktPreferencesHolder(
    val client: AppConfig,
    profile: Profile,
    val sharedPreferences: SharedPreferences,
    val gson: com.google.gson.Gson,
)
