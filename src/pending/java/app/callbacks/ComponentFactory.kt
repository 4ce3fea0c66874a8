/*
 * Factory contract with seven methods: one returns the root state, one builds a screen from a
 * source, a type and a config, and the rest wrap a unary or nullary function as a transition,
 * subscription, observer, action or handler.
 */
package app.callbacks

import app.functions.NullaryFunction
import app.functions.UnaryFunction
import kotlin.reflect.jvm.internal.impl.types.`e_2$c`

interface ComponentFactory {
    fun getRootState(): Components.RootState
    fun createScreen(source: ScreenSource, type: `e_2$c`, config: ScreenConfig): ScreenComponent
    fun createTransition(function: UnaryFunction<*, *>): Components.Transition
    fun createSubscription(function: NullaryFunction<*>): Components.Subscription
    fun createObserver(function: NullaryFunction<*>): ObserverCallback
    fun createAction(function: UnaryFunction<*, *>): Components.Action
    fun createHandler(function: NullaryFunction<*>): Components.Handler
}
