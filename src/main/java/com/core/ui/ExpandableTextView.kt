/*
 * Text block with a toggle view and a body view, whose line cap comes from the maxLines attribute.
 * A global layout listener on the body is handed this view. setText shows a dimmed placeholder
 * string when no text is given.
 */
package com.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorroro.ads.R
import com.google.android.material.textview.MaterialTextView
import app.ui.click.ExpandableTextLayoutListener

class ExpandableTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val toggleView: MaterialTextView
    val bodyView: MaterialTextView

    var expanded = false
    /**
     * Integer.MAX_VALUE leaves the body uncapped unless the attribute supplies a count.
     */
    var maxLines = Integer.MAX_VALUE

    init {
        View.inflate(context, R.layout.view_expandable_text, this)
        toggleView = findViewById<MaterialTextView>(R.id.textToggle)!!
        bodyView = findViewById<MaterialTextView>(R.id.textBody)!!

        attrs?.let {
            val styles = context.obtainStyledAttributes(it, R.styleable.ExpandableTextView, 0, 0)
            maxLines = styles.getInt(0, maxLines)
            styles.getString(1)
            styles.recycle()
        }
        // Applied after attrs are read, so the body starts capped at the configured count.
        bodyView.maxLines = maxLines
        bodyView.viewTreeObserver.addOnGlobalLayoutListener(ExpandableTextLayoutListener(this))
    }


    fun setText(text: String?) {
        var content = text
        // Both null and empty text take the placeholder branch. The other branch restores full
        // alpha because the view keeps its last alpha between calls.
        if (text.isNullOrEmpty()) {
            content = resources.getString(R.string.no_translation_available)
            bodyView.alpha = 0.7f
        } else {
            bodyView.alpha = 1f
        }
        bodyView.text = content
    }
}
