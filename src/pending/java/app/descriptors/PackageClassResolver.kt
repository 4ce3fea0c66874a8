package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.e_2

import names.ClassReference
import names.QualifiedName
import names.SimpleName

/**
 * Resolves classes by package and class reference.
 */
interface PackageClassResolver {
    /** Returns all classes of the given package ([fqName]). */
    fun getClassesInPackage(fqName: QualifiedName): Collection<e_2?>

    /** Returns true if a class named [name] is in the given package ([fqName]). */
    fun hasClassNamed(fqName: QualifiedName, name: SimpleName): Boolean

    /** Returns the class descriptor for the given [classId] (if any). */
    fun getClassDescriptor(classId: ClassReference): e_2?
}
