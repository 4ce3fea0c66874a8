package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import com.vungle.warren.utility.e_2
import navigation.NavigationHelper

/**
 * Mode 0 opens Premiumize preferences for a logged-in account; any other mode opens Trakt login.
 */
class  PremiumizeOrTraktNavigationListener(private val fragment: AccountPreferenaceFragment,
private val mode:Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {

        when(mode){
            0  -> NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.premiumizePreferenceFragment
            )
            else -> NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.traktLoginFragment
            )
        }

        return true
    }
}
