/*
 * Shows a movie error's message in a snackbar; a null message becomes the text null.
 */
package com.dorroro.detail.ui

class MovieDetailErrorHandler(private val fragment: MovieDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val error = value as Throwable
        fragment.showSnackbarError(Throwable(error.message.toString()))
    }
}
