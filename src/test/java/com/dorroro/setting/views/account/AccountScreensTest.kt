package com.dorroro.setting.views.account

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorroro.setting.RecordingNavigator
import com.dorroro.setting.views.account.trakt.TraktSyncFragment
import com.dorroro.setting.views.account.trakt.TraktSyncFragment_GeneratedInjector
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/** A host whose fragment component injects the Trakt sync screen and hands out the app's view-model factories, as FragmentComponentImpl does. */
class AccountScreensHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent,
                TraktSyncFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {
                val component = (application as App).generatedComponent() as AppComponent
                override fun injectTraktSyncFragment(traktSyncFragment: TraktSyncFragment) {
                    traktSyncFragment.sharedPreferences = component.sharedPreferencesProvider.get()
                }
                override fun getHiltInternalFactoryFactory() =
                    ActivityComponentImpl(component, ActivityRetainedComponentImpl(component)).hiltInternalFactoryFactory
            }
        }
    }
}

/** The Trakt sync screen (reached after the Trakt sign-in) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun start() = Hosts.start(app)

    @After
    fun stop() = Hosts.stop()

    private fun settle(until: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
    }

    @Test
    fun traktSyncScreenRunsTheWorkersAndShowsTheLastSync() {
        // WorkManager is bound to this test's app, and let go afterwards so later tests bind their own.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as App).workManagerConfiguration)
        try { traktSync() } finally { WorkManagerImpl.setDelegate(null) }
    }

    private fun traktSync() {
        val activity = Robolectric.buildActivity(AccountScreensHostActivity::class.java).setup().get()
        val fragment = TraktSyncFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.settings_navigation)
            navigate(R.id.traktSyncFragment)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)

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
