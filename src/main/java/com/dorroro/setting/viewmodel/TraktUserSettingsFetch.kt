/*
 * Fetches Trakt user settings through a Users service built from the helper's Retrofit instance,
 * posting a successful, non-null body to settingsResult.
 */
package com.dorroro.setting.viewmodel

import java.io.IOException
import com.uwetrottmann.trakt5.services.Users

internal suspend fun traktUserSettingsFetch(viewModel: TraktLoginViewModel) {
    try {
        viewModel.authHelper.retrofit().create(Users::class.java)
            .settings()
            .execute()
    } catch (e: IOException) {
        return
    }.apply {
            if (isSuccessful) {
                body()?.let {
                    viewModel.settingsResult.postValue(it)
                }
            }
        }
}
