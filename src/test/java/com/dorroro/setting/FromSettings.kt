package com.dorroro.setting

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.domain.persistence.MVDatabase
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.player.PlayerManager
import com.norbelor.starone.R
import com.prisator.App
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/** The settings tests' start: the app, MainActivity, and the settings screen opened from the home screen's bottom bar. */
abstract class FromSettings {
    protected val app = RuntimeEnvironment.getApplication() as App
    protected lateinit var host: NavHostFragment

    @Before
    fun start() {
        Hosts.start(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @After
    fun stop() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PlayerManager.getInstance().defaultPlayer = "ExoPlayer"
    }

    protected fun until(condition: () -> Boolean) {
        repeat(1200) { if (condition()) return; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue("timed out", condition())
    }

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
