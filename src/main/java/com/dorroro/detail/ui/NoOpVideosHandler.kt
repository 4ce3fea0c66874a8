/*
 * Accepts video results, null included, and discards them without effect.
 */
package com.dorroro.detail.ui

import com.uwetrottmann.tmdb2.entities.Videos

object NoOpVideosHandler : Function1<Videos?, Unit> {
    override fun invoke(videos: Videos?) = Unit
}
