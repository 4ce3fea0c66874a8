/*
 * Polls Trakt to exchange a device code for tokens, waiting interval seconds before each attempt.
 * A successful, non-null response is saved through TraktTokenStore and posted to
 * accessTokenResult, and the loop ends once preferences hold a non-empty trakt.access_token.
 */
package com.dorroro.setting.viewmodel

import auth.TraktTokenStore
import com.uwetrottmann.trakt5.entities.DeviceCodeAccessTokenRequest
import kotlinx.coroutines.delay
import java.io.IOException

internal suspend fun traktTokenPollingFetch(
    interval: Int,
    viewModel: TraktLoginViewModel,
    deviceCode: String
) {
    // For example, an interval of 5 gives 5000 ms; converting to Long first keeps the
    // multiplication out of Int range.
    delay(interval.toLong() * 1000)
    // Poll every interval seconds until an access token has been stored
    while (true) {
        val helper = viewModel.authHelper

        // A missing client secret throws out of the loop instead of polling again.
        val secret = helper.clientSecret ?: throw IllegalStateException("clientSecret not provided")

        val request = DeviceCodeAccessTokenRequest().apply {
            this.client_id = helper.clientId
            this.client_secret = secret
            this.code = deviceCode
        }

        val response = try {
            helper.traktService().exchangeDeviceCodeForAccessToken(request).execute()
        } catch (e: IOException) {
            // An IOException counts as a failed attempt, and polling continues.
            null
        }
        response?.apply {
            if (isSuccessful) {
                val result = body()
                if (result != null) {
                    TraktTokenStore.save(
                        viewModel.preferences,
                        result.access_token,
                        result.refresh_token,
                        result.expires_in.toInt()
                    )
                    viewModel.accessTokenResult.postValue(result)
                }
            }
        }

        // The stop check reads the helper's preferences rather than viewModel.preferences.
        if (!viewModel.authHelper.preferences.getString("trakt.access_token", null)
                .isNullOrEmpty()
        ) {
            return
        }
        delay(interval.toLong() * 1000)
    }
}
