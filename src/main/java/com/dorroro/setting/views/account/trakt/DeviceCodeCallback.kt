/*
 * Turns a Trakt device code into an activation prompt. It fills the user code into the activation
 * description and starts the view model's token exchange with the device code and polling
 * interval. It then dismisses any open dialog and shows a new one whose confirm button gets an
 * UpdatePromptClickListener built from the code.
 */
package com.dorroro.setting.views.account.trakt

import com.dorroro.home.ui.home.UpdatePromptClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbelor.starone.R
import com.uwetrottmann.trakt5.entities.DeviceCode

class DeviceCodeCallback(private val fragment: TraktLoginFragment) : (DeviceCode) -> Unit {
    override fun invoke(code: DeviceCode) {
        val message =
                String.format(fragment.resources.getString(R.string.trakt_active_device_code_description),
                        code.user_code
                )
        fragment.viewModel.startExchangingCodeForToken(code.device_code, code.interval.toInt())
        fragment.dialog?.dismiss()
        fragment.dialog = MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(R.string.active)
                .setMessage(message)
                .setPositiveButton(
                        R.string.confirm, UpdatePromptClickListener(code, fragment, 1)
                ).show()
    }
}
