/*
 * Requests a PIN from the AllDebrid API and publishes it, or an error, through the view model's
 * LiveData.
 */
package com.dorroro.setting.viewmodel

import java.io.IOException

class GetPinCoroutine(
    private val viewModel: AllDebridViewModel,
) {
    suspend fun run() {
        // The loading counter goes up on entry and down on each exit, including the early
        // IOException return.
        viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) + 1)

        val response = try {
            viewModel.api.getPin().execute()
        } catch (e: IOException) {
            viewModel.errorLiveData.postValue(e)
            viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) - 1)
            return
        }
        if (response.isSuccessful) {
            // A null body posts nothing, and a body whose status is not success posts an error.
            response.body()?.let {
                if (it.status == "success") {
                    viewModel.pinLiveData.postValue(it)
                } else {
                    viewModel.errorLiveData.postValue(Throwable("Can't get PIN code"))
                }
            }
        } else {
            viewModel.errorLiveData.postValue(Throwable("Can't get PIN code"))
        }

        viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) - 1)
    }
}
