/*
 * Error handler that passes any throwable to the torrent fragment's showSnackbarError without an
 * anchor.
 */
package com.dorroro.premiumservices.ui.views

internal class RDTorrentErrorSnackbar(private val fragment: RDTorrentFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.showSnackbarError(throwable)
    }
}
