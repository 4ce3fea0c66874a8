/*
 * A stateless action whose invocation does nothing and returns Unit.
 */
package com.dorroro.setting.views.categories

import app.functions.NullaryFunction

object EmptyResultAction : NullaryFunction<Unit> {
    override fun invoke() {
    }
}
