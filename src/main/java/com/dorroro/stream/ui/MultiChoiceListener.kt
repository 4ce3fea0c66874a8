/*
 * Copies each row toggle of a multi-choice dialog into the shared flag array at that row's
 * position.
 */
package com.dorroro.stream.ui

import android.content.DialogInterface

class MultiChoiceListener(private val checkedItems: BooleanArray) :
    DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialogInterface: DialogInterface?, index: Int, isChecked: Boolean) {
        checkedItems[index] = isChecked
    }
}
