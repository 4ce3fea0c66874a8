package com.dorroro.setting.views.account

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.domain.persistence.MVDatabase
import com.dorroro.setting.SettingsFragment
import com.dorroro.setting.views.account.premiumize.PremiumizeLoginFragment
import com.dorroro.setting.views.account.premiumize.PremiumizePreferenceFragment
import com.norbelor.starone.R
import com.prisator.App
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/** Premiumize from the app's start: settings → accounts → the API-key sign-in → its account screen → sign-out, through MainActivity's navigation. */
@RunWith(RobolectricTestRunner::class)
class PremiumizeFromMainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun start() {
        Hosts.start(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
        Hosts.stop()
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun apiKeySignInShowsTheAccountAndSignOutReturnsToTheAccounts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        fun settle(until: () -> Boolean) {
            repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
        }
        fun summary() = (screen() as AccountPreferenaceFragment).findPreference<Preference>("pref_premiumize_account_sumary")!!

        host.navController.navigate(R.id.settingsFragment)
        settle { screen() is SettingsFragment }
        (screen() as SettingsFragment).findPreference<Preference>("pref_premium_account_header")!!.performClick()
        settle { screen() is AccountPreferenaceFragment }
        assertEquals(app.getString(R.string.login), summary().summary.toString())

        summary().performClick()
        settle { screen() is PremiumizeLoginFragment }
        val login = screen() as PremiumizeLoginFragment
        login.binding.apiKeyInput.setText(Hosts.premiumize.apiKey)
        login.binding.loginButton.performClick()
        settle { screen() is PremiumizePreferenceFragment }

        val account = screen() as PremiumizePreferenceFragment
        assertEquals(Hosts.premiumize.apiKey, prefs.getString("premiumize.clientid", null))
        val shown = account.findPreference<Preference>("pref_premiumize_account_sumary")!!.summary.toString()
        assertTrue(shown, shown.contains("1234567"))

        account.findPreference<Preference>("button_premiumize_signout")!!.performClick()
        settle { screen() is AccountPreferenaceFragment }
        assertEquals("", prefs.getString("premiumize-oauth-settings", null))
        assertEquals(app.getString(R.string.login), summary().summary.toString())
    }
}
