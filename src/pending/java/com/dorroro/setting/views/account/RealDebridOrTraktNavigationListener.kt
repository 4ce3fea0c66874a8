package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import com.vungle.warren.utility.e_2
import navigation.NavigationHelper

/**
 * Mode 0 opens Real-Debrid login; any other mode opens Trakt preferences.
 */
class RealDebridOrTraktNavigationListener(private val fragment: AccountPreferenaceFragment,
private val mode:Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 -> NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.realDebridLoginFragment
            )

            else ->  NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.traktPreferenceFragment
            )
        }


        // Unlike the sibling listeners, this returns false, so the click is reported as unhandled.
        return false
    }
}
