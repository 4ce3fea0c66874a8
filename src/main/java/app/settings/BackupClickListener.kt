/*
 * Handles clicks on a settings preference chosen by index. Index 0 opens the theme picker dialog,
 * and every other index navigates to the backup and restore screen.
 */
package app.settings

import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import navigation.NavigationHelper
import app.theme.ThemePickerDialog

class BackupClickListener(val fragment: SettingsFragment, val index: Int) : Preference.OnPreferenceClickListener {
    /**
     * Returns true via also, so the action runs as a side effect and the click is always reported
     * as handled.
     */
    override fun onPreferenceClick(preference: Preference) = true.also {
        when (index) {
            0 -> {
                ThemePickerDialog().show(fragment.parentFragmentManager, "settigs-fragment")
            }
            /*backup restore*/else -> {
                NavigationHelper.navigateToDestination(findNavController(
                    fragment
                ), R.id.backupRestorePreferenceFragment)
            }
        }
    }


}
