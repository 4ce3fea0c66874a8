package app.enums

import app.util.CursorUtil
import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(
    entries: Array<out E>,
) : Serializable {
    // Field name is part of the serialized form.
    private val c: Class<E> =
        @Suppress("UNCHECKED_CAST") (entries.javaClass.componentType!! as Class<E>)

    /**
     * Rebuilds the list from the class's current constants when deserialized.
     */
    private fun readResolve(): Any = CursorUtil.toEnumEntries(c.enumConstants)

    private companion object {
        // Kept fixed so already serialized data stays readable.
        private const val serialVersionUID: Long = 0
    }
}
