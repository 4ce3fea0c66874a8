/*
 * Turns lifecycle events into cleanup chosen by kind. Kind 0 removes a registered provider from
 * its registry on ON_DESTROY and ignores every other event; any other kind cancels a Job once the
 * lifecycle is destroyed, and otherwise compares the current state with a stored state on the
 * owner and flips flags accordingly.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LifecycleObserverAdapter(val kind: Int, val owner: Any, val payload: Any) :
    LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {
            0 -> {
                val owner = owner as ProviderRegistry
                val provider = payload as RegisteredProvider
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.remove(provider)
                }
            }
            else -> {
                val owner = owner as androidx.lifecycle.l_2
                val coroutineLifecycleListener = payload as Job
                if (source.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    coroutineLifecycleListener.cancel(null)
                    owner.a()
                } else {
                    // Example: current STARTED against a stored RESUMED is negative and sets the
                    // flag; reaching RESUMED later clears it and calls a(), unless b is set, which
                    // throws.
                    val compareTo = source.lifecycle.currentState.compareTo(owner.b)
                    val dispatchQueue = owner.c
                    if (compareTo < 0) {
                        dispatchQueue.a = true
                    } else if (dispatchQueue.a) {
                        if (dispatchQueue.b) {
                            throw IllegalStateException("Cannot resume a finished dispatcher".toString())
                        }
                        dispatchQueue.a = false
                        dispatchQueue.a()
                    }
                }
            }
        }
    }
}
