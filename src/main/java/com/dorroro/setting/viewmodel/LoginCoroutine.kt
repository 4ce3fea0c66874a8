/*
 * Checks an AllDebrid PIN and, once it is activated, stores the returned API key, then fetches
 * user info, saves it as JSON in preferences and posts it. The loading count is raised on entry
 * and lowered on every exit path.
 */
package com.dorroro.setting.viewmodel

import com.domain.network.api.alldebrid.model.ADPin
import java.io.IOException

class LoginCoroutine(
   private val viewModel: AllDebridViewModel,
    private val pin: ADPin
) {

    suspend fun run() {
        viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) + 1)

        val response = try {
            // The check call needs both the check token and the PIN from the earlier PIN response.
            viewModel.api.check(pin.data.check, pin.data.pin).execute()
        } catch (e: IOException) {
            viewModel.errorLiveData.postValue(e)
            viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) - 1)
            return
        }

        if (response.isSuccessful) {
            response.body()?.let {
                if (it.status == "success" && it.data.isActivated) {
                    // commit writes synchronously, so the key is persisted before the userInfo
                    // request below is sent.
                    viewModel.preferences.edit()
                        .putString("alldebrid.api-key", it.data.apikey)
                        .commit()

                    // A failed or throwing userInfo request is silent: the key stays saved, but no
                    // user and no error is posted.
                    val result = try { viewModel.api.userInfo().execute() } catch (e: IOException) { null }
                    if (result != null && result.isSuccessful) {
                        result.body()?.let { response ->
                            val user = response.data.user
                            viewModel.preferences.edit()
                                .putString(
                                    "alldebrid-oauth-settings",
                                    viewModel.gson.toJson(user)
                                ).commit()
                            viewModel.userLiveData.postValue(response.data.user)
                        }
                    }

                } else {
                    viewModel.errorLiveData.postValue(
                        Throwable("The PIN code has not been activated yet."))
                }
            }
        } else {
            viewModel.errorLiveData.postValue(
                Throwable("The PIN code has not been activated yet."))
        }

        viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) - 1)
    }
}
