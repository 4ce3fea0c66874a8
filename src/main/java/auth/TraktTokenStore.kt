/*
 * Writes Trakt access and refresh tokens plus an absolute expiry into the given preferences,
 * committing synchronously; expiresIn is seconds, so 3600 stores now plus 3,600,000 ms.
 */
package auth

import android.content.SharedPreferences

/** Keeps the Trakt tokens under the keys config.AppConfig reads ("trakt.access_token", ...). */
object TraktTokenStore {
    fun save(preferences: SharedPreferences, accessToken: String?, refreshToken: String?, expiresIn: Int) {
        preferences.edit()
            .putString("trakt.access_token", accessToken)
            .putString("trakt.refresh_token", refreshToken)
            .putLong("trakt.access_token_expiry", System.currentTimeMillis() + expiresIn * 1000L)
            .commit()
    }
}
