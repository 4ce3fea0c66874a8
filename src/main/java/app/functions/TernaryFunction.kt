/*
 * Three-argument function type; implementers map p1, p2 and p3 to R.
 */
package app.functions

interface TernaryFunction<P1, P2, P3, R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
