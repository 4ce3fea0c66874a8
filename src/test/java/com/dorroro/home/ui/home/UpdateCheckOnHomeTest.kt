package com.dorroro.home.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.util2.IntentHelper
import com.dorroro.workers.downloader.ApkDownloader
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.AppServer
import java.io.ByteArrayOutputStream

/**
 * The update check as the app starts it: with the setting on, MainActivity queues the check under the unique name the
 * home screen observes, and the home screen shows the version the app server offers; its Download fetches the APK and
 * opens the saved file for install.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckOnHomeTest : FromMainActivity() {
    /** The flag lives as long as the process: the next test's process starts without it. */
    @After
    fun newProcess() { IntentHelper.isNewUpdateRequested = false }

    @Test
    fun homeShowsTheOfferedUpdateWhoseDownloadOpensForInstall() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_auto_check_update", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun title() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

        until { title() == AppServer.APK_NAME.removeSuffix(".apk") }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("A newer version", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The downloads stand-in: Robolectric's resolver hands out the first inserted row's stream.
        val saved = ByteArrayOutputStream()
        val file = Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1")
        shadowOf(app.contentResolver).registerOutputStream(file, saved)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val progress = sortedSetOf<Int>()
        var install: Intent? = null
        until {
            WorkManager.getInstance(app).getWorkInfosByTag(ApkDownloader::class.java.name).get().forEach { progress += it.progress.getInt("progress", -1) }
            install = shadowOf(activity).nextStartedActivity
            install != null
        }
        assertTrue(IntentHelper.isNewUpdateRequested)
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals(file, install!!.data)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertTrue(install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(AppServer.apk, saved.toByteArray())
        assertEquals(AppServer.APK_NAME.removeSuffix(".apk"),
            shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertTrue(progress.toString(), progress.any { it in 1..99 })
    }
}
