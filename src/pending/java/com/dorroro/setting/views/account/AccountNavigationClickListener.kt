package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import com.vungle.warren.utility.e_2
import navigation.NavigationHelper

/**
 * Mode 0 opens AllDebrid preferences, used for a logged-in account; any other mode opens
 * Premiumize login. Returning true marks the click as handled.
 */
class AccountNavigationClickListener(private val fragment: AccountPreferenaceFragment,
private val mode:Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 ->   NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.allDebridPreferenceFragment
            )
            else ->   NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.premiumizeLoginFragment
            )
        }
        return true
    }
}
