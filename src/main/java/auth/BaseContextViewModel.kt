package auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import app.events.SingleLiveEvent
import base.BaseViewModel
import java.util.UUID

/**
 * A sign-in view model: it builds the service's authorization URL, opens it in a browser or a web
 * view, and keeps the tokens in the app's default preferences.
 */
abstract class BaseContextViewModel(val context: Context) : BaseViewModel() {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /** The authorization URL a web view should open, handed once (the sign-in screen opens the web view on it). */
    val authUrl = SingleLiveEvent<String>()
    val progressHide = MutableLiveData<Boolean>()
    val loadingDone = MutableLiveData<Boolean>()

    abstract fun buildAuthUrl(): String

    /** A new state for an authorization URL, kept until [takeState] checks the callback's. */
    fun generateState(): String = UUID.randomUUID().toString().also { preferences.edit().putString("oauth.state", it).apply() }

    /** Whether [state] is the one last issued; the issued state is spent either way. */
    fun takeState(state: String?): Boolean {
        val issued = preferences.getString("oauth.state", null)
        preferences.edit().remove("oauth.state").apply()
        return issued != null && issued == state
    }

    fun loginWithWebBrowser() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(buildAuthUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun loginWithWebView() {
        authUrl.value = buildAuthUrl()
    }

    fun startWebBrowserAuth() = loginWithWebBrowser()

    fun startWebViewAuth() = loginWithWebView()
}
