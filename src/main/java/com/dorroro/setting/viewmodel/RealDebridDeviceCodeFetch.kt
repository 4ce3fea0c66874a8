/*
 * Requests a Real-Debrid device code synchronously and posts a successful, non-null body to
 * deviceCodeResult.
 */
package com.dorroro.setting.viewmodel

import java.io.IOException

internal suspend fun realDebridDeviceCodeFetch(viewModel: RealDebirdLoginViewModel) {
    try {
        viewModel.realDebridOauthApi.oauthDeviceCode("REAL_DEBRID_CLIENT_ID").execute()
    } catch (e: IOException) {
        // A network failure ends the call silently, posting nothing.
        return
    }.apply {
        if (isSuccessful) {
            body()?.let {
                viewModel.deviceCodeResult.postValue(it)
            }
        }
    }
}
