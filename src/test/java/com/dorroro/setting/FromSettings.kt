package com.dorroro.setting

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dorroro.home.ui.home.HomeFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.robolectric.Robolectric

/** The settings tests' start: the app, MainActivity, and the settings screen opened from the home screen's bottom bar. */
abstract class FromSettings : FromMainActivity() {
    protected lateinit var host: NavHostFragment

    protected fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    protected fun openSettings(): SettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = screen() as HomeFragment
        home.binding.bottomAppBar!!.menu.performIdentifierAction(R.id.navigation_setting, 0)
        until { screen() is SettingsFragment && screen()!!.view != null }
        return screen() as SettingsFragment
    }
}
