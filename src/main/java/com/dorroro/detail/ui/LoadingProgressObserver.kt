/*
 * Reacts to an Int load state by hiding the videos fragment's progress bar on 0 and showing it on
 * any positive value. Negative values leave the bar unchanged.
 */
package com.dorroro.detail.ui

import app.ui.binding.ProgressRecyclerBinding
import kotlin.jvm.internal.Lambda

class LoadingProgressObserver(private val fragment: VideosFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val state = p1 as Int?
        val defaultIndex = VideosFragment.defaultIndex
        val binding = fragment.binding as ProgressRecyclerBinding
        val loadingProgress = binding.progressBar
        if (loadingProgress != null) {
            if (state != null) {
                if (state == 0) {
                    loadingProgress.hide()
                }
            }
            if (state!! > 0) {
                loadingProgress.show()
            }
        }
    }
}
