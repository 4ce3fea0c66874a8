package com.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The status view of the Real-Debrid lists: a spinner shown while a page loads, hidden once the content is there. */
class StatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoading() {
        visibility = VISIBLE
    }

    fun showContent() {
        visibility = GONE
    }
}
