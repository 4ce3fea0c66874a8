/*
 * A context-carrying continuation that is also a function object whose arity the caller chooses.
 */
package kotlin.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContextContinuation(completion), FunctionBase<Any?> {

    /**
     * Creates an unbound lambda with a null completion, so its stored context is null and reading
     * context throws.
     */
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
