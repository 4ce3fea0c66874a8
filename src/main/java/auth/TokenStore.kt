package auth

import android.content.SharedPreferences

/** Keeps the Real-Debrid tokens under the keys the app reads ("realdebird.access_token", ...). */
object TokenStore {
    fun save(preferences: SharedPreferences, accessToken: String, refreshToken: String, expiresIn: Int) {
        preferences.edit()
            .putString("realdebird.access_token", accessToken)
            .putString("realdebird.refresh_token", refreshToken)
            .putLong("realdebird.access_token_expiry", System.currentTimeMillis() + expiresIn * 1000L)
            .commit()
    }
}
