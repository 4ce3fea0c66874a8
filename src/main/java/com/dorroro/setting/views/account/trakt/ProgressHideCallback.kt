/*
 * Hides the login fragment's progress indicator on every call, whatever the Boolean is, null
 * included.
 */
package com.dorroro.setting.views.account.trakt

import bindings.TraktLoginFragmentBinding

class ProgressHideCallback(private val fragment: TraktLoginFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        (fragment.binding as TraktLoginFragmentBinding).progress.hide()
    }
}
