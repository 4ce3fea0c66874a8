/*
 * Shows the Real-Debrid account screen. It inflates the preference layout and fills the account
 * summary from user info that the login screen saved as Gson JSON under
 * "realdebird-oauth-settings". It also attaches click handlers to the sign-out, browse and
 * downloaded entries. Each lookup is null-safe, so a key missing from the XML skips that step.
 */
package com.dorroro.setting.views.account.realdebrid

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference

import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.RealDebridOauthApi
import com.domain.network.api.realdebrid.model.RealDebridUserInfor
import com.dorroro.home.ui.home.MultiCallback
import com.google.gson.Gson
import com.norbelor.starone.R
import ui.detail.adapter.SignOutClickListener

class RealDebirdPreferenceFragment:Hilt_RealDebirdPreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object{
        const val DEFAULT_CODE = 0
    }

    lateinit var realDebridApi: RealDebridApi
    lateinit var realDebridOauthApi: RealDebridOauthApi
    /**
     * Must be assigned before onCreatePreferences reaches the summary entry, because it is used
     * there without a check.
     */
    lateinit var gson: Gson

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        super.onCreatePreferences(bundle, s)
        setPreferencesFromResource(R.xml.realdebrid_preferences, s)

        findPreference<Preference>("pref_realdebrid_account_sumary")?.let {
            val sharedPreferences = preferenceManager.sharedPreferences!!
            // With nothing saved, the default is an empty string; the nullable cast and the elvis
            // below turn a null result into an empty summary instead of the text "null".
            val userInfo = gson.fromJson(
                sharedPreferences.getString("realdebird-oauth-settings", ""), RealDebridUserInfor::class.java) as RealDebridUserInfor?

            it.summary = userInfo?.toString() ?: ""
        }

        findPreference<Preference>("button_realdebrid_signout")?.run {
            onPreferenceClickListener = SignOutClickListener(this@RealDebirdPreferenceFragment, 4)
        }

        findPreference<Preference>("button_realdebrid_browse")?.run {
            onPreferenceClickListener = RealDebridBrowseClickListener(this@RealDebirdPreferenceFragment)
        }

        findPreference<Preference>("button_realdebrid_downloaded")?.run {
            onPreferenceClickListener = MultiCallback(this@RealDebirdPreferenceFragment, 4)
        }

    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }
}
