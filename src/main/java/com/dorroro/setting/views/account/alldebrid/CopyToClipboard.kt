package com.dorroro.setting.views.account.alldebrid

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts a labelled text on the clipboard (the AllDebrid PIN), written from its one caller. */
class CopyToClipboard {
    operator fun invoke(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
