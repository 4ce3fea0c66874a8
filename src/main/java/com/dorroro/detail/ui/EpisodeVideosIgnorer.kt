/*
 * Accepts episode video results and discards them without any action.
 */
package com.dorroro.detail.ui

import com.uwetrottmann.tmdb2.entities.Videos

object EpisodeVideosIgnorer : (Videos) -> Unit {
    override fun invoke(value: Videos) {
        // Videos are ignored
    }
}
