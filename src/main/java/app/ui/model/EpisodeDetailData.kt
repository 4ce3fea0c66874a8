/*
 * UI model carrying a single name string, compared by value.
 */
package app.ui.model

data class EpisodeDetailData(val name: String)
