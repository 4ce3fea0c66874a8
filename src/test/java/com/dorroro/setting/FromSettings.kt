package com.dorroro.setting

import androidx.preference.Preference
import com.dorroro.setting.views.account.AccountPreferenaceFragment
import com.dorroro.setting.views.account.trakt.TraktLoginFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import config.AppConfig
import org.robolectric.Shadows.shadowOf

/** The settings tests' start: the app, MainActivity's home screen, and the settings screen opened from its bottom bar. */
abstract class FromSettings : FromMainActivity() {
    protected fun openSettings(): SettingsFragment {
        openHome().binding.bottomAppBar!!.menu.performIdentifierAction(R.id.navigation_setting, 0)
        until { screen() is SettingsFragment && screen()!!.view != null }
        return screen() as SettingsFragment
    }

    /** Settings → Accounts → Trakt. */
    protected fun openTraktLogin(): TraktLoginFragment {
        openSettings().findPreference<Preference>("pref_premium_account_header")!!.performClick()
        until { screen() is AccountPreferenaceFragment }
        (screen() as AccountPreferenaceFragment).findPreference<Preference>("pref_trakt_account_sumary")!!.performClick()
        until { screen() is TraktLoginFragment }
        return screen() as TraktLoginFragment
    }

    /** The link Trakt's page sends the browser back to, with [state] or else the one of the sign-in that the Trakt screen's web browser button starts. */
    protected fun traktCallback(state: String? = null): String {
        openTraktLogin().binding.btnAuthWebbrowser.performClick()
        val issued = shadowOf(app).nextStartedActivity.data!!.getQueryParameter("state")
        return "${AppConfig.REDIRECT_URI}?code=stand-in-auth-code&state=${state ?: issued}"
    }
}
