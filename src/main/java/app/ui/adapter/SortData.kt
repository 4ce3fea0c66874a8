/*
 * A sort option with a mutable flag that SortAdapter reads to show its indicator.
 */
package app.ui.adapter

data class SortData(val name: String, val value: String, var selected: Boolean = false)
