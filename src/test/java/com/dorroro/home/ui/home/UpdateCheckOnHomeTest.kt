package com.dorroro.home.ui.home

import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.domain.persistence.MVDatabase
import com.prisator.App
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.AppServer
import stubs.Hosts

/**
 * The update check as the app starts it: with the setting on, MainActivity queues the check under the unique name the
 * home screen observes, and the home screen shows the version the app server offers.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckOnHomeTest {
    private val app = RuntimeEnvironment.getApplication() as App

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
    }

    @Test
    fun homeShowsTheOfferedUpdate() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_auto_check_update", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        fun title() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

        val end = System.currentTimeMillis() + 20_000
        while (title() != AppServer.APK_NAME.removeSuffix(".apk") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(AppServer.APK_NAME.removeSuffix(".apk"), title())
        assertEquals("A newer version", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
