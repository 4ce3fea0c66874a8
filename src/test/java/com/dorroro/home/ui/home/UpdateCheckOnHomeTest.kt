package com.dorroro.home.ui.home

import android.widget.TextView
import androidx.preference.PreferenceManager
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.AppServer

/**
 * The update check as the app starts it: with the setting on, MainActivity queues the check under the unique name the
 * home screen observes, and the home screen shows the version the app server offers.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckOnHomeTest : FromMainActivity() {
    @Test
    fun homeShowsTheOfferedUpdate() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_auto_check_update", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        fun title() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

        until { title() == AppServer.APK_NAME.removeSuffix(".apk") }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals("A newer version", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
