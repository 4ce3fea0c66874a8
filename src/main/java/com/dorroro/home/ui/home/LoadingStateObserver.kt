/*
 * Shows the loadingJob indicator while tasks remain and hides it when the count reaches zero.
 */
package com.dorroro.home.ui.home

internal class LoadingStateObserver(private val target: HomeFragment) : (Int?) -> Unit {
    override fun invoke(remainingTasks: Int?) {
        target.binding.loadingJob?.run {
            if (remainingTasks == 0) hide()
            if (remainingTasks!! > 0) show()
        }
    }
}
