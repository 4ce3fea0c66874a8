package app.descriptors

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.d_2

import names.SimpleName

/**
 * Supplies collections of members for a class descriptor.
 */
interface ClassContributors {
    /** Returns the constructors of a class. */
    fun getConstructors(classDescriptor: d_2): Collection<*>

    /** Returns the nested classes of a class. */
    fun getNestedClassifiers(classDescriptor: d_2): Collection<*>

    /** Returns the companion objects of a class. */
    fun getCompanionObjects(classDescriptor: d_2?): Collection<*>

    /** Returns the functions with the given [name] for a class. */
    fun getFunctions(name: SimpleName, classDescriptor: d_2): Collection<*>

    /** Implementation that returns empty collections only. */
    object EmptyContributors : ClassContributors {
        // Stateless, so one shared instance serves every caller. Each lookup returns an empty
        // list, never null, whatever descriptor or name is passed.
        override fun getConstructors(classDescriptor: d_2): Collection<*> = emptyList()
        override fun getNestedClassifiers(classDescriptor: d_2): Collection<*> = emptyList()
        // A null descriptor is accepted here too and still yields an empty list.
        override fun getCompanionObjects(classDescriptor: d_2?): Collection<*> = emptyList()
        override fun getFunctions(name: SimpleName, classDescriptor: d_2): Collection<*> 
            = emptyList()
    }
}
