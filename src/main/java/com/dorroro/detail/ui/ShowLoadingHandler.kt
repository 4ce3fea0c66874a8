/*
 * Shows the show loading indicator for positive states and hides it at zero; negative values
 * change nothing.
 */
package com.dorroro.detail.ui

class ShowLoadingHandler(private val fragment: ShowDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val loadingState = value as Int?
        val loadingIndicator = ShowDetailFragment.bindingOf(fragment).loadingProgress
        if (loadingState == 0) loadingIndicator.hide()
        if (loadingState!! > 0) loadingIndicator.show()
    }
}
