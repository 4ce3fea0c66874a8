package com.dorroro.setting.views.account.trakt

import com.dravonex.trakt5.entities.AccessToken
import databinding.TraktLoginBinding

class AccessTokenCallback(private val fragment: TraktLoginFragment) : (AccessToken) -> Unit {
    override fun invoke(it: AccessToken) {
        with(fragment) {
            (binding as TraktLoginBinding).progress.hide()
            // Once a token arrives, the user settings are fetched. The code dialog is hidden, not
            // dismissed.
            viewModel.getTraktUserSettings()
            dialog?.hide()
        }
    }
}
