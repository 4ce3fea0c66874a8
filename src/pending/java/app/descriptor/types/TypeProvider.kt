/*
 * A TypeWrapper that can also supply a base type through baseType.
 */
package app.descriptor.types

import kotlin.reflect.jvm.internal.impl.types.b0

interface TypeProvider :
    TypeWrapper {
    fun baseType(): b0
}
