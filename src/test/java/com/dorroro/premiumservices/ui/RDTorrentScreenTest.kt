/*
 * Drives the Real-Debrid screens against a RealDebridServer made for each test, whose URL, token
 * and user are written into the default preferences before the app starts. open walks three
 * preference screens by key, waiting after each click for a new screen with a view, and returns
 * whatever screen the last key leads to. The torrent tests go from the list to the link sheet to
 * the player intent, or through the toolbar's add_magnet action to the AddMagnetDialog. The
 * rotation test points host at the recreated activity's nav host so the dialog helpers look there.
 */
package com.dorroro.premiumservices.ui

import android.app.Activity
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.dorroro.premiumservices.ui.views.AddMagnetDialog
import com.dorroro.premiumservices.ui.views.RDDownloadedFragment
import com.dorroro.premiumservices.ui.views.RDTorrentFragment
import com.dorroro.setting.FromSettings
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.norbelor.starone.R
import com.prisator.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.realdebrid.RealDebridServer

/**
 * A signed-in Real-Debrid account's screens from the app's start (settings → accounts → Real-Debrid): its torrents,
 * where a finished torrent's links are checked into a sheet and a tapped link is unrestricted and handed to the
 * player, and "Add magnet" in the menu sends a magnet to Real-Debrid; and its downloads, whose play button hands a
 * download to the player.
 */
@RunWith(RobolectricTestRunner::class)
class RDTorrentScreenTest : FromSettings() {
    /**
     * Started as the instance is built; JUnit builds one instance per test method, so each test
     * gets its own server and torrent list.
     */
    private val server = RealDebridServer().start()

    /**
     * Shuts the server down after each test, whether it passed or not.
     */
    @After
    fun stopRealDebrid() = server.shutdown()

    /** Signed in as the app's sign-in leaves it: the token and the account stored. */
    private fun signIn() = PreferenceManager.getDefaultSharedPreferences(app).also { it.edit().putString(RealDebridApi.HOST_KEY, server.url())
        .putString("realdebird.access_token", server.accessToken).putString("realdebird-oauth-settings", Gson().toJson(server.user)).commit() }

    /** Signed in, starts the app and taps settings → accounts → Real-Debrid → [button]. */
    private fun open(button: String): Fragment {
        signIn()
        var from: PreferenceFragmentCompat = openSettings()
        // The last key is the account screen's button, so the third click leaves the preference
        // screens for the torrents or downloads screen.
        for (key in listOf("pref_premium_account_header", "pref_realdebrid_account_sumary", button)) {
            // Kept so the wait below can tell, by identity, when the click has put a different
            // screen in front.
            val left = from
            left.findPreference<Preference>(key)!!.performClick()
            until { screen() !== left && screen()?.view != null }
            (screen() as? PreferenceFragmentCompat)?.let { from = it }
        }
        // Returns the screen the last click opened, untyped; callers cast it to the fragment they
        // expect.
        return screen()!!
    }

    /**
     * Waits for three rows, the count the first test then compares name by name with
     * server.torrents.
     */
    private fun torrents() = (open("button_realdebrid_browse") as RDTorrentFragment).also { f -> until { f.adapter.itemCount == 3 } }

    @Test
    fun aFinishedTorrentsOneLinkIsListedUnrestrictedAndPlayed() {
        val fragment = torrents()
        assertEquals(server.torrents.map { it.filename }, fragment.adapter.snapshot().map { (it as RealDebridTorrentInfoObject).filename })

        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // runCatching turns a throw while the sheet or its adapter cannot yet be reached into
        // false, so the wait keeps going.
        until { runCatching { fragment.magnetListener.realDebridLinksAdapter.itemCount == 1 }.getOrDefault(false) }
        val sheet = fragment.magnetListener
        assertEquals(listOf("Big.Buck.Bunny.2008.1080p.mkv"), sheet.realDebridLinksAdapter.currentList.map(UnRestrictCheckObject::filename))

        sheet.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val activity = fragment.requireActivity()
        // Peeks without taking the intent, so the next line still gets it.
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.dorroro.exoplayer.PlayerActivity", intent.component!!.className)
        // The player gets the link held in the first of the server's downloads.
        assertEquals(server.downloads.first()["download"], intent.dataString)
    }

    /** The torrents screen's "Add magnet" sheet, open. */
    private fun openMagnetSheet(): Activity {
        val activity = torrents().requireActivity()
        // Runs the add_magnet item's action as a tap on that menu entry would.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.add_magnet, 0)
        until { host.childFragmentManager.findFragmentByTag("add_magnet")?.view != null }
        return activity
    }

    /** Types [magnet] into the open sheet, taps Add and waits for the snackbar that follows Real-Debrid's answer. */
    private fun sendMagnet(activity: Activity, magnet: String) {
        val dialog = host.childFragmentManager.findFragmentByTag("add_magnet") as AddMagnetDialog
        // Sets the dialog's text field directly rather than typing into it.
        dialog.textView.text = magnet
        dialog.requireView().findViewById<MaterialButton>(R.id.add_button)!!.performClick()
        until { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
    }

    @Test
    fun aMagnetFromTheMenuIsSentToRealDebrid() {
        val activity = openMagnetSheet()
        sendMagnet(activity, "magnet:?xt=urn:btih:dddd4444&dn=Cosmos.Laundromat")

        // Real-Debrid takes it; the app then reports the rest of the feature as not available yet.
        assertTrue(server.torrents.any { it.hash == "dddd4444" })
        assertEquals("This feature is not available yet", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    }

    @Test
    fun theMagnetSheetComesBackWhenTheScreenTurnsAndStillSends() {
        val activity = openMagnetSheet()
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one resumed activity other than the old one exists, which is
        // the recreated one.
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it !== activity } as MainActivity
        // host is reassigned because sendMagnet and the wait below look the dialog up through it;
        // the old activity's host would not hold the restored dialog.
        host = turned.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        until { host.childFragmentManager.findFragmentByTag("add_magnet")?.view != null }
        sendMagnet(turned, "magnet:?xt=urn:btih:eeee5555&dn=Sintel")
        assertTrue(server.torrents.any { it.hash == "eeee5555" })
    }

    @Test
    fun aDownloadIsListedAndPlayed() {
        // The account has unrestricted two files before.
        val api = RealDebridApi.create(signIn())
        // Each execute() runs its call on the test thread before the screen opens: every link of
        // the first torrent and the first link of the second.
        server.torrents.first().links.plus(server.torrents[1].links.first()).forEach { api.unrestrictLink(it, null, null).execute() }

        val fragment = open("button_realdebrid_downloaded") as RDDownloadedFragment
        until { fragment.adapter.itemCount == 2 }
        assertEquals(listOf("Sintel.2010.720p.mkv", "Big.Buck.Bunny.2008.1080p.mkv"),
            fragment.adapter.snapshot().map { (it as RealDebridDownloadedObjectItem).filename })

        // Position 1 pairs with server.downloads[1] in the check below, so the row order follows
        // the server's download order.
        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<ImageButton>(R.id.play)!!.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
        assertEquals("com.dorroro.exoplayer.PlayerActivity", intent.component!!.className)
        assertEquals(server.downloads[1]["download"], intent.dataString)
    }
}
