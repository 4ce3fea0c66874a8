/*
 * Click listener on the account screen. Mode 0 opens the AllDebrid settings screen, which
 * AccountPreferenaceFragment uses for a stored AllDebrid account. Any other mode opens the
 * Premiumize login screen, which the fragment uses when no Premiumize account is stored.
 */
package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import navigation.NavigationHelper

class AccountNavigationClickListener(private val fragment: AccountPreferenaceFragment,
private val mode:Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 ->   NavigationHelper.navigate(
                findNavController(fragment),
                R.id.allDebridPreferenceFragment
            )
            else ->   NavigationHelper.navigate(
                findNavController(fragment),
                R.id.premiumizeLoginFragment
            )
        }
        // Returning true marks the click as consumed.
        return true
    }
}
