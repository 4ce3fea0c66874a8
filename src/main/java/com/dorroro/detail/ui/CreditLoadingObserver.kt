/*
 * Hides the credit screen's loading bar when the value is 0 and shows it when the value is
 * positive.
 */
package com.dorroro.detail.ui

class CreditLoadingObserver(private val fragment: CreditDetailFragment) : Function1<Int?, Unit> {

    override fun invoke(integer: Int?) {
        val r = CreditDetailFragment.requireBinding(fragment).loadingBar
        if (r != null) {
            if (integer == 0) r.hide()
            // Negative values leave the bar as it was.
            if (integer!! > 0) r.show()
        }
    }
}
