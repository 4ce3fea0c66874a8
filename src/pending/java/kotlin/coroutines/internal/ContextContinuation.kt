/*
 * A continuation that carries its coroutine context, either passed in or taken from the
 * completion. It caches the interceptor-wrapped form of itself, so interception happens once until
 * the cache is released.
 */
package kotlin.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ContextContinuation : BaseFragment {
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
    public constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
        this._context = _context
    }

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this)
                ?: this).also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a continuation produced by the interceptor is handed back; when no interceptor
        // wrapped it, the cache holds this itself and nothing is released.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = BaseFragment2.mode
    }

}
