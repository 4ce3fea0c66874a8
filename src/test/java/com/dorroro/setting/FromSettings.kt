package com.dorroro.setting

import com.norbelor.starone.R
import com.prisator.FromMainActivity

/** The settings tests' start: the app, MainActivity's home screen, and the settings screen opened from its bottom bar. */
abstract class FromSettings : FromMainActivity() {
    protected fun openSettings(): SettingsFragment {
        openHome().binding.bottomAppBar!!.menu.performIdentifierAction(R.id.navigation_setting, 0)
        until { screen() is SettingsFragment && screen()!!.view != null }
        return screen() as SettingsFragment
    }
}
