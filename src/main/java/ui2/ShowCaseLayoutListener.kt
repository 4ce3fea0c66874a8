/*
 * One-shot layout callback. On the first global layout pass it starts the show case, then
 * unregisters builder.layoutListener, which ShowCaseBuilder set to this instance.
 */
package ui2

import android.view.View
import android.view.ViewTreeObserver

class ShowCaseLayoutListener(
    val showCase: BubbleShowCase,
    val view: View,
    val builder: ShowCaseBuilder
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        showCase.start()
        view.viewTreeObserver.removeOnGlobalLayoutListener(builder.layoutListener)
    }
}
