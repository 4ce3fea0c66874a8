package com.dorroro.setting.viewmodel

internal suspend fun realDebridUserInfoFetch(viewModel: RealDebirdLoginViewModel) {
    // Blocking call; userInfoResult is set only on success with a non-null body.
    viewModel.realDebridApi.getUserInfo().execute().apply {
        if (isSuccessful) {
            body()?.let {
                viewModel.userInfoResult.postValue(it)
            }
        }
    }
}
