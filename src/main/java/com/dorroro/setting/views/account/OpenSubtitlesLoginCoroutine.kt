/*
 * Logs a user into OpenSubtitles from an account preference screen and shows the outcome. The
 * object is itself a suspending block taking a CoroutineScope, so a caller launches it. The login
 * request runs in whatever context the caller chose, and every view or preference change is
 * switched onto the main thread. On success it saves the token and the JSON-encoded user through
 * the fragment's OAuth settings, updates the summary, dismisses the dialog and navigates to the
 * OpenSubtitles preference screen. A network exception or a non-success response only reveals the
 * error text.
 */
package com.dorroro.setting.views.account

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.domain.network.api.openSubtitle.models.LoginRequest
import com.google.android.material.textview.MaterialTextView
import com.norbelor.starone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavigationHelper
import java.io.IOException

internal class OpenSubtitlesLoginCoroutine(
    private val fragment: AccountPreferenaceFragment,
    private val username: String,
    private val password: String,
    private val errorText: MaterialTextView,
    private val summaryPref: Preference?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val api = fragment.openSubtitleApi
        val response = try {
            // execute() blocks until the server answers, so this holds the coroutine's current
            // thread; an IOException here ends the block early.
            api.login(LoginRequest(username, password)).execute()
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                errorText.visibility = View.VISIBLE
                errorText.text = fragment.resources.getString(R.string.failed_login)
            }
            return
        }
        withContext(Dispatchers.Main) {
            //Invoke on UI Thread
            response.let { response1 ->
                if (response1.isSuccessful) {
                    // A success response with a null body changes nothing: no error is shown and
                    // the dialog stays open.
                    response1.body()?.let {
                        val token = it.token
                        fragment.openSubtitleOAuthSettings.preferences.edit().putString(
                            "pref_open_subtitle_access_token",
                            token
                        ).apply()
                        fragment.openSubtitleOAuthSettings.apply {
                            preferences.edit().putString(
                                "pref_open_subtitle_user",
                                gson.toJson(it.user)
                            ).apply()
                        }
                        // For user_id 42 and level "Sub leecher" the summary reads "ID: 42 "
                        // followed by a new line and "Level: Sub leecher".
                        summaryPref?.summary = "ID: ${it.user.user_id} \nLevel: ${it.user.level}"
                        fragment.dialog?.dismiss()
                        NavigationHelper.navigate(
                            fragment.findNavController(),
                            com.dorroro.ads.R.id.openSubtitlesPreferenceFragment
                        )
                    }
                } else {
                    errorText.visibility = View.VISIBLE
                    errorText.text = fragment.resources.getString(R.string.failed_login)
                }
            }
        }
    }
}
