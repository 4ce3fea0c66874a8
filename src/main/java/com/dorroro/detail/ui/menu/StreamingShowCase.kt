package com.dorroro.detail.ui.menu

import com.norbelor.starone.R
import ui2.ShowCaseBuilder
import java.lang.ref.WeakReference

/**
 * Posted to the streaming list once it is filled (R8 had it as kind 7 of the Runnable group
 * androidx.appcompat.widget.m1_2): the tutorial bubble over the first entry; closing the bubble taps it
 * (BubbleShowCaseListener).
 */
class StreamingShowCase(private val fragment: MenuDetailFragment) : Runnable {
    override fun run() {
        val item = fragment.binding.streamingItems.getChildAt(0) ?: return
        val builder = ShowCaseBuilder(fragment.requireActivity())
        builder.titleText = fragment.getString(R.string.tutorial_scrapers)
        builder.anchorRef = WeakReference(item)
        builder.contentText = "BUBBLE_SHOW_CASE_SCRAPERS_CLICKED"
        builder.listener = BubbleShowCaseListener(item)
        builder.show()
    }
}
