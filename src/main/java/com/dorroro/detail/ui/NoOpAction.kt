package com.dorroro.detail.ui

/**
 * A no-op function for actions.
 */
object NoOpAction : app.functions.NullaryFunction<Unit> {
    /**
     * Passed where a snackbar needs an action but the tap should do nothing.
     */
    override fun invoke() {
    }
}
