package com.dorroro.setting.views.account.realdebrid

import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.dorroro.ads.R

/**
 * The "browse" button of the Real-Debrid account screen: opens the Real-Debrid torrents screen.
 * (The R8-merged MultiplexCallback's type 3, which stays out with that class's library branches.)
 */
class RealDebridBrowseClickListener(private val fragment: RealDebirdPreferenceFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        NavHostFragment.findNavController(fragment).navigate(R.id.realDebridFragment, null, null)
        return true
    }
}
