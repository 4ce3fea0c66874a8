/*
 * Shows each incoming value, cast to String, as an info snackbar.
 */
package com.dorroro.detail.ui

class EpisodeDetailMessageHandler(private val fragment: EpisodeDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.showSnackBarInfo(value as String)
    }
}
