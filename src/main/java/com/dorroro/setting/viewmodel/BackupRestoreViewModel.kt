/*
 * Declares a ViewModel with LiveData holders for the trakt5 DeviceCode, AccessToken and Settings
 * types. Its buildAuthUrl creates a state value with the base class's generateState and lets
 * AppConfig build the authorization URL around it.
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

class BackupRestoreViewModel(
    private val authHelper: AppConfig,
    sharedPreferences: SharedPreferences,
    context: Context
) : BaseContextViewModel(context) {

    val deviceCodeResult = MutableLiveData<DeviceCode>()
    val accessTokenResult = MutableLiveData<AccessToken>()
    val settingsResult = MutableLiveData<Settings>()

    override fun buildAuthUrl(): String {
        val state = generateState()
        return authHelper.buildAuthUrl(state)
    }
}
