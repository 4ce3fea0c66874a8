package com.dorroro.setting

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.content.Context
import app.holder.ContextHolder
import app.context.ContextProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.settings.SettingsInjector
import app.theme.ThemePickerDialog
import com.dorroro.player.PlayerManager
import com.dorroro.setting.views.backupRestore.HiltTestApp
import com.norbelor.starone.R
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dialog.SettingsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A host whose fragment component injects SettingsFragment, as the app's FragmentComponentImpl does (nothing to set). */
class SettingsHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, SettingsInjector {
                override fun injectSettingsFragment(settingsFragment: SettingsFragment) = Unit
            }
        }
    }
}

/** Stands in for the fragment navigator: records where the settings go without opening the screens. */
@Navigator.Name("fragment")
class RecordingNavigator : Navigator<FragmentNavigator.Destination>() {
    override fun createDestination() = FragmentNavigator.Destination(this)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
class SettingsFragmentTest {

    @Test
    fun entriesOpenTheirScreensAndThePlayerListKeepsInstalledPlayers() {
        val activity = Robolectric.buildActivity(SettingsHostActivity::class.java).setup().get()
        // The theme picker gets its themes as the app's FragmentComponentImpl gives them.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is ThemePickerDialog) f.themeManager = ContextHolder(ContextProvider(context.applicationContext))
            }
        }, false)
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.settings_navigation)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)
        fun click(key: String) = fragment.findPreference<Preference>(key)!!.performClick()

        // The ad entry is gone, the device info is filled in, the player list offers every player.
        assertNull(fragment.findPreference<Preference>("key_ad_preference"))
        assertTrue(fragment.findPreference<Preference>("pref_device_info")!!.summary!!.contains("API Level: "))
        val players = fragment.findPreference<ListPreference>("player_list")!!
        assertEquals(listOf("ExoPlayer", "MX Player", "VLC"), players.entries.map { it.toString() })

        val destinations = mapOf("pref_premium_account_header" to R.id.accountsFragment, "pref_categories_header" to R.id.categoriesFragment,
            "key_media_content" to R.id.mediaContentPrefFragment, "key_backup_restore" to R.id.backupRestorePreferenceFragment)
        for ((key, destination) in destinations) {
            click(key)
            assertEquals(key, destination, nav.currentDestination!!.id)
        }

        click("pref_themes_header")
        click("show_change_log")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("settigs-fragment") is ThemePickerDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A player that is not installed is refused with the sheet; an installed one becomes the default.
        players.value = "MX Player"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("SettingFragment") is SettingsDialog)
        assertEquals("ExoPlayer", PlayerManager.getInstance().defaultPlayer)
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "org.videolan.vlc" })
        players.value = "VLC"
        assertEquals("VLC", PlayerManager.getInstance().defaultPlayer)
        // The players are one per process: the next tests play in the app again.
        PlayerManager.getInstance().defaultPlayer = "ExoPlayer"
    }
}
