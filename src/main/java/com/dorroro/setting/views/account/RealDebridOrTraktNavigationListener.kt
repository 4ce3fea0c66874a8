/*
 * Navigates by mode. Mode 0 opens the Real-Debrid login screen, and any other mode opens the Trakt
 * settings screen.
 */
package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import navigation.NavigationHelper

class RealDebridOrTraktNavigationListener(private val fragment: AccountPreferenaceFragment,
private val mode:Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 -> NavigationHelper.navigate(
                findNavController(fragment),
                R.id.realDebridLoginFragment
            )

            else ->  NavigationHelper.navigate(
                findNavController(fragment),
                R.id.traktPreferenceFragment
            )
        }


        // Returning false makes the preference framework treat the click as unhandled, so its own
        // click handling continues after this navigation.
        return false
    }
}
