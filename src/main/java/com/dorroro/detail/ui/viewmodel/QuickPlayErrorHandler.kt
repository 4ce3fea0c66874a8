package com.dorroro.detail.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither argument is read, and nothing is rethrown or emitted.
 */
internal class QuickPlayErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {

    // Errors while looking up quick-play streams are ignored.
    override suspend fun invoke(
        p1: FlowCollector<*>,
        p2: Throwable,
    ) {
    }
}
