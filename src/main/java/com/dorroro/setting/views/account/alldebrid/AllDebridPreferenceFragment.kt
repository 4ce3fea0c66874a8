/*
 * Shows the stored AllDebrid account on a preference screen and offers sign-out. The summary is
 * built by decoding the user JSON kept in the default shared preferences. The sign-out button
 * removes the API key and the user record, then leaves the screen.
 */
package com.dorroro.setting.views.account.alldebrid

import android.content.SharedPreferences
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.alldebrid.model.User
import com.google.gson.Gson
import com.norbelor.starone.R
import javax.inject.Inject

class AllDebridPreferenceFragment : AllDebridPreferenceFragmentBase(), SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var allDebridApi: AllDebridApi


    companion object {
        private const val defaultInt = 0
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.alldebrid_preferences, rootKey)
        findPreference<Preference>("pref_alldebrid_account_sumary")?.let { pref ->
            val sharedPref = preferenceManager.sharedPreferences!!

            // With no stored account, Gson decodes the default empty string to null, so the
            // summary becomes empty instead of failing.
            val gsonUser = gson
                .fromJson(
                    sharedPref.getString(
                        "alldebrid-oauth-settings", "" ),
                    User::class.java
                )

            // The summary text is whatever User's toString() returns.
            pref.summary =  gsonUser?.toString() ?: ""
        }

        findPreference<Preference>("button_alldebrid_signout")?.setOnPreferenceClickListener {
            authSignout()
            true
        }
    }

    private fun authSignout() {
        // Sign-out clears the stored account data and pops two back-stack entries.
        preferenceManager.sharedPreferences?.edit()?.remove("alldebrid.api-key")?.remove("alldebrid-oauth-settings")?.apply()
        findNavController().popBackStack()
        findNavController().popBackStack()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }

}
