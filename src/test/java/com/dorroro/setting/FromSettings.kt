package com.dorroro.setting

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dorroro.home.ui.home.HomeFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.robolectric.Robolectric

/** The settings tests' start: the app, MainActivity's home screen, and the settings screen opened from its bottom bar. */
abstract class FromSettings : FromMainActivity() {
    protected lateinit var host: NavHostFragment

    protected fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    protected fun openHome(): HomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return screen() as HomeFragment
    }

    protected fun openSettings(): SettingsFragment {
        openHome().binding.bottomAppBar!!.menu.performIdentifierAction(R.id.navigation_setting, 0)
        until { screen() is SettingsFragment && screen()!!.view != null }
        return screen() as SettingsFragment
    }
}
