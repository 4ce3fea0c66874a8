/*
 * Persists the fetched Trakt settings and moves on to sync. The settings are written synchronously
 * as Gson JSON under a fixed preferences key. The login destination is then popped inclusively,
 * the sync screen is opened and background sync is scheduled.
 */
package com.dorroro.setting.views.account.trakt

import androidx.navigation.fragment.findNavController
import com.dorroro.ads.R
import com.uwetrottmann.trakt5.entities.Settings
import navigation.NavigationHelper

class SettingsSavedCallback(private val fragment: TraktLoginFragment) : (Settings) -> Unit {
    override fun invoke(settings: Settings) {
        logging.Logger.log(settings.user?.username)
        val store = fragment.sharedPreferences
        store.edit().putString("trakt-oauth-settings", fragment.gson.toJson(settings)).commit()

        fragment.findNavController().popBackStack(R.id.traktLoginFragment, true)
        NavigationHelper.navigateToDestination(fragment.findNavController(), R.id.traktSyncFragment)

        TraktPreferenceFragment.TraktSyncScheduler.schedule(fragment.requireContext())
    }
}
