/*
 * Validates a Premiumize API key by fetching user info. On success it saves the key and the user
 * info JSON to preferences and posts the user, and otherwise it posts an error.
 */
package com.dorroro.setting.viewmodel

import java.io.IOException

class PremiumizeLoginCoroutine(
    private val viewModel: PremiumizeViewModel,
    private val apiKey: String
) {

    suspend fun run() {
        val response = try {
            viewModel.api.getPremiumizeUserInfo(apiKey).execute()
        } catch (e: IOException) {
            viewModel.errorLiveData.postValue(e)
            return
        }

        if (response.isSuccessful) {
            // A successful response with a null body saves and posts nothing.
            response.body()?.let {

                viewModel.preferences.edit().putString(
                    "premiumize.clientid",
                    apiKey
                ).commit()

                viewModel.preferences.edit().putString(
                    "premiumize-oauth-settings",
                    viewModel.gson.toJson(it)
                ).commit()
                viewModel.userInfoLiveData.postValue(it)
            }
        } else {
            viewModel.errorLiveData.postValue(Throwable("Login failed!!!"))
        }
    }
}
