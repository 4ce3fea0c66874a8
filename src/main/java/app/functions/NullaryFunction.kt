/*
 * No-argument function type, invoked by the click and snackbar actions above.
 */
package app.functions

interface NullaryFunction<R> : Function<R> {
    fun invoke(): R
}
