/*
 * Runs one of five exit or sign-out actions, chosen by kind, when a dialog button is clicked. Kind
 * 0 closes the main screen, 1 closes the player and returns the playback position, 2 and 3 sign
 * out of OpenSubtitles and RealDebird, and any other value signs out of Trakt. Each sign-out
 * overwrites the stored credentials and then replaces the settings screen with the accounts
 * screen.
 */
package com.prisator

import android.app.Activity
import android.content.DialogInterface
import com.dorroro.ads.R
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.setting.views.account.openSubtitles.OpenSubtitlesPreferenceFragment
import com.dorroro.setting.views.account.realdebrid.RealDebirdPreferenceFragment
import com.dorroro.setting.views.account.trakt.TraktPreferenceFragment
import logging.Logger

class DialogActionListener(val target: Any, val kind: Int) :
    DialogInterface.OnClickListener {
    /**
     * The pressed button in which is never read, so every button of the dialog runs the same
     * action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // target must have the type its kind expects, because each branch casts it and a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.finish()
            }

            1 -> {
                val activity = target as PlayerActivity
                // The position falls back to 0 when there is no player manager or player.
                activity.setEndResult(
                    Activity.RESULT_OK,
                    activity.playerManager?.player?.currentPosition ?: 0L,
                    "user"
                )
                activity.finish()
            }

            2 -> {
                val fragment = target as OpenSubtitlesPreferenceFragment
                val preferences = fragment.openSubtitleOAuthSettings.preferences
                // Each edit is applied asynchronously, so the navigation below does not wait for
                // the disk write.
                preferences.edit().putString("pref_open_subtitle_access_token", "").apply()
                preferences.edit().putString("pref_open_subtitle_user", "").apply()
                // Popping inclusively removes the preference screen itself, so Back from the
                // accounts screen does not return to it.
                androidx.navigation.fragment.NavHostFragment
                    .findNavController(fragment).popBackStack(R.id.openSubtitlesPreferenceFragment, true)
                androidx.navigation.fragment.NavHostFragment
                    .findNavController(fragment).navigate(R.id.accountsFragment, null, null)
            }

            3 -> {
                val fragment = target as RealDebirdPreferenceFragment
                Logger.log("signout clicked")
                // commit writes synchronously and reports success; navigation happens only when it
                // returns true, leaving this screen open otherwise.
                if (fragment.preferenceManager.sharedPreferences!!.edit().putString(
                        "realdebird.access_token",
                        ""
                    ).putString("realdebird.refresh_token", "")
                        .putString("realdebird-oauth-settings", "")
                        .putLong("realdebird.access_token_expiry", 0L).commit()
                ) {
                    androidx.navigation.fragment.NavHostFragment
                        .findNavController(fragment)
                        .popBackStack(R.id.realDebirdPreferenceFragment, true)
                    androidx.navigation.fragment.NavHostFragment
                        .findNavController(fragment)
                        .navigate(R.id.accountsFragment, null, null)
                }
            }

            else -> {
                val fragment = target as TraktPreferenceFragment
                Logger.log("lgout clicked")
                // Unlike the RealDebird branch, navigation here runs whatever commit returns.
                fragment.preferenceManager.sharedPreferences!!.edit().putString("trakt.access_token", "")
                    .putString("trakt.refresh_token", "")
                    .putString("trakt-oauth-settings", "")
                    .putLong("trakt.access_token_expiry", 0L)
                    .putString("trakt-oauth-settings", "").commit()
                androidx.navigation.fragment.NavHostFragment
                    .findNavController(fragment).popBackStack(R.id.traktPreferenceFragment, true)
                androidx.navigation.fragment.NavHostFragment
                    .findNavController(fragment)
                    .navigate(R.id.accountsFragment, null, null)
            }
        }
    }
}
