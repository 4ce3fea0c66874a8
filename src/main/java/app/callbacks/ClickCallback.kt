/*
 * Marker type: a NullaryFunction under a click-callback name, declaring nothing further.
 */
package app.callbacks

import app.functions.NullaryFunction

interface ClickCallback<T> : NullaryFunction<T>
