/*
 * Wraps a class descriptor as a TypeWrapper. getType and toString both take the type from the
 * descriptor's p(). Equality and hashing follow the descriptor alone, so two wrappers of one
 * descriptor are equal, and anything that is not a ClassTypeWrapper compares unequal.
 */
package app.descriptor.types

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2
import kotlin.reflect.jvm.internal.impl.types.b0

class ClassTypeWrapper(classDescriptor: a_2) : TypeWrapper, ClassDescriptorProvider {
    override val classDescriptor: e_2 = classDescriptor

    val descriptor: e_2 = classDescriptor

    override fun getType(): b0 {
        return classDescriptor.p()
    }

    override fun equals(other: Any?): Boolean {
        val otherClassDescriptor = (other as? ClassTypeWrapper)?.classDescriptor
        return classDescriptor == otherClassDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + classDescriptor.p() + "}"
    }
}
