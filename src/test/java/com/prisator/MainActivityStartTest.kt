package com.prisator

import android.os.Looper
import androidx.drawerlayout.widget.DrawerLayout
import com.domain.persistence.MVDatabase
import com.google.android.material.appbar.MaterialToolbar
import com.norbelor.starone.R
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /** WorkManager is bound to this test's application (the home screen queues work) and let go after. */
    @Before
    fun bindWorkManager() {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    /** The app's database is one per process; this test's copy goes with its application. */
    @After
    fun closeTheDatabase() {
        WorkManagerImpl.setDelegate(null)
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun launcherShowsDrawerAndToolbarWithItsInjectedViewModel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<DrawerLayout>(R.id.main_drawer_layout))
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertNotNull(toolbar)
        assertNotNull(activity.supportActionBar)

        // The activity component filled the fields; the view model came from the Hilt factory
        // (ViewModelFactory), and its state left Loading, which releases the splash screen.
        assertNotNull(activity.addToHistory)
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeState.Success(emptyList()), activity.viewModel.state.value)
    }
}
