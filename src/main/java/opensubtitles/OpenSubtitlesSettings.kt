package opensubtitles

import android.content.SharedPreferences
import com.domain.network.api.openSubtitle.models.User
import com.google.gson.Gson

/**
 * The stored OpenSubtitles account: the sign-in stores its token under
 * `pref_open_subtitle_access_token` and the user, as JSON, under `pref_open_subtitle_user`.
 */
class OpenSubtitlesSettings(val preferences: SharedPreferences, val gson: Gson) {

    /** The account line the preference screens show: the stored user's id and level, or "". */
    fun summary(): String {
        val json = preferences.getString("pref_open_subtitle_user", "")
        if (json.isNullOrEmpty()) return ""
        val user = gson.fromJson(json, User::class.java) ?: return ""
        return "ID: ${user.user_id} \nLevel: ${user.level}"
    }
}
