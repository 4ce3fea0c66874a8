package com.dorroro.setting.viewmodel

import com.uwetrottmann.trakt5.services.Users

internal suspend fun traktUserSettingsFetch(viewModel: TraktLoginViewModel) {
    // The Users service comes from authHelper's Retrofit; settingsResult changes only on a
    // successful response with a body.
    viewModel.authHelper.retrofit().create(Users::class.java)
        .settings()
        .execute().apply {
            if (isSuccessful) {
                body()?.let {
                    viewModel.settingsResult.postValue(it)
                }
            }
        }
}
