/*
 * Expands a BottomSheetDialog fully when it is shown, instead of stopping at its peek height.
 */
package app.theme

import android.content.DialogInterface
import android.view.View

import com.dorroro.ads.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(di:DialogInterface?) {
        val bottomSheet:View = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior:BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        // 3 is BottomSheetBehavior.STATE_EXPANDED, and -1 is PEEK_HEIGHT_AUTO; the !! above throws
        // if the dialog has no design_bottom_sheet view.
        behavior.state = 3
        behavior.peekHeight = -1
    }
}
