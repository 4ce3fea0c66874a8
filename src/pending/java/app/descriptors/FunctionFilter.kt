/*
 * Decides, for each class and function descriptor, whether a function is accepted.
 * AcceptAllFunctions accepts every function. SkipAnnotatedFunctions negates the result of g on the
 * function's annotations with KotlinNames.PLATFORM_DEPENDENT.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.g0_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.d_2

fun interface FunctionFilter {
    fun accepts(
        classDescriptor: d_2,
        functionDescriptor: g0_2
    ):Boolean

    object AcceptAllFunctions : FunctionFilter {
        override fun accepts(
            classDescriptor: d_2,
            functionDescriptor: g0_2
        ):Boolean = 
            true
    }

    /**
     * Accepts a function only when g on its annotations returns false for PLATFORM_DEPENDENT.
     */
    object SkipAnnotatedFunctions : FunctionFilter {
        override fun accepts(
            classDescriptor: d_2,
            functionDescriptor: g0_2
        ):Boolean =
            !functionDescriptor.getAnnotations().g(KotlinNames.PLATFORM_DEPENDENT)
    }
}
