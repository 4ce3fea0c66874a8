package app.dialog

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screens; each subclass calls super, then inflates its own preferences.
 */
abstract class SettingsPreferenceFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = Unit
}
