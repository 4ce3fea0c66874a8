/*
 * Shows each incoming value, cast to String, as a movie info snackbar.
 */
package com.dorroro.detail.ui

class MovieDetailMessageHandler(private val fragment: MovieDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.showSnackBarInfo(value as String)
    }
}
