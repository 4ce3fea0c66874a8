/*
 * Shows each error's message in a snackbar on the credit detail fragment.
 */
package com.dorroro.detail.ui

class CreditErrorObserver(private val fragment: CreditDetailFragment) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.showSnackBarInfo(throwable.message.toString())
    }
}
