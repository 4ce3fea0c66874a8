package com.dorroro.setting.views.account

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.openSubtitle.models.LoginRequest
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.realdebrid.RealDebridApi
import com.dorroro.setting.RecordingNavigator
import com.dorroro.setting.views.account.alldebrid.AllDebridLoginFragment
import com.dorroro.setting.views.account.alldebrid.AllDebridLoginFragmentInjector
import com.dorroro.setting.views.account.realdebrid.RealDebridLoginFragment
import com.dorroro.setting.views.account.realdebrid.RealDebridLoginFragmentInjector
import com.dorroro.setting.views.account.trakt.TraktSyncFragment
import com.dorroro.setting.views.account.trakt.TraktSyncFragment_GeneratedInjector
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.norbelor.starone.R
import com.prisator.ActivityComponentImpl
import com.prisator.ActivityRetainedComponentImpl
import com.prisator.App
import com.prisator.AppComponent
import config.AppConfig
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import stubs.Hosts
import stubs.realdebrid.RealDebridServer

/** A host whose fragment component injects the account screens and hands out the app's view-model factories, as FragmentComponentImpl would. */
class AccountScreensHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent,
                AccountPreferenceFragmentInjector, AllDebridLoginFragmentInjector,
                RealDebridLoginFragmentInjector, TraktSyncFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {
                val component = (application as App).generatedComponent() as AppComponent
                override fun injectAccountPreferenceFragment(accountPreferenaceFragment: AccountPreferenaceFragment) {
                    accountPreferenaceFragment.openSubtitleApi = AppComponent.createOpenSubtitleApi(component)
                    accountPreferenaceFragment.tmdb = component.createTmdbApi()
                    accountPreferenaceFragment.gson = Gson()
                    accountPreferenaceFragment.openSubtitleOAuthSettings = component.createTraktOauthStore()
                }
                override fun injectAllDebridLoginFragment(allDebridLoginFragment: AllDebridLoginFragment) = Unit
                override fun injectRealDebridLoginFragment(realDebridLoginFragment: RealDebridLoginFragment) {
                    realDebridLoginFragment.sharedPreferences = component.sharedPreferencesProvider.get()
                    realDebridLoginFragment.gson = Gson()
                }
                override fun injectTraktSyncFragment(traktSyncFragment: TraktSyncFragment) {
                    traktSyncFragment.sharedPreferences = component.sharedPreferencesProvider.get()
                }
                override fun getHiltInternalFactoryFactory() =
                    ActivityComponentImpl(component, ActivityRetainedComponentImpl(component)).hiltInternalFactoryFactory
            }
        }
    }
}

/** The account screens against the stand-ins: the summaries, the Real-Debrid and AllDebrid sign-ins, and the Trakt sync screen. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val gson = Gson()

    @Before
    fun start() = Hosts.start(app)

    @After
    fun stop() = Hosts.stop()

    private fun settle(until: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
    }

    /** Shows the screen in the test host, with the settings graph's navigation standing at [at]. */
    private fun <F : Fragment> show(fragment: F, at: Int): Pair<F, NavHostController> {
        val activity = Robolectric.buildActivity(AccountScreensHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.settings_navigation)
            navigate(at)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment to nav
    }

    @Test
    fun accountsScreenSummarisesEachStoredAccount() {
        val trakt = AppConfig(prefs).users().settings().execute().body()!!
        prefs.edit().putString("alldebrid.api-key", Hosts.allDebrid.apiKey).commit()
        val allDebridUser = runBlocking { AllDebridApi.create(prefs).getUser() }
        val premiumize = PremiumizeApi.create(prefs).getPremiumizeUserInfo(Hosts.premiumize.apiKey).execute().body()!!
        val login = OpenSubtitleV1Api.create(prefs).login(LoginRequest(Hosts.openSubtitles.username, Hosts.openSubtitles.password)).execute().body()!!
        prefs.edit().putString("trakt-oauth-settings", gson.toJson(trakt))
            .putString("realdebird-oauth-settings", """{"username":"standin","expiration":"2030-01-01T00:00:00.000Z"}""")
            .putString("alldebrid-oauth-settings", gson.toJson(allDebridUser))
            .putString("premiumize-oauth-settings", gson.toJson(premiumize))
            .putString("pref_open_subtitle_user", gson.toJson(login.user)).commit()

        val (fragment, nav) = show(AccountPreferenaceFragment(), R.id.accountsFragment)
        fun summary(key: String) = fragment.findPreference<Preference>(key)!!.summary.toString()
        assertTrue(summary("pref_trakt_account_sumary"), summary("pref_trakt_account_sumary").startsWith("UserName: ${trakt.user.username}\nJoined at: "))
        assertTrue(summary("pref_realdebrid_account_sumary"), summary("pref_realdebrid_account_sumary").startsWith("UserName: standin\nExpired At: "))
        assertEquals(allDebridUser.toShortString(), summary("pref_alldebrid_account_sumary"))
        assertEquals(premiumize.toString(), summary("pref_premiumize_account_sumary"))
        assertEquals("ID: ${login.user.user_id} \nLevel: ${login.user.level}", summary("pref_open_subtitle_summary"))

        // A signed-in account opens its own screen.
        fragment.findPreference<Preference>("pref_realdebrid_account_sumary")!!.performClick()
        assertEquals(R.id.realDebirdPreferenceFragment, nav.currentDestination!!.id)
    }

    @Test
    fun openSubtitlesSignInDialogStoresTheUserAndOpensItsScreen() {
        val (fragment, nav) = show(AccountPreferenaceFragment(), R.id.accountsFragment)
        val summary = fragment.findPreference<Preference>("pref_open_subtitle_summary")!!
        assertEquals(fragment.getString(R.string.login), summary.summary.toString())

        summary.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.usernameEditText)!!.setText(Hosts.openSubtitles.username)
        dialog.findViewById<TextInputEditText>(R.id.passwordEditText)!!.setText(Hosts.openSubtitles.password)
        dialog.findViewById<android.view.View>(R.id.loginButton)!!.performClick()
        settle { nav.currentDestination!!.id == R.id.openSubtitlesPreferenceFragment }

        assertEquals(R.id.openSubtitlesPreferenceFragment, nav.currentDestination!!.id)
        assertEquals(Hosts.openSubtitles.token, prefs.getString("pref_open_subtitle_access_token", null))
        assertEquals("ID: 77 \nLevel: Sub leecher", summary.summary.toString())
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun realDebridDeviceCodeSignsInAndStoresTheUser() {
        val server = RealDebridServer().start()
        try {
            prefs.edit().putString(RealDebridApi.HOST_KEY, server.url()).commit()
            val (fragment, nav) = show(RealDebridLoginFragment(), R.id.realDebridLoginFragment)

            fragment.binding.btnAuthDeviceCode.performClick()
            var dialog: AlertDialog? = null
            settle { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog != null }
            val message = dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
            assertEquals(fragment.getString(R.string.realdebird_active_device_code_description, "https://real-debrid.com/device", server.userCode), message)

            settle { nav.currentDestination!!.id == R.id.realDebirdPreferenceFragment }
            assertEquals(R.id.realDebirdPreferenceFragment, nav.currentDestination!!.id)
            assertEquals(server.accessToken, prefs.getString("realdebird.access_token", null))
            assertTrue(prefs.getString("realdebird-oauth-settings", "")!!.contains("\"username\":\"standin\""))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun allDebridPinIsCopiedCheckedAndTheUserStored() {
        val (fragment, nav) = show(AllDebridLoginFragment(), R.id.allDebridLoginFragment)
        settle { fragment.binding.d.text.isNotEmpty() }
        assertEquals(Hosts.allDebrid.pin, fragment.binding.d.text.toString())

        fragment.binding.a.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(Hosts.allDebrid.pin, clipboard.primaryClip!!.getItemAt(0).text.toString())
        settle { nav.currentDestination!!.id == R.id.allDebridPreferenceFragment }
        assertEquals(R.id.allDebridPreferenceFragment, nav.currentDestination!!.id)
        assertEquals(Hosts.allDebrid.apiKey, prefs.getString("alldebrid.api-key", null))
        assertTrue(prefs.getString("alldebrid-oauth-settings", "")!!.contains("standin"))
    }

    @Test
    fun traktSyncScreenRunsTheWorkersAndShowsTheLastSync() {
        // WorkManager is bound to this test's app, and let go afterwards so later tests bind their own.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as App).workManagerConfiguration)
        try { traktSync() } finally { WorkManagerImpl.setDelegate(null) }
    }

    private fun traktSync() {
        val (fragment, _) = show(TraktSyncFragment(), R.id.traktSyncFragment)
        fragment.binding.btnSync.performClick()
        val work = WorkManager.getInstance(app)
        settle { work.getWorkInfosForUniqueWork("trakt_sync_woker").get().let { w -> w.size == 3 && w.all { it.state.isFinished } } }
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, work.getWorkInfosForUniqueWork("trakt_sync_woker").get().map { it.state })
        settle { prefs.getString("pref_last_sync", null) != null }

        val lastSync = prefs.getString("pref_last_sync", null)!!
        assertTrue(lastSync, lastSync.startsWith("Last sync: "))
        assertEquals(lastSync, fragment.binding.tvLastSync.text.toString())
        assertEquals(android.view.View.VISIBLE, fragment.binding.imgHistoryStatus.visibility)
    }
}
