package com.dorroro.setting.views.categories

/**
 * No-op action: tapping it starts no work of its own.
 */
object EmptyResultAction : () -> Unit {
    override fun invoke() {
    }
}
