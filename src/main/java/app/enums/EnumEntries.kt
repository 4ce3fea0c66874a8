/*
 * Declares a read-only List type whose elements are enum constants.
 */
package app.enums

public interface EnumEntries<E : Enum<E>> : List<E>
