/*
 * Adapts a throwable callback into a snackbar error on the downloaded fragment.
 */
package com.dorroro.premiumservices.ui.views


class ShowDownloadErrorAction(private val fragment: RDDownloadedFragment) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		fragment.showSnackbarError(error)
	}
}
