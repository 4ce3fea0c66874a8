package settings

import android.content.SharedPreferences
import com.domain.network.api.openSubtitle.models.User
import com.google.gson.Gson

/**
 * The signed-in OpenSubtitles account, written from its callers: the stored token and user
 * (pref_open_subtitle_access_token, pref_open_subtitle_user) in the app's preferences, which
 * OpenSubtitleV1Api reads its token from, and the Gson they are stored with.
 */
class OpenSubtitlesSettings(val preferences: SharedPreferences, val gson: Gson) {

    /** The stored user as the accounts screen shows it; empty when nobody is signed in. */
    fun summary(): String {
        val json = preferences.getString("pref_open_subtitle_user", "")
        if (json.isNullOrEmpty()) return ""
        val user = gson.fromJson(json, User::class.java) ?: return ""
        return "ID: ${user.user_id} \nLevel: ${user.level}"
    }
}
