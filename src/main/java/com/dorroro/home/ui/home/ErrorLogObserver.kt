/*
 * A function-typed observer that passes each throwable it receives to Logger.error.
 */
package com.dorroro.home.ui.home

import logging.Logger

internal object ErrorLogObserver : (Throwable) -> Unit {
    override fun invoke(throwableOf: Throwable) {
        Logger.error(throwableOf)
    }
}
