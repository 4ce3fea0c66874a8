package com.dorroro.player.ui

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.dorroro.setting.SettingsFragment
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import databinding.PlayerItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.databinding.DataBindingUtil

@RunWith(RobolectricTestRunner::class)
class PlayerListTest : FromMainActivity() {
    @Test
    fun externalPlayersInSettingsListThePlayersAndAMissingOneOpensItsStorePage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mxtech.videoplayer.ad" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.settingsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.findPreference<Preference>("choose_supported_external_player")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = (host.childFragmentManager.primaryNavigationFragment as PlayerFragment).binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<PlayerItemBinding>(list.getChildAt(it))!! }
        assertEquals(listOf("ExoPlayer", "MX Player", "VLC"), rows.map { it.tvId.text.toString() })
        // The app's own player and MX Player are installed; VLC is greyed with its "not installed" mark.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.imgNoIntent.visibility })
        assertEquals("Can save playback: Yes", rows[0].tvIsReady.text.toString())

        rows[2].imgNoIntent.performClick()
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(app).nextStartedActivity.dataString)
    }
}
