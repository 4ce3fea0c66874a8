/*
 * Handles Real-Debrid sign-in. buildAuthUrl makes an OAuth authorization-code URL with a fresh
 * state value. getDeviceCode, getToken and getUserInfor suspend on helper functions and on a
 * polling class, each of which receives this ViewModel and so can reach its public API clients,
 * preferences and LiveData holders.
 */
package com.dorroro.setting.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.realdebrid.RealDebridOauthApi
import com.domain.network.api.realdebrid.model.RealDebridGetDeviceCodeResult
import com.domain.network.api.realdebrid.model.RealDebridGetTokenResult
import com.domain.network.api.realdebrid.model.RealDebridUserInfor
import auth.BaseContextViewModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class RealDebirdLoginViewModel(
    val realDebridApi: RealDebridApi,
    val realDebridOauthApi: RealDebridOauthApi,
    val sharedPreferences: SharedPreferences,
    context: Context
) : BaseContextViewModel(context) {

    private val clientId = "YOUR_REAL_DEBRID_CLIENT_ID"
    private val callbackUrl: String = "mmat://realdebird/auth/callback"
    val deviceCodeResult = MutableLiveData<RealDebridGetDeviceCodeResult>()
    val tokenResult = MutableLiveData<RealDebridGetTokenResult>()
    val userInfoResult = MutableLiveData<RealDebridUserInfor>()

    override fun buildAuthUrl(): String {
        val state = generateState()
        // Client id, callback and state are each URL-encoded so reserved characters cannot break
        // the query string; response_type=code requests an authorization code.
        return "https://api.real-debrid.com/oauth/v2/auth?client_id=${urlEncode(clientId)}" +
            "&redirect_uri=${urlEncode(callbackUrl)}&response_type=code&state=${urlEncode(state)}"
    }

    suspend fun getDeviceCode() = realDebridDeviceCodeFetch(this)

    suspend fun getToken(deviceCode: String, interval: Int) = PollTokenCoroutine(interval, this, deviceCode).run()

    suspend fun getUserInfor() = realDebridUserInfoFetch(this)

    /**
     * Java requires every platform to support UTF-8, so the wrapping UnsupportedOperationException
     * is not expected in practice.
     */
    private fun urlEncode(value: String): String = try {
        URLEncoder.encode(value, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        throw UnsupportedOperationException(e)
    }

}
