/*
 * One-argument function type; implementers map p1 to R.
 */
package app.functions

interface UnaryFunction<P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
