/*
 * Exchanges a Trakt authorization code for tokens, stores them through TraktTokenStore in the view
 * model's preferences, then posts the result to accessTokenResult.
 */
package com.dorroro.setting.viewmodel

import auth.TraktTokenStore

internal suspend fun traktAccessTokenFetch(viewModel: TraktLoginViewModel, authCode: String) {
    try {
        val response = viewModel.authHelper.exchangeAuthCode(authCode)

        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                // Saving happens before posting, so a thrown exception, which is silently caught,
                // posts nothing.
                TraktTokenStore.save(
                    viewModel.preferences,
                    result.access_token,
                    result.refresh_token,
                    result.expires_in.toInt()
                )
                viewModel.accessTokenResult.postValue(result)
            }
        }
    } catch (e: Exception) {}
}
