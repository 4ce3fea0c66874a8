/*
 * Opens the external-player list from settings after installing one outside player's package, then
 * checks the three rows' names, which row carries the not-installed mark, the in-app player's
 * playback note, and that tapping that mark starts a store link for the missing package.
 */
package com.dorroro.player.ui

import android.content.pm.PackageInfo
import android.view.View
import androidx.preference.Preference
import com.dorroro.setting.FromSettings
import databinding.PlayerItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.databinding.DataBindingUtil

@RunWith(RobolectricTestRunner::class)
class PlayerListTest : FromSettings() {
    @Test
    fun externalPlayersInSettingsListThePlayersAndAMissingOneOpensItsStorePage() {
        // Installed before settings open, so the list is built with that package already present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mxtech.videoplayer.ad" })
        openSettings().findPreference<Preference>("choose_supported_external_player")!!.performClick()
        until { (screen() as? PlayerFragment)?.view != null }

        val list = laidOut((screen() as PlayerFragment).binding.recyclerView)
        // Rows come from the list's laid-out children, so each one must be on screen to be
        // checked.
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<PlayerItemBinding>(list.getChildAt(it))!! }
        assertEquals(listOf("ExoPlayer", "MX Player", "VLC"), rows.map { it.tvId.text.toString() })
        // The app's own player and MX Player are installed; VLC is greyed with its "not installed" mark.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.imgNoIntent.visibility })
        assertEquals("Can save playback: Yes", rows[0].tvIsReady.text.toString())

        rows[2].imgNoIntent.performClick()
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(app).nextStartedActivity.dataString)
    }
}
