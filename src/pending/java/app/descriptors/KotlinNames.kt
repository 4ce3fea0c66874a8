/*
 * Holds the qualified name that SkipAnnotatedFunctions checks function annotations against.
 */
package app.descriptors

import names.QualifiedName

object KotlinNames {
    val PLATFORM_DEPENDENT:QualifiedName = QualifiedName("kotlin.internal.PlatformDependent")
}
