package com.dorroro.home.ui.home.menu

import android.content.DialogInterface

/**
 * Written from its caller (ViewClickListener 7): the vote picker's list click, handing the value
 * at the chosen row (null for "Any") to [handler].
 */
class VotesChoiceClickListener(
    private val values: List<Int?>,
    private val handler: FilterMenuFragment.VotesSelectedHandler
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler(values[which])
    }
}
