/*
 * Runs once after the body text is laid out. If the text needs more lines than its limit, it shows
 * the read-more toggle and wires it to ViewClickListener kind 0; otherwise it hides the toggle. It
 * then unregisters itself.
 */
package app.ui.click

import android.view.View
import android.view.ViewTreeObserver
import com.core.ui.ExpandableTextView
import com.dorroro.ads.R

class ExpandableTextLayoutListener(view: ExpandableTextView): ViewTreeObserver.OnGlobalLayoutListener {

    @JvmField
    val textView: ExpandableTextView = view

    override fun onGlobalLayout() {

        // lineCount is only known after layout, which is why this check waits for the global
        // layout callback.
        if (textView.bodyView.lineCount > textView.bodyView.maxLines) {

            textView.toggleView.visibility = View.VISIBLE
            textView.toggleView.text = textView.resources.getText(R.string.read_more)
            textView.toggleView.isClickable = true
            textView.toggleView.isFocusable = true
            textView.toggleView.setOnClickListener(ViewClickListener(textView, 0))

        } else {

            textView.toggleView.visibility = View.GONE
            textView.toggleView.isClickable = false
            textView.toggleView.isFocusable = false
        }

        textView.bodyView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
