package com.dorroro.home.ui.home.menu

import android.content.DialogInterface

/**
 * Written from its caller (MenuClickListener 5): the year picker's list click, handing the year
 * at the chosen row (null for "Any") to [callback].
 */
class YearClickListener(
    private val values: List<Int?>,
    private val callback: YearSelectedCallback
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback(values[which])
    }
}
