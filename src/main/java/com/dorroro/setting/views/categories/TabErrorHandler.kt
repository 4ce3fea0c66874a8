/*
 * Logs a request error's stack trace, then shows it in a snackbar with a retry label and the no-op
 * EmptyResultAction.
 */
package com.dorroro.setting.views.categories

import com.dorroro.ads.R

class TabErrorHandler(private val tab: CategoriesTabFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        tab.showSnackbarWithAction(
            error,
            R.string.retry,
            EmptyResultAction
        )
    }
}
