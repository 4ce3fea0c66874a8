package com.dorroro.setting.viewmodel

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.dorroro.setting.views.account.alldebrid.AllDebridPreferenceFragment
import com.dorroro.setting.views.account.alldebrid.AllDebridPreferenceFragmentInjector
import com.dorroro.setting.views.backupRestore.HiltTestApp
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.premiumize.PremiumizeApi
import com.google.gson.Gson
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/** A host whose fragment component injects the AllDebrid account screen, as the app's FragmentComponentImpl does. */
class AccountsHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, AllDebridPreferenceFragmentInjector {
                override fun injectAllDebridPreferenceFragment(fragment: AllDebridPreferenceFragment) {
                    fragment.gson = Gson()
                    fragment.allDebridApi = AllDebridApi.create(PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()))
                }
            }
        }
    }
}

/** The sign-ins of Trakt (device code), AllDebrid (PIN) and Premiumize (API key), each to its end against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
class AccountsSignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun start() {
        AndroidThreeTen.init(app)
        Hosts.start(app)
    }

    @After
    fun stop() = Hosts.stop()

    private fun settle(until: () -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
    }

    @Test
    fun traktDeviceCodeIsPolledToATokenThenTheUserSettings() {
        prefs.edit().putString(AppConfig.CLIENT_ID_KEY, "stand-in-client").putString(AppConfig.CLIENT_SECRET_KEY, "stand-in-secret").commit()
        val viewModel = TraktLoginViewModel(AppConfig(prefs), prefs, app)
        runBlocking { viewModel.getDeviceCode() }
        settle { viewModel.deviceCodeResult.value != null }
        val code = viewModel.deviceCodeResult.value!!
        viewModel.startExchangingCodeForToken(code.device_code, code.interval)
        settle { viewModel.accessTokenResult.value != null }
        assertTrue(prefs.getString("trakt.access_token", null)!!.startsWith("stand-in-access-"))
        viewModel.getTraktUserSettings()
        settle { viewModel.settingsResult.value != null }
        assertEquals(Hosts.catalogue.user.username, viewModel.settingsResult.value!!.user.username)

        // Browser sign-in: the page opens with a state, and the code Trakt sends back is exchanged for a new token.
        assertTrue(viewModel.buildAuthUrl().contains("state="))
        val deviceToken = prefs.getString("trakt.access_token", null)
        runBlocking { viewModel.getAccessToken("code-from-the-browser") }
        assertTrue(prefs.getString("trakt.access_token", null) != deviceToken)
    }

    @Test
    fun allDebridPinIsCheckedThenTheKeyAndUserStored() {
        val viewModel = AllDebridViewModel(prefs, SavedStateHandle(), AllDebridApi.create(prefs), Gson())
        viewModel.getPin()
        settle { viewModel.pinLiveData.value != null }
        val pin = viewModel.pinLiveData.value!!
        assertEquals(Hosts.allDebrid.pin, pin.data.pin)
        viewModel.checkPin(pin, object : CountDownTimer(pin.data.expires_in * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() = Unit
        })
        settle { viewModel.userLiveData.value != null }
        assertEquals(Hosts.allDebrid.apiKey, prefs.getString("alldebrid.api-key", null))
        assertEquals("standin", viewModel.userLiveData.value!!.username)
        assertTrue(prefs.getString("alldebrid-oauth-settings", null)!!.contains("standin"))

        // The account screen the sign-in leads to shows the stored user.
        val activity = Robolectric.buildActivity(AccountsHostActivity::class.java).setup().get()
        val screen = AllDebridPreferenceFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        assertTrue(screen.findPreference<Preference>("pref_alldebrid_account_sumary")!!.summary!!.contains("standin"))
    }

    @Test
    fun premiumizeKeyIsStoredOnlyWhenTheAccountAnswers() {
        val viewModel = PremiumizeViewModel(prefs, SavedStateHandle(), PremiumizeApi.create(prefs), Gson())
        runBlocking { PremiumizeLoginCoroutine(viewModel, "wrong-key").run() }
        settle { viewModel.errorLiveData.value != null }
        assertEquals(null, prefs.getString("premiumize.clientid", null))

        runBlocking { PremiumizeLoginCoroutine(viewModel, Hosts.premiumize.apiKey).run() }
        settle { viewModel.userInfoLiveData.value != null }
        assertEquals(Hosts.premiumize.apiKey, prefs.getString("premiumize.clientid", null))
        assertEquals("1234567", viewModel.userInfoLiveData.value!!.customer_id)
    }
}
