/*
 * Runs the settings screen from MainActivity through FromSettings and checks what its entries do:
 * where four of them navigate, the change-log dialog, the player choice, the media content choices
 * and the sources list. Navigation checks read the nav controller's destination and the action bar
 * title, then pop back to the same settings instance before the next entry. The media test follows
 * the stored choices into the shared preferences and into what the app's component hands out; the
 * sources test registers a content provider and follows its row between two lists and into the
 * database.
 */
package com.dorroro.setting

import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.domain.persistence.MVDatabase
import com.dorroro.extension.ExtensionFragment
import com.dorroro.player.PlayerManager
import com.dorroro.setting.views.MediaContentPrefFragment
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.starone.R
import com.prisator.AppComponent
import dialog.SettingsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import providers.ProviderAdapter
import search.Profile
import stubs.ExtensionProvider

/** Stands in for the fragment navigator: records where the settings go without opening the screens. */
@Navigator.Name("fragment")
class RecordingNavigator : Navigator<FragmentNavigator.Destination>() {
    /**
     * Builds the fragment navigator's destination type bound to this navigator, so graphs
     * declaring fragment destinations can be read against it under the same name.
     */
    override fun createDestination() = FragmentNavigator.Destination(this)
}

/** The settings screen from the app's start (home screen → settings): its entries, and the media content preferences. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : FromSettings() {

    @Test
    fun entriesOpenTheirScreensAndThePlayerListKeepsInstalledPlayers() {
        val settings = openSettings()
        assertEquals("Settings", activity.supportActionBar!!.title.toString())
        // Looks each key up on the settings instance held above; !! fails at once for a key that
        // screen lacks.
        fun click(key: String) = settings.findPreference<Preference>(key)!!.performClick()

        // The ad entry is gone, the device info is filled in, the player list offers every player.
        assertNull(settings.findPreference<Preference>("key_ad_preference"))
        val deviceInfo = settings.findPreference<Preference>("pref_device_info")!!.summary!!
        // The summary is the failure message, so a failed check prints the whole device info.
        assertTrue(deviceInfo.toString(), deviceInfo.startsWith(" Build version: 1.17.01\n") && deviceInfo.contains("API Level: "))
        val players = settings.findPreference<ListPreference>("player_list")!!
        assertEquals(listOf("ExoPlayer", "MX Player", "VLC"), players.entries.map { it.toString() })

        val destinations = mapOf("pref_premium_account_header" to R.id.accountsFragment, "pref_categories_header" to R.id.categoriesFragment,
            "key_media_content" to R.id.mediaContentPrefFragment, "key_backup_restore" to R.id.backupRestorePreferenceFragment)
        for ((key, destination) in destinations) {
            click(key)
            // Waits for a screen other than settings whose view exists, so the destination and
            // title below are read after the move.
            until { screen() !== settings && screen()?.view != null }
            // The key is the failure message, naming the entry whose destination was wrong.
            assertEquals(key, destination, host.navController.currentDestination!!.id)
            // The toolbar reads the entry's title, not the screen's before it.
            assertEquals(settings.findPreference<Preference>(key)!!.title.toString(), activity.supportActionBar!!.title.toString())
            host.navController.popBackStack()
            // Both identity with the held settings and a recreated view are needed, since the next
            // pass clicks a preference of that same instance.
            until { screen() === settings && settings.view != null }
        }

        click("show_change_log")
        // Lets the dialog show before ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        val changeLog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.change_log), changeLog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        // A player that is not installed is refused with the sheet; an installed one becomes the default.
        players.value = "MX Player"
        // The value was set in code, not by a tap; idling runs what the app posts to the main
        // looper in reply, such as the sheet checked next.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.parentFragmentManager.findFragmentByTag("SettingFragment") is SettingsDialog)
        assertEquals("ExoPlayer", PlayerManager.getInstance().defaultPlayer)
        shadowOf(settings.requireActivity().packageManager).installPackage(PackageInfo().apply { packageName = "org.videolan.vlc" })
        players.value = "VLC"
        // Checked without idling the main looper, so the switch to the installed player happens
        // during the value change itself.
        assertEquals("VLC", PlayerManager.getInstance().defaultPlayer)
    }

    @Test
    fun mediaContentChoicesAreStoredAndReadByTheProfileAndFilter() {
        openSettings().findPreference<Preference>("key_media_content")!!.performClick()
        until { (screen() as? MediaContentPrefFragment)?.view != null }
        val media = screen() as MediaContentPrefFragment

        // The adult switch is tapped; French is picked in the language list.
        media.findPreference<Preference>("pref_include_adult")!!.performClick()
        media.findPreference<Preference>("pref_language")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks position 1 of the dialog's list, the second entry, which the checks below expect
        // to be stored as fr.
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("fr", prefs.getString("pref_language", null))
        assertTrue(prefs.getBoolean("pref_include_adult", false))
        // The app-wide profile and filter take them at once; a next start reads them back from the settings.
        val component = app.generatedComponent() as AppComponent
        assertEquals("fr", component.languageSettingsProvider.get().language)
        assertTrue(component.discoverFilterProvider.get().includeAdult)
        val nextStart = AppComponent.SwitchingProvider<Profile>(component, 2).get()
        assertEquals("fr", nextStart.language)
        assertTrue(nextStart.adult)
    }

    @Test
    fun sourcesListsTheInstalledExtensionAndStoresTheTappedOne() {
        ExtensionProvider.register(app)
        openSettings().findPreference<Preference>("pref_extension_header")!!.performClick()
        until { (screen() as? ExtensionFragment)?.view != null }
        val screen = (screen() as ExtensionFragment).binding
        // The index of the extension's row in a list's current items, or -1 while it is absent,
        // which the waits below rely on.
        fun row(list: RecyclerView) = (list.adapter as ProviderAdapter).currentList.indexOfFirst { it.authority == ExtensionProvider.AUTHORITY }
        // Also waits for a bound view holder at that index, since the row must be laid out before
        // it can be tapped.
        until { row(screen.unselectedList) >= 0 && screen.unselectedList.findViewHolderForAdapterPosition(row(screen.unselectedList)) != null }
        val holder = screen.unselectedList.findViewHolderForAdapterPosition(row(screen.unselectedList)) as ProviderAdapter.ProviderViewHolder
        assertEquals(ExtensionProvider.LABEL, holder.binding.title.text.toString())

        holder.itemView.performClick()
        // The tapped row must both appear in the selected list and leave the unselected one.
        until { row(screen.selectedList) >= 0 && row(screen.unselectedList) < 0 }
        // Room refuses the main thread; the test reads the table from another one.
        val stored = runBlocking(Dispatchers.IO) { MVDatabase.instance.providerDao().getAll() }
        // single fails unless exactly one stored provider has the extension's authority, and that
        // row must be marked selected.
        assertTrue(stored.single { it.authority == ExtensionProvider.AUTHORITY }.selected)
    }
}
