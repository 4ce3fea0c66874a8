/*
 * Click listener that navigates by mode. Mode 0 opens the AllDebrid login screen, and any other
 * mode opens the OpenSubtitles settings screen. AccountPreferenaceFragment passes 0 for a
 * signed-out AllDebrid entry and 1 for a signed-in OpenSubtitles entry.
 */
package com.dorroro.setting.views.account

import androidx.preference.Preference
import com.dorroro.ads.R
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import navigation.NavigationHelper

class  LoginNavigationClickListener(private val fragment: AccountPreferenaceFragment,
                                          private val mode:Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when(mode){
            0 ->     NavigationHelper.navigate(
                findNavController(fragment),
                R.id.allDebridLoginFragment
            )

            else ->
                NavigationHelper.navigate(
                    findNavController(fragment),
                    R.id.openSubtitlesPreferenceFragment

                )



        }


        // Returning true marks the click as consumed.
        return true
    }
}
