package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import com.vungle.warren.utility.e_2
import navigation.NavigationHelper

/**
 * Mode 0 opens AllDebrid login; any other mode opens OpenSubtitles preferences, used once a user
 * is saved. Returning true marks the click as handled.
 */
class  LoginNavigationClickListener(private val fragment: AccountPreferenaceFragment,
                                          private val mode:Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 ->     NavigationHelper.navigate(
                e_2.Y(fragment),
                R.id.allDebridLoginFragment
            )

            else ->
                NavigationHelper.navigate(
                    e_2.Y(fragment),
                    R.id.openSubtitlesPreferenceFragment

                )



        }


        return true
    }
}
