/*
 * Shows the OpenSubtitles account screen: on creation the summary is filled from the stored
 * settings, the logout preference gets a shared click callback, and once started the fragment asks
 * the API for the current user. A successful reply is written back into the settings' preferences
 * as JSON, and the summary is rebuilt from the settings on the main thread.
 */
package com.dorroro.setting.views.account.openSubtitles

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.openSubtitle.models.UserInfoResponse
import com.dorroro.home.ui.home.MultiCallback
import com.norbelor.starone.R
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.OpenSubtitlesSettings

class OpenSubtitlesPreferenceFragment : Hilt_OpenSubtitlesPreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        private const val KEY_PREF_OPEN_SUBTITLE_SUMMARY = "pref_open_subtitle_summary"
        private const val KEY_PREF_OPEN_SUBTITLE_LOGOUT = "button_open_subtitles_logout"
    }

    @Inject
    lateinit var openSubtitleV1Api: OpenSubtitleV1Api

    @Inject
    lateinit var openSubtitleOAuthSettings: OpenSubtitlesSettings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.opensubtitles_preferences, rootKey)

        // The cached summary is shown first, so the screen has text before the network reply; if
        // the XML lacks this key, findPreference returns null and the assignment is skipped.
        findPreference<Preference>(KEY_PREF_OPEN_SUBTITLE_SUMMARY)
            ?.summary = openSubtitleOAuthSettings.summary()

        findPreference<Preference>(KEY_PREF_OPEN_SUBTITLE_LOGOUT)
            ?.setOnPreferenceClickListener(MultiCallback(this, 3))

        // The block waits until the lifecycle reaches STARTED, and the coroutine is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                fetchUser()
            }
        }
    }

    // Refreshes the stored account info from the API and shows it on the main thread.
    private suspend fun fetchUser() {
        // execute() blocks the calling thread, which is why the caller runs this on
        // Dispatchers.IO; an IOException ends the refresh quietly and keeps the old summary.
        val response = try {
            openSubtitleV1Api.getUsers().execute()
        } catch (e: IOException) {
            return
        }
        // Unsuccessful responses and null bodies are also ignored, so nothing is stored.
        if (response.isSuccessful) {
            response.body()?.let {
                withContext(Dispatchers.Main) {
                    updateSummary(it)
                }
            }
        }
    }

    private fun updateSummary(info: UserInfoResponse) {
        val user = info.data
        // Only the data part of the reply is saved; apply() updates the in-memory values at once,
        // so the summary read just after sees the new JSON.
        openSubtitleOAuthSettings.preferences.edit()
            .putString("pref_open_subtitle_user", openSubtitleOAuthSettings.gson.toJson(user))
            .apply()
        findPreference<Preference>(KEY_PREF_OPEN_SUBTITLE_SUMMARY)
            ?.summary = openSubtitleOAuthSettings.summary()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when(key) {
            KEY_PREF_OPEN_SUBTITLE_SUMMARY -> {

            }
        }
    }
}
