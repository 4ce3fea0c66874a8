/*
 * Read-only list over an enum's constants. It finds members by ordinal and serializes through a
 * substitute object.
 */
package app.enums

import java.io.Serializable

public class EnumEntriesImpl<T : Enum<T>>(
    private val entries: Array<out T>,
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    /**
     * Serialization writes the substitute in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    /**
     * Does a single ordinal lookup plus an identity check, so a constant whose ordinal position
     * holds a different object returns false.
     */
    override fun contains(element: T): Boolean {
        val indexOrdinal = element.ordinal
        return entries.getOrNull(indexOrdinal) === element
    }

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        val size = entries.size
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val indexOrdinal = element.ordinal
        return if (entries.getOrNull(indexOrdinal) === element) indexOrdinal else -1
    }

    /**
     * Valid because each constant sits at most once, at its ordinal.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
