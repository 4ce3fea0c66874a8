package com.dorroro.setting.views.account.trakt

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.core.webview.WebViewFragment
import com.dorroro.setting.FromSettings
import com.google.gson.Gson
import com.norbelor.starone.R
import com.prisator.MainActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Hosts

/** The Trakt sign-in from the app's start (Settings → Accounts → Trakt): the device code, the browser's callback link, the web view. */
@RunWith(RobolectricTestRunner::class)
class TraktLoginScreenTest : FromSettings() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** Waits for the sync the sign-in starts (and the upload beside it) to end, so none of it runs on past the test. */
    private fun untilSignedIn() {
        until { screen() is TraktSyncFragment }
        val work = WorkManager.getInstance(app)
        until { listOf("upload_trakt_job", "trakt_sync_woker").all { name -> work.getWorkInfosForUniqueWork(name).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } } }
        assertTrue(!prefs.getString("trakt.access_token", null).isNullOrEmpty())
    }

    @Test
    fun deviceCodeShowsTheCodeFromTraktAndSignsIn() {
        val login = openTraktLogin()
        // The app's start shows its disclaimer first; the device code comes in a dialog of its own.
        val disclaimer = ShadowDialog.getLatestDialog()
        login.binding.btnAuthDeviceCode.performClick()
        until { ShadowDialog.getLatestDialog() !== disclaimer }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(login.getString(R.string.trakt_active_device_code_description, Regex("STAND\\d{3}").find(message)?.value), message)
        untilSignedIn()
    }

    private fun openCallback(link: String) {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @Test
    fun theBrowsersCallbackLinkSignsInAndStoresTheUser() {
        openCallback(traktCallback())
        untilSignedIn()
        val settings = Gson().fromJson(prefs.getString("trakt-oauth-settings", null), com.uwetrottmann.trakt5.entities.Settings::class.java)
        assertEquals(Hosts.catalogue.user.username, settings.user!!.username)
    }

    @Test
    fun webViewOpensTraktsPageWhoseCallbackSignsIn() {
        openTraktLogin().binding.btnAuthWebview.performClick()
        until { (screen() as? WebViewFragment)?.view != null }
        val web = (screen() as WebViewFragment).binding.webView
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith("https://trakt.tv/oauth/authorize?") && "client_id=${AppConfig.CLIENT_ID}" in page)
        // Trakt's page, signed in, sends the web view to the app's callback link, with the page's state.
        web.webViewClient.shouldOverrideUrlLoading(web, "${AppConfig.REDIRECT_URI}?code=stand-in-auth-code&state=${Uri.parse(page).getQueryParameter("state")}")
        untilSignedIn()
    }

    @Test
    fun aCallbackLinkWithAnotherStateThanTheSignInsDoesNotSignIn() {
        openCallback(traktCallback(state = "an-old-sign-in"))
        until { screen() is TraktLoginFragment && !prefs.contains("oauth.state") }
        // Time enough for an exchange to sign in, had one started.
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen() is TraktLoginFragment && prefs.getString("trakt.access_token", null).isNullOrEmpty())
    }
}
