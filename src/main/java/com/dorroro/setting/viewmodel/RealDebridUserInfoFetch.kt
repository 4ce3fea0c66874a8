/*
 * Fetches Real-Debrid user info synchronously; a successful, non-null body goes to userInfoResult,
 * while an IOException returns without posting.
 */
package com.dorroro.setting.viewmodel

import java.io.IOException

internal suspend fun realDebridUserInfoFetch(viewModel: RealDebirdLoginViewModel) {
    try {
        viewModel.realDebridApi.getUserInfo().execute()
    } catch (e: IOException) {
        return
    }.apply {
        if (isSuccessful) {
            body()?.let {
                viewModel.userInfoResult.postValue(it)
            }
        }
    }
}
