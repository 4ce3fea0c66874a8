package com.prisator

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorroro.player.PlayerManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts
import java.time.Duration

/**
 * The start and clean-up of a test that starts MainActivity against the stand-ins: the hosts started and WorkManager
 * bound to this test's application; afterwards the hosts stopped, WorkManager let go, the process-wide database dropped
 * and the default player put back. [until] waits with the main looper's clock moving.
 */
abstract class FromMainActivity {
    protected val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun startTheStandIns() {
        Hosts.start(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @After
    fun stopTheStandIns() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        AppViewModels.close()
        PlayerManager.getInstance().defaultPlayer = "ExoPlayer"
    }

    protected fun until(condition: () -> Boolean) {
        repeat(1200) { if (condition()) return; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) }
        assertTrue("timed out", condition())
    }
}
