/*
 * Declares a ViewModel that keeps the preferences, a Premiumize API client and Gson, and offers
 * userInfoLiveData for a PremiumizeUserInfo; that holder stays empty until something posts a value
 * to it.
 */
package com.dorroro.setting.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.premiumize.models.PremiumizeUserInfo
import com.google.gson.Gson
import base.BaseViewModel

class PremiumizeViewModel(
    sharedPreferences: SharedPreferences,
    savedStateHandle: SavedStateHandle,
    val api: PremiumizeApi,
    val gson: Gson
) : BaseViewModel() {

    val preferences: SharedPreferences = sharedPreferences

    val userInfoLiveData: MutableLiveData<PremiumizeUserInfo> = MutableLiveData()
}
