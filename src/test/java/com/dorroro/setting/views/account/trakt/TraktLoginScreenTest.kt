package com.dorroro.setting.views.account.trakt

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorroro.setting.RecordingNavigator
import config.AppConfig
import com.google.gson.Gson
import com.norbelor.starone.R
import com.prisator.ActivityComponentImpl
import com.prisator.ActivityRetainedComponentImpl
import com.prisator.App
import com.prisator.AppComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Hosts

/** A host whose fragment component injects TraktLoginFragment and hands out the app's view-model factories, as FragmentComponentImpl would. */
class TraktLoginHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent, TraktLoginFragment_GeneratedInjector,
                DefaultViewModelFactories.FragmentEntryPoint {
                val app = application as App
                val component = app.generatedComponent() as AppComponent
                override fun injectTraktLoginFragment(traktLoginFragment: TraktLoginFragment) {
                    traktLoginFragment.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
                    traktLoginFragment.gson = Gson()
                }
                override fun getHiltInternalFactoryFactory() =
                    ActivityComponentImpl(component, ActivityRetainedComponentImpl(component)).hiltInternalFactoryFactory
            }
        }
    }
}

/** The Trakt sign-in screen: "device code" asks the stand-in for a code and shows the user code to enter; the browser's code is exchanged for a token, the user stored and the sync screen opened. */
@RunWith(RobolectricTestRunner::class)
class TraktLoginScreenTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun deviceCodeButtonShowsTheCodeFromTrakt() {
        Hosts.start(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(TraktLoginHostActivity::class.java).setup().get()
        val fragment = TraktLoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.btnAuthDeviceCode.performClick()
        var dialog: AlertDialog? = null
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            if (dialog != null) break
            Thread.sleep(20)
        }
        val message = dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, Regex("STAND\\d{3}").containsMatchIn(message))
        assertEquals(fragment.getString(R.string.trakt_active_device_code_description, Regex("STAND\\d{3}").find(message)!!.value), message)
    }

    @Test
    fun browserSignInCodeIsExchangedAndTheUserStoredThenTheSyncScreenOpens() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppConfig.CLIENT_ID_KEY, "stand-in-client")
            .putString(AppConfig.CLIENT_SECRET_KEY, "stand-in-secret").commit()
        // The sync it schedules runs on a WorkManager bound to this test's app, let go afterwards.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as App).workManagerConfiguration)
        try {
            val activity = Robolectric.buildActivity(TraktLoginHostActivity::class.java).setup().get()
            // The browser's callback hands the screen the authorization code.
            val fragment = TraktLoginFragment().apply { arguments = bundleOf("code" to "stand-in-auth-code", "state" to "s") }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val nav = NavHostController(activity).apply {
                navigatorProvider.addNavigator(RecordingNavigator())
                setGraph(R.xml.settings_navigation)
                navigate(R.id.traktLoginFragment)
            }
            Navigation.setViewNavController(fragment.requireView(), nav)

            for (i in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (nav.currentDestination!!.id == R.id.traktSyncFragment) break
                Thread.sleep(20)
            }
            assertEquals(R.id.traktSyncFragment, nav.currentDestination!!.id)
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            assertTrue(!prefs.getString("trakt.access_token", null).isNullOrEmpty())
            val settings = Gson().fromJson(prefs.getString("trakt-oauth-settings", null), com.uwetrottmann.trakt5.entities.Settings::class.java)
            assertEquals(Hosts.catalogue.user.username, settings.user!!.username)
            assertEquals(3, WorkManager.getInstance(app).getWorkInfosForUniqueWork("trakt_sync_woker").get().size)
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }
}
