/*
 * Prints the error's stack trace and leaves the flow untouched.
 */
package com.domain.usecases

import kotlinx.coroutines.flow.FlowCollector

class LoadStreamErrorHandler {

    suspend operator fun invoke(flow: FlowCollector<Any?>, error: Throwable) {
        error.printStackTrace()
    }
}
