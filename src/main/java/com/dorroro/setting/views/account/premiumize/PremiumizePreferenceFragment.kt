/*
 * Shows the Premiumize account screen: the summary comes from a PremiumizeUserInfo stored as JSON
 * in shared preferences, and the sign-out preference gets an AccountActionCallback as its click
 * listener.
 */
package com.dorroro.setting.views.account.premiumize

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import com.domain.network.api.premiumize.models.PremiumizeUserInfo
import com.dorroro.setting.views.account.AccountActionCallback
import com.google.gson.Gson
import com.norbelor.starone.R
import javax.inject.Inject

class PremiumizePreferenceFragment : Hilt_PremiumizePreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    lateinit var gson: Gson

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.premiumize_preferences, rootKey)

        findPreference<Preference>(KEY_PREF_PREMIUMIZE_ACCOUNT_SUMMARY)?.let {
            // The !! throws if the manager has no shared preferences. A missing key falls back to
            // an empty string, which Gson parses to null, so the summary is then empty rather than
            // the text of an object.
            val preference = preferenceManager.sharedPreferences!!
            val info = gson.fromJson(
                preference.getString("premiumize-oauth-settings", ""),
                PremiumizeUserInfo::class.java
            )
            it.summary = info?.toString() ?: ""
        }

        findPreference<Preference>(KEY_PREF_PREMIUMIZE_SIGNOUT)?.onPreferenceClickListener =
            AccountActionCallback(this, 1)
    }

    companion object {
        private const val KEY_PREF_PREMIUMIZE_ACCOUNT_SUMMARY = "pref_premiumize_account_sumary"
        private const val KEY_PREF_PREMIUMIZE_SIGNOUT = "button_premiumize_signout"
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }
}
