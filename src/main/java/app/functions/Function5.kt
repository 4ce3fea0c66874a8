/*
 * Declares five parameter types and result R, but no invoke signature.
 */
package app.functions

interface Function5<P1, P2, P3, P4, P5, R> : Function<R>
