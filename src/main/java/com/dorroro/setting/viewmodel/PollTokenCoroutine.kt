/*
 * Polls the Real-Debrid device flow until an access token appears in preferences. Each round asks
 * for device credentials with the device code, saves the client id and secret, then exchanges them
 * for tokens, stores them through TokenStore and posts the result. Network errors and unsuccessful
 * replies just wait another interval.
 */
package com.dorroro.setting.viewmodel

import auth.TokenStore
import kotlinx.coroutines.delay
import java.io.IOException

class PollTokenCoroutine (
    private val interval: Int,
    private val viewModel: RealDebirdLoginViewModel,
    private val deviceCode: String
) {

    suspend fun run() {

        // poll for device tokens
        delay(interval * 1000L)
        while (true) {

            val response = try {
                viewModel.realDebridOauthApi.oauthDeviceCredentials(
                    "YOUR_REALDEBRID_CLIENT_ID",
                    deviceCode
                )
                    .execute()
            } catch (e: IOException) {
                // An IOException yields null, which skips this round instead of ending the loop.
                null
            }

            if (response != null && response.isSuccessful) {
                response.body()?.let {

                    val clientId = it.client_id
                    val clientSecret = it.client_secret

                    viewModel.preferences.edit().putString(
                        "realdebird.clientid",
                        clientId
                    ).commit()
                    viewModel.preferences.edit().putString(
                        "realdebird.clientsecret",
                        clientSecret
                    ).commit()




                    // Form fields for the token request; the device code is reused here as the
                    // code value.
                    val req = mapOf(
                        "client_id" to clientId,
                        "client_secret" to clientSecret,
                        "code" to deviceCode,
                        "grant_type" to "http://oauth.net/grant_type/device/1.0"
                    )



// call oauth/token using that map
                    val responseToken = try { viewModel.realDebridOauthApi.oauthtoken(req).execute() } catch (e: IOException) { null }
                    if (responseToken != null && responseToken.isSuccessful) {
                        responseToken.body()?.let {
                            val accessToken = it.access_token!!
                            val refresh = it.refresh_token!!
                            TokenStore.save(
                                viewModel.preferences,
                                accessToken,
                                refresh,
                                it.expires_in
                            )
                            viewModel.tokenResult.postValue(it)

                        }
                    }
                }
            }

            // This is the only exit: the loop ends once a non-empty string is stored under this
            // key, and otherwise it retries until cancelled.
            val token =
                viewModel.preferences.getString("realdebird.access_token", null)

            if (!token.isNullOrEmpty()) {
                break                  // finished
            } else {
                delay(interval * 1000L)
            }
        }
    }
}
