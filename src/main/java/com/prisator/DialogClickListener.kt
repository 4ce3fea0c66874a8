/*
 * Handles a dialog button click in one of two ways chosen by type. Type 0 sets the
 * pref_show_disclaimer flag to true, asks the main activity to show the changelog if needed and
 * dismisses the dialog. Any other value dismisses the dialog and finishes the player activity.
 */
package com.prisator

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.dorroro.exoplayer.PlayerActivity

class DialogClickListener(val callback: AppCompatActivity, val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Type 0 requires callback to be a MainActivity and any other type a PlayerActivity. A
        // mismatch throws ClassCastException when the button is clicked.
        if (type == 0) {
            val mainActivity = callback as MainActivity
            val sharedPrefs = mainActivity.requireSharedPreferences()
            sharedPrefs.edit { putBoolean("pref_show_disclaimer", true) }
            mainActivity.showChangeLogIfNeeded()
            dialogInterface?.dismiss()
        } else {
            val mPlayerActivity = callback as PlayerActivity
            dialogInterface!!.dismiss()
            mPlayerActivity.finish()
        }
    }
}
