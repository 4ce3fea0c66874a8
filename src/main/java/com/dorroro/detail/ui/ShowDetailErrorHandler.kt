/*
 * Shows a show error's message in a snackbar whose action does nothing.
 */
package com.dorroro.detail.ui

class ShowDetailErrorHandler(private val fragment: ShowDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val error = value as Throwable
        fragment.showSnackbarWithAction(Throwable(error.message.toString()), block = NoOpAction)
    }
}
