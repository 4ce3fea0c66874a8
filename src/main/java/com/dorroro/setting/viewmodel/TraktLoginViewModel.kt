/*
 * Runs Trakt sign-in on top of AppConfig. buildAuthUrl pairs a fresh state from generateState with
 * AppConfig's URL builder. The remaining methods hand this ViewModel to Trakt fetch helpers, which
 * can reach its AppConfig and its device-code, access-token and settings LiveData holders through
 * it.
 */
package com.dorroro.setting.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import config.AppConfig
import com.uwetrottmann.trakt5.entities.AccessToken
import com.uwetrottmann.trakt5.entities.DeviceCode
import com.uwetrottmann.trakt5.entities.Settings
import auth.BaseContextViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TraktLoginViewModel(
    val authHelper: AppConfig,
    private val sharedPreferences: SharedPreferences,
    context: Context
) : BaseContextViewModel(context) {

    val deviceCodeResult = MutableLiveData<DeviceCode>()
    val accessTokenResult = MutableLiveData<AccessToken>()
    val settingsResult = MutableLiveData<Settings>()

    override fun buildAuthUrl(): String {
        val state = generateState()
        return authHelper.buildAuthUrl(state)
    }

    /**
     * The suspend methods run in the caller's coroutine. startExchangingCodeForToken and
     * getTraktUserSettings instead launch on viewModelScope with Dispatchers.IO, return at once,
     * and are cancelled when the ViewModel is cleared.
     */
    suspend fun getDeviceCode() = traktDeviceCodeFetch(this)

    suspend fun getAccessToken(authCode: String) = traktAccessTokenFetch(this, authCode)

    /** Polls Trakt for the device's token every interval seconds until one is stored. */
    fun startExchangingCodeForToken(deviceCode: String, interval: Int) {
        viewModelScope.launch(Dispatchers.IO) { traktTokenPollingFetch(interval, this@TraktLoginViewModel, deviceCode) }
    }

    fun getTraktUserSettings() {
        viewModelScope.launch(Dispatchers.IO) { traktUserSettingsFetch(this@TraktLoginViewModel) }
    }
}
