/*
 * Relays a closed bubble showcase to the wrapped view: closing dismisses the showcase, then
 * simulates a click on that view; other events do nothing.
 */
package com.dorroro.detail.ui.menu

import android.view.View
import ui2.BubbleShowCase
import ui2.ShowCaseListener

class BubbleShowCaseListener(
    private val view: View
) : ShowCaseListener {
    override fun onShown(bubbleShowCase: BubbleShowCase) {}

    override fun onClosed(bubbleShowCase: BubbleShowCase) {
        bubbleShowCase!!.dismiss()
        view.performClick()
    }

    override fun onNextStep(bubbleShowCase: BubbleShowCase) {}

    override fun onFinished(bubbleShowCase: BubbleShowCase) {}
}
