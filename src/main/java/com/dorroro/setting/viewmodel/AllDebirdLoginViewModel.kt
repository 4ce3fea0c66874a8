/*
 * Declares a ViewModel that exposes three MutableLiveData holders, typed with the Real-Debrid
 * device-code, token and user-info models, and keeps the Real-Debrid API and OAuth API clients
 * passed to it. It extends BaseContextViewModel, which receives the Context, and overrides its
 * buildAuthUrl.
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

class AllDebirdLoginViewModel(
    private val realDebridApi: RealDebridApi,
    private val realDebridOauthApi: RealDebridOauthApi,
    sharedPreferences: SharedPreferences,
    context: Context
) : BaseContextViewModel(context) {
    val deviceCodeResult = MutableLiveData<RealDebridGetDeviceCodeResult>()
    val tokenResult = MutableLiveData<RealDebridGetTokenResult>()
    val userInfoResult = MutableLiveData<RealDebridUserInfor>()

    override fun buildAuthUrl(): String {
        TODO("Not yet implemented")
    }

}
