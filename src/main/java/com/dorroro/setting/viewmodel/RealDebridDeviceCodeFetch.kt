package com.dorroro.setting.viewmodel

internal suspend fun realDebridDeviceCodeFetch(viewModel: RealDebirdLoginViewModel) {
    // Blocking execute(); a failed response or empty body leaves deviceCodeResult unchanged.
    viewModel.realDebridOauthApi.oauthDeviceCode("REAL_DEBRID_CLIENT_ID").execute().apply {
        if (isSuccessful) {
            body()?.let {
                viewModel.deviceCodeResult.postValue(it)
            }
        }
    }
}
