/*
 * Shows the episode loading indicator for positive states and hides it at zero; negative values
 * change nothing.
 */
package com.dorroro.detail.ui

class EpisodeLoadingHandler(private val fragment: EpisodeDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val loadingState = value as Int?
        val loadingJob = EpisodeDetailFragment.requireBinding(fragment).loadingJob
        if (loadingState == 0) loadingJob.hide()
        if (loadingState!! > 0) loadingJob.show()
    }
}
