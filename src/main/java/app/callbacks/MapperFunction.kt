/*
 * UnaryFunction from P to R under a mapper name, with no added members.
 */
package app.callbacks

import app.functions.UnaryFunction

interface MapperFunction<P, R> : UnaryFunction<P, R>
