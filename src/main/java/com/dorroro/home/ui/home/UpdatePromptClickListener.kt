package com.dorroro.home.ui.home

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * Written from its caller (the first commit's class is missing): a dialog button listener that
 * the code shares by kind. Kind 1 is the Trakt device-code dialog's confirm button
 * (DeviceCodeCallback), which only closes the dialog; polling for the token already runs.
 */
class UpdatePromptClickListener(private val data: Any?, private val fragment: Fragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
