/*
 * Adds one Throwable to another's suppressed list through reflection. AddSuppressedFinder searches
 * Throwable's public methods once, when the object first initializes, for an addSuppressed taking
 * a single Throwable. If none is found, the field stays null and addSuppressed does nothing,
 * without throwing.
 */
package app.util.throwable

import java.lang.reflect.Method

open class ThrowableHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedFinder.addSuppressedMethod?.invoke(cause, exception)
    }

    object AddSuppressedFinder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var addSuppressedTmp: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        addSuppressedTmp = method
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressedTmp
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
