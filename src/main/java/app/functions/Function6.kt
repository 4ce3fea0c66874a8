/*
 * Declares six parameter types and result R, but no invoke signature.
 */
package app.functions

interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
