/*
 * Passes each emitted String to the show detail fragment's snackbar display, and any other type
 * throws.
 */
package com.dorroro.detail.ui

import kotlin.jvm.internal.Lambda

class SnackBarMessageHandler(private val fragment: ShowDetailFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        fragment.showSnackBarInfo(p1 as String)
    }
}
