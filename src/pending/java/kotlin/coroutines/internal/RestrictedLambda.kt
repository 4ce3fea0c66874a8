/*
 * A restricted continuation that also acts as a function object of fixed arity 2.
 */
package kotlin.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class RestrictedLambda public constructor(completion: Continuation<Any?>?) :
RestrictedContinuation(completion), FunctionBase<Any?> {
    final override val arity: Int get() = 2

    /**
     * Before a completion is attached the lambda renders through Reflection; afterwards it uses
     * the inherited form.
     */
    final override fun toString(): String = if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
