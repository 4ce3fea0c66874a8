/*
 * Drives each account sign-in from MainActivity's start, through settings and the accounts screen,
 * against the Hosts and RealDebridServer endpoints. Each test clicks preferences by key, uses
 * settle to idle the main looper until the expected screen, dialog or value shows up, and reads
 * back what the app stored in the default preferences, the job table or WorkManager. Most sign-in
 * tests follow one path: login screen, account screen, sign-out, and back to the accounts list
 * with its login summary. The Trakt tests queue library jobs while signed out and check that
 * signing in drains them, and that the background switch keeps a single periodic sync.
 */
package com.dorroro.setting.views.account

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import androidx.work.WorkInfo
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.openSubtitle.models.LoginRequest
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.JobEntity
import com.dorroro.detail.ui.MovieDetailFragment
import com.dorroro.home.ui.home.HomeFragment
import com.dorroro.home.ui.mylist.MyListFragment
import com.dorroro.setting.FromSettings
import com.dorroro.setting.SettingsFragment
import com.dorroro.setting.views.account.alldebrid.AllDebridLoginFragment
import com.dorroro.setting.views.account.alldebrid.AllDebridPreferenceFragment
import com.dorroro.setting.views.account.openSubtitles.OpenSubtitlesPreferenceFragment
import com.dorroro.setting.views.account.premiumize.PremiumizeLoginFragment
import com.dorroro.setting.views.account.premiumize.PremiumizePreferenceFragment
import com.dorroro.setting.views.account.realdebrid.RealDebirdPreferenceFragment
import com.dorroro.setting.views.account.realdebrid.RealDebridLoginFragment
import com.dorroro.setting.views.account.trakt.TraktLoginFragment
import com.dorroro.setting.views.account.trakt.TraktPreferenceFragment
import com.dorroro.setting.views.account.trakt.TraktSyncFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.norbelor.starone.R
import config.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Hosts
import stubs.realdebrid.RealDebridServer
import java.util.concurrent.Executors

/** The accounts from the app's start: MainActivity's navigation to settings and the accounts screen, then each sign-in against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AccountsFromMainActivityTest : FromSettings() {
    /**
     * The default preferences the account screens read and write; tests seed accounts here and
     * read back tokens and user records.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val gson = Gson()

    private fun settle(tries: Int = 300, until: () -> Boolean) {
        // Each try idles the main looper, returns as soon as until() holds, and otherwise sleeps
        // 20 ms, so the default 300 tries allow about 6 s of sleep. If the condition never holds
        // it returns without failing, leaving the assertion after it to report the problem.
        repeat(tries) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
    }

    /** Starts the app and goes home → settings → accounts, as the user does. */
    private fun openAccounts(settings: SettingsFragment = openSettings()): AccountPreferenaceFragment {
        // By default settings are opened afresh; passing an open SettingsFragment, as the Trakt
        // job test does after returning home, reuses it instead.
        settings.findPreference<Preference>("pref_premium_account_header")!!.performClick()
        settle { screen() is AccountPreferenaceFragment }
        return screen() as AccountPreferenaceFragment
    }

    /**
     * Casts any fragment to a preference screen and returns the Preference for the key, not its
     * summary text; a non-preference screen or an absent key throws.
     */
    private fun Fragment.summary(key: String) = (this as androidx.preference.PreferenceFragmentCompat).findPreference<Preference>(key)!!

    @Test
    fun accountsScreenSummarisesEachStoredAccountAndOpensASignedInOne() {
        // Fetches the Trakt user settings through AppConfig's client, so the summary below can be
        // compared with trakt.user.username.
        val trakt = AppConfig(prefs).users().settings().execute().body()!!
        // Written before the AllDebrid client is created from these same preferences.
        prefs.edit().putString("alldebrid.api-key", Hosts.allDebrid.apiKey).commit()
        // getUser is a suspend call, hence runBlocking.
        val allDebridUser = runBlocking { AllDebridApi.create(prefs).getUser() }
        val premiumize = PremiumizeApi.create(prefs).getPremiumizeUserInfo(Hosts.premiumize.apiKey).execute().body()!!
        val login = OpenSubtitleV1Api.create(prefs).login(LoginRequest(Hosts.openSubtitles.username, Hosts.openSubtitles.password)).execute().body()!!
        // All five accounts are written in one commit before the accounts screen opens; the
        // Real-Debrid record is literal JSON with only a user name and an expiration.
        prefs.edit().putString("trakt-oauth-settings", gson.toJson(trakt))
            .putString("realdebird-oauth-settings", """{"username":"standin","expiration":"2030-01-01T00:00:00.000Z"}""")
            .putString("alldebrid-oauth-settings", gson.toJson(allDebridUser))
            .putString("premiumize-oauth-settings", gson.toJson(premiumize))
            .putString("pref_open_subtitle_user", gson.toJson(login.user)).commit()

        val accounts = openAccounts()
        fun summary(key: String) = accounts.summary(key).summary.toString()
        // Only the prefixes are pinned; what follows each label is not checked.
        assertTrue(summary("pref_trakt_account_sumary"), summary("pref_trakt_account_sumary").startsWith("UserName: ${trakt.user.username}\nJoined at: "))
        assertTrue(summary("pref_realdebrid_account_sumary"), summary("pref_realdebrid_account_sumary").startsWith("UserName: standin\nExpired At: "))
        assertEquals(allDebridUser.toShortString(), summary("pref_alldebrid_account_sumary"))
        assertEquals(premiumize.toString(), summary("pref_premiumize_account_sumary"))
        // The space before the newline is part of the summary format.
        assertEquals("ID: ${login.user.user_id} \nLevel: ${login.user.level}", summary("pref_open_subtitle_summary"))

        // A signed-in account opens its own screen.
        accounts.summary("pref_realdebrid_account_sumary").performClick()
        settle { screen() is RealDebirdPreferenceFragment }
        // The account screen reuses the same summary key, so it is read through the same helper.
        assertTrue(screen()!!.summary("pref_realdebrid_account_sumary").summary.toString().startsWith("UserName: standin"))
    }

    @Test
    fun openSubtitlesSignInDialogStoresTheUserAndOpensItsScreenWhoseSignOutClearsIt() {
        val summary = openAccounts().summary("pref_open_subtitle_summary")
        assertEquals(app.getString(R.string.login), summary.summary.toString())

        summary.performClick()
        // The click shows the sign-in dialog at once, so it is already the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.usernameEditText)!!.setText(Hosts.openSubtitles.username)
        dialog.findViewById<TextInputEditText>(R.id.passwordEditText)!!.setText(Hosts.openSubtitles.password)
        dialog.findViewById<android.view.View>(R.id.loginButton)!!.performClick()
        // No further tap: a successful sign-in moves to the OpenSubtitles account screen by
        // itself.
        settle { screen() is OpenSubtitlesPreferenceFragment }

        assertTrue(screen() is OpenSubtitlesPreferenceFragment)
        assertEquals(Hosts.openSubtitles.token, prefs.getString("pref_open_subtitle_access_token", null))
        assertEquals("ID: 77 \nLevel: Sub leecher", screen()!!.summary("pref_open_subtitle_summary").summary.toString())
        // The dialog is closed once the sign-in goes through.
        assertTrue(!dialog.isShowing)

        // Sign-out (once the screen's own refresh of the user is done) blanks token and user and returns to the accounts.
        settle { screen()!!.lifecycleScope.coroutineContext[Job]!!.children.none() }
        signOut("button_open_subtitles_logout")
        // Sign-out writes an empty string rather than removing the key, so null here would fail.
        assertEquals("", prefs.getString("pref_open_subtitle_access_token", null))
        assertEquals(app.getString(R.string.login), screen()!!.summary("pref_open_subtitle_summary").summary.toString())
    }

    /** Taps the account screen's sign-out and the confirmation's "Yes", then waits for the accounts screen. */
    private fun signOut(key: String) {
        // Used by the sign-outs confirmed through an AlertDialog; the AllDebrid and Premiumize
        // sign-outs are tapped directly instead.
        screen()!!.summary(key).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { screen() is AccountPreferenaceFragment }
        assertTrue(screen() is AccountPreferenaceFragment)
    }

    @Test
    fun realDebridDeviceCodeSignsInAndOpensTheAccountWhoseSignOutClearsIt() {
        // Each run gets its own server, shut down in finally so it stops even when an assertion
        // fails.
        val server = RealDebridServer().start()
        try {
            // commit writes synchronously, so the host is in the preferences before the account
            // screens open.
            prefs.edit().putString(RealDebridApi.HOST_KEY, server.url()).commit()
            openAccounts().summary("pref_realdebrid_account_sumary").performClick()
            settle { screen() is RealDebridLoginFragment }
            val login = screen() as RealDebridLoginFragment

            // The app's start shows its disclaimer first; the device code comes in a dialog of its own.
            val disclaimer = ShadowDialog.getLatestDialog()
            // The disclaimer was captured before this tap so the wait below can tell the
            // device-code dialog apart from it by identity.
            login.binding.btnAuthDeviceCode.performClick()
            var dialog: AlertDialog? = null
            // The lambda stores each latest dialog in dialog, so after the wait it holds the
            // device-code one for the message check.
            settle { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog != null && dialog !== disclaimer }
            val message = dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
            // The message is the string resource filled with the device page and the server's user
            // code.
            assertEquals(login.getString(R.string.realdebird_active_device_code_description, "https://real-debrid.com/device", server.userCode), message)

            // No tap follows: the login screen gives way to the account screen on its own.
            settle { screen() is RealDebirdPreferenceFragment }
            assertEquals(server.accessToken, prefs.getString("realdebird.access_token", null))
            assertTrue(screen()!!.summary("pref_realdebrid_account_sumary").summary.toString().startsWith("UserName: standin"))

            signOut("button_realdebrid_signout")
            // As with OpenSubtitles, the token is blanked to an empty string, not removed.
            assertEquals("", prefs.getString("realdebird.access_token", null))
            assertEquals(app.getString(R.string.login), screen()!!.summary("pref_realdebrid_account_sumary").summary.toString())
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun allDebridPinIsCopiedCheckedAndTheAccountOpenedWhoseSignOutClearsIt() {
        openAccounts().summary("pref_alldebrid_account_sumary").performClick()
        // Waits until the login screen shows a non-empty PIN, which is then compared with
        // Hosts.allDebrid.pin.
        settle { (screen() as? AllDebridLoginFragment)?.binding?.tvPin?.text?.isNotEmpty() == true }
        val login = screen() as AllDebridLoginFragment
        assertEquals(Hosts.allDebrid.pin, login.binding.tvPin.text.toString())

        // The tap both copies the PIN to the clipboard, checked next, and leads to the account
        // screen without any other tap.
        login.binding.btnAlldebridLogin.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(Hosts.allDebrid.pin, clipboard.primaryClip!!.getItemAt(0).text.toString())
        settle { screen() is AllDebridPreferenceFragment }
        assertEquals(Hosts.allDebrid.apiKey, prefs.getString("alldebrid.api-key", null))
        assertTrue(screen()!!.summary("pref_alldebrid_account_sumary").summary.toString().contains("standin"))

        // Signed out, the key goes with the user, so the next sign-in asks for a PIN again.
        screen()!!.summary("button_alldebrid_signout").performClick()
        // Waits only for the account screen to go away; where it leads is not checked.
        settle { screen() !is AllDebridPreferenceFragment }
        // Unlike the other accounts, both the key and the stored user are removed, so getString
        // returns null.
        assertNull(prefs.getString("alldebrid.api-key", null))
        assertNull(prefs.getString("alldebrid-oauth-settings", null))
    }

    @Test
    fun premiumizeApiKeySignInShowsTheAccountAndSignOutReturnsToTheAccounts() {
        openAccounts().summary("pref_premiumize_account_sumary").performClick()
        settle { screen() is PremiumizeLoginFragment }
        val login = screen() as PremiumizeLoginFragment
        // A key the account refuses is not stored.
        login.binding.apiKeyInput.setText("wrong-key")
        // The refused key is tried first, and the wait is for errorLiveData to hold a value.
        login.binding.loginButton.performClick()
        settle { login.viewModel.errorLiveData.value != null }
        // Null: the refused key leaves no client id stored.
        assertEquals(null, prefs.getString("premiumize.clientid", null))
        login.binding.apiKeyInput.setText(Hosts.premiumize.apiKey)
        login.binding.loginButton.performClick()
        settle { screen() is PremiumizePreferenceFragment }

        val account = screen() as PremiumizePreferenceFragment
        // The key is stored under premiumize.clientid, while sign-out clears
        // premiumize-oauth-settings.
        assertEquals(Hosts.premiumize.apiKey, prefs.getString("premiumize.clientid", null))
        val shown = account.summary("pref_premiumize_account_sumary").summary.toString()
        assertTrue(shown, shown.contains("1234567"))

        account.summary("button_premiumize_signout").performClick()
        settle { screen() is AccountPreferenaceFragment }
        // The stored user is blanked to an empty string on sign-out.
        assertEquals("", prefs.getString("premiumize-oauth-settings", null))
        assertEquals(app.getString(R.string.login), screen()!!.summary("pref_premiumize_account_sumary").summary.toString())
    }

    @Test
    fun libraryChangesMadeSignedOutGoToTraktOnceSignedIn() {
        // Signed out of Trakt, the movie's watchlist, collection and watched buttons each leave a Trakt job queued.
        openMovie()
        // single fails unless the catalogue holds exactly one movie with this title.
        val title = Hosts.catalogue.movies.single { it.title == "Harbor Lights" }
        val b = (screen() as MovieDetailFragment).binding
        for (button in listOf(b.addToWatchlistButton, b.addToCollectionsButton, b.addToHistoryButton)) {
            // Each button is clicked only once the detail has its item and the button has no color
            // filter; the filter set after the click marks the change as applied.
            settle { button.colorFilter == null && (screen() as MovieDetailFragment).viewModel.getCurrentItem() != null }
            button.performClick()
            settle { button.colorFilter != null }
        }
        // The job table is read on a new single-thread executor, off the main thread.
        fun jobs() = Executors.newSingleThreadExecutor().submit<List<JobEntity>> { MVDatabase.instance.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT) }.get()
        // Compared as sets, so the order the jobs were queued in does not matter.
        assertEquals(setOf(JobEntity.JobAction.WATCHLIST_ADD, JobEntity.JobAction.COLLECTION_ADD, JobEntity.JobAction.WATCHED_SET), jobs().map { it.actionId }.toSet())

        // The device-code sign-in schedules the Trakt sync, and with it UploadTraktJob, which sends the jobs and deletes them.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { screen() is HomeFragment }
        (screen() as HomeFragment).binding.bottomAppBar!!.menu.performIdentifierAction(R.id.navigation_setting, 0)
        // The settings screen reached through the home bar is passed to openAccounts so it is not
        // opened a second time.
        settle { screen() is SettingsFragment && screen()!!.view != null }
        openAccounts(screen() as SettingsFragment).summary("pref_trakt_account_sumary").performClick()
        settle { screen() is TraktLoginFragment }
        (screen() as TraktLoginFragment).binding.btnAuthDeviceCode.performClick()
        // Waits for that work and the sync beside it to end, so none of it runs on past the test.
        val work = WorkManager.getInstance(app)
        // Up to 1500 tries, about 30 s of sleep. isNotEmpty matters: before any work is enqueued,
        // all on an empty list would already be true.
        settle(1500) { listOf("upload_trakt_job", "trakt_sync_woker").all { name -> work.getWorkInfosForUniqueWork(name).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } } }
        assertEquals(emptyList<JobEntity>(), jobs())
        // Reads back the server's watchlist, collection and watched lists through AppConfig's sync
        // client; each must hold just the movie from the detail screen.
        val sync = AppConfig(prefs).sync()
        assertEquals(listOf(title.title), sync.watchlistMovies(null).execute().body()!!.map { it.movie!!.title })
        assertEquals(listOf(title.title), sync.collectionMovies(null).execute().body()!!.map { it.movie!!.title })
        assertEquals(listOf(title.title), sync.watchedMovies(null).execute().body()!!.map { it.movie!!.title })
    }

    /** Waits for the one-off Trakt sync (and the upload beside it) to end, so none of it runs on past the test. */
    private fun syncEnded(work: WorkManager) = settle(1500) { listOf("upload_trakt_job", "trakt_sync_woker").all { name ->
        work.getWorkInfosForUniqueWork(name).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } } }

    @Test
    fun syncInTheBackgroundKeepsOnePeriodicSyncWhileOn() {
        // Stores the Trakt user so the accounts screen treats Trakt as signed in and opens its
        // account screen.
        prefs.edit().putString("trakt-oauth-settings", gson.toJson(AppConfig(prefs).users().settings().execute().body()!!)).commit()
        openAccounts().summary("pref_trakt_account_sumary").performClick()
        settle { screen() is TraktPreferenceFragment }
        val background = screen()!!.summary("pref_sync_on_background")
        val work = WorkManager.getInstance(app)
        fun periodic() = work.getWorkInfosForUniqueWork("trakt_background_sync").get()

        background.performClick()
        // Waits for the one-off sync work to end before the periodic entry is examined.
        syncEnded(work)
        assertEquals(WorkInfo.State.ENQUEUED, periodic().single().state)
        // A non-null periodicityInfo shows the entry was enqueued as periodic work.
        assertTrue(periodic().single().periodicityInfo != null)
        background.performClick()
        // The unique name still holds a single entry after the switch is turned off, now cancelled
        // rather than removed.
        assertEquals(WorkInfo.State.CANCELLED, periodic().single().state)
    }

    @Test
    fun traktSyncScreenFromMyListRunsTheSyncAndShowsTheLastSync() {
        // Here the route to the Trakt sync screen is My list's left icon, not settings.
        openHome().binding.bottomAppBar!!.menu.performIdentifierAction(R.id.navigation_myList, 0)
        settle { (screen() as? MyListFragment)?.view != null }
        (screen() as MyListFragment).binding.leftIcon.performClick()
        settle { (screen() as? TraktSyncFragment)?.view != null }
        val sync = (screen() as TraktSyncFragment).binding

        sync.btnSync.performClick()
        val work = WorkManager.getInstance(app)
        syncEnded(work)
        // Three entries under the sync's unique name, all succeeded, are expected once the
        // button's sync ends.
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, work.getWorkInfosForUniqueWork("trakt_sync_woker").get().map { it.state })
        settle { sync.tvLastSync.text.startsWith("Last sync: ") }
        // The label shows the stored pref_last_sync string exactly, prefix included.
        assertEquals(prefs.getString("pref_last_sync", null), sync.tvLastSync.text.toString())
        // The history status image is visible after the sync.
        assertEquals(android.view.View.VISIBLE, sync.imgHistoryStatus.visibility)
    }
}
