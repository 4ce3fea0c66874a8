/*
 * Marks a TypeWrapper that also exposes the class descriptor it wraps.
 */
package app.descriptor.types

import kotlin.reflect.jvm.internal.impl.descriptors.e_2

interface ClassDescriptorProvider :
    TypeWrapper {
    val classDescriptor: e_2
}
