/*
 * Routes both clicks and value changes of a settings preference to the categories screen.
 */
package app.settings

import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import navigation.NavigationHelper

public class CategoriesClickListener(val fragment: SettingsFragment) :
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference) = true.also {
        NavigationHelper.navigateToDestination(findNavController(fragment), R.id.categoriesFragment)
    }

    /**
     * Returning true from a change listener lets the preference keep its new value, after
     * navigation has started.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?) = onPreferenceClick(preference)
}
