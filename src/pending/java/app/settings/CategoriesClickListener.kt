package app.settings

import androidx.preference.Preference
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import com.vungle.warren.utility.e_2
import x4.NavigationHelper

public class CategoriesClickListener(val fragment: SettingsFragment) :
    Preference.e_2, Preference.d_2 {
    /**
     * Ignores which preference was clicked and always opens the categories screen.
     */
    override fun g(preference: Preference) {
        NavigationHelper.navigateToDestination(e_2.Y(fragment), R.id.categoriesFragment)
    }
}
