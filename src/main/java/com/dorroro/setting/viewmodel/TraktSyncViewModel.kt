/*
 * Declares a ViewModel over BaseViewModel that holds a private, initially empty list of sync items
 * of any type.
 */
package com.dorroro.setting.viewmodel

import android.content.Context
import android.content.SharedPreferences
import config.AppConfig
import base.BaseViewModel

class TraktSyncViewModel(
    authHelper: AppConfig,
    sharedPreferences: SharedPreferences,
    context: Context
) : BaseViewModel() {

    private val syncItems = ArrayList<Any>()

}
