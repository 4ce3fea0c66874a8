package com.domain.usecases

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/** Logs when the LoadStream chain completes. */
class LoadStreamEndLambda {
    /**
     * Ignores e, so failure and normal completion log the same line.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?): Unit {
        Logger.debug("LoadStream End")
    }
}
