package app.settings

import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import com.vungle.warren.utility.e_2
import x4.NavigationHelper
import app.theme.ThemePickerDialog

class BackupClickListener(val fragment: SettingsFragment, val index: Int) : Preference.e_2 {
    override fun g(preference: Preference) {
        // Index 0 shows the theme picker; any other index opens backup and restore.
        when (index) {
            0 -> {
                // Any lookup of this dialog by tag must use this exact spelling.
                ThemePickerDialog().show(fragment.parentFragmentManager, "settigs-fragment")
            }
            /*backup restore*/else -> {
                NavigationHelper.navigateToDestination(e_2.Y(
                    fragment
                ), R.id.backupRestorePreferenceFragment)
            }
        }
    }


}
