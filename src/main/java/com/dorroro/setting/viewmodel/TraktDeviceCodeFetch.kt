/*
 * Requests a Trakt device code using the auth helper's client id; a successful, non-null body goes
 * to deviceCodeResult.
 */
package com.dorroro.setting.viewmodel

import java.io.IOException
import com.uwetrottmann.trakt5.entities.ClientId

internal suspend fun traktDeviceCodeFetch(viewModel: TraktLoginViewModel) {
    // apply makes the helper the receiver, so traktService() below is called on it.
    viewModel.authHelper.apply {
        val cI = ClientId()
        cI.client_id = this.clientId

        try {
            traktService()
                .generateDeviceCode(cI).execute()
        } catch (e: IOException) {
            return
        }.apply {
                if (isSuccessful) {
                    body()?.let {
                        viewModel.deviceCodeResult.postValue(it)
                    }
                }
            }
    }
}
