/*
 * Accepts movie video results and discards them without any action.
 */
package com.dorroro.detail.ui

import com.uwetrottmann.tmdb2.entities.Videos

object MovieVideosIgnorer : (Videos) -> Unit {
    override fun invoke(value: Videos) {
        // Videos are ignored
    }
}
