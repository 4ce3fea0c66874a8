package com.domain.usecases

import kotlinx.coroutines.flow.FlowCollector

/** Prints errors raised by the LoadStream chain. */
class LoadStreamErrorLambda {
    /**
     * Only prints the stack trace. Nothing is emitted to the collector and the error is not
     * rethrown.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable): Unit {
        e.printStackTrace()
    }
}
