package com.dorroro.setting.views.account.trakt

import com.uwetrottmann.trakt5.entities.AccessToken
import bindings.TraktLoginFragmentBinding

class AccessTokenCallback(private val fragment: TraktLoginFragment) : (AccessToken) -> Unit {
    override fun invoke(it: AccessToken) {
        with(fragment) {
            (binding as TraktLoginFragmentBinding).progress.hide()
            // Once a token arrives, the user settings are fetched and the code dialog is dismissed.
            viewModel.getTraktUserSettings()
            dialog?.dismiss()
        }
    }
}
