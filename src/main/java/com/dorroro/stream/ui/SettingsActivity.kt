package com.dorroro.stream.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dorroro.ads.R

/**
 * Opens the settings screen, which lives in the main navigation graph (MainActivity's host), from
 * [launch]'s fragment. Nothing happens once the fragment has left its activity.
 */
object SettingsActivity {
    fun launch(fragment: Fragment) {
        val host = fragment.activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        host?.navController?.navigate(R.id.settingsFragment)
    }
}
