package com.dorroro.setting.views

import android.content.Context
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.dialog.SettingsPreferenceFragment
import app.theme.PreferenceFragmentInjector
import com.norbelor.starone.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import search.Filter
import search.Profile

/**
 * Media content settings: the content language and whether adult titles are included. A change is
 * stored by the preference itself and carried at once into the app-wide profile and filter.
 */
class MediaContentPrefFragment : SettingsPreferenceFragment(), Preference.OnPreferenceChangeListener {
    lateinit var profile: Profile
    lateinit var filter: Filter

    /** Filled in by the fragment component (FragmentComponentImpl), as a Hilt base would on attach. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as PreferenceFragmentInjector).injectMediaContentPrefFragment(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.media_content_preferences, rootKey)
        findPreference<ListPreference>("pref_language")?.onPreferenceChangeListener = this
        findPreference<SwitchPreference>("pref_include_adult")?.onPreferenceChangeListener = this
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            "pref_language" -> profile.language = newValue as String
            "pref_include_adult" -> filter.includeAdult = newValue as Boolean
        }
        return true
    }
}
