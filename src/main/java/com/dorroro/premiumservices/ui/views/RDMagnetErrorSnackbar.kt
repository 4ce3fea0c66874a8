/*
 * Shows the torrent screen's error snackbar, anchored to the links sheet's view. With no sheet, no
 * view, or an UninitializedPropertyAccessException, the snackbar has no anchor.
 */
package com.dorroro.premiumservices.ui.views

internal class RDMagnetErrorSnackbar(private val fragment: RDTorrentFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val anchor = try {
            fragment.magnetListener?.view
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        fragment.showSnackbarError(throwable, anchor)
    }
}
