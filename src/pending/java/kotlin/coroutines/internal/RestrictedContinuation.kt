/*
 * A continuation whose context is always empty; construction rejects any completion that carries a
 * non-empty context.
 */
package kotlin.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation public constructor(completion: Continuation<Any?>?) :
    BaseFragment(completion) {
    /**
     * A null completion passes; otherwise require throws IllegalArgumentException.
     */
    init {
        // The context is always empty.
        require(completion == null || completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext".toString() }
    }

    override final val context: CoroutineContext
        get() = EmptyCoroutineContext
}
