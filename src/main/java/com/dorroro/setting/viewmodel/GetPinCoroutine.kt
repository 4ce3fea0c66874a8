package com.dorroro.setting.viewmodel

class GetPinCoroutine(
    private val viewModel: AllDebridViewModel,
) {
    suspend fun run() {
        // Paired with the decrement at the end, so overlapping requests keep the count above zero
        // until all finish; a null count counts as zero.
        viewModel.loadingCount.postValue((viewModel.loadingCount.value ?: 0) + 1)

        val response = viewModel.api.getPin().execute()
        if (response.isSuccessful) {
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
