/*
 * Describes one selectable theme with three ints: an id matched against stored preferences, an
 * icon and a description.
 */
package theme

data class ThemeOption(
    val id: Int,
    val icon: Int,
    val description: Int,
)
