/*
 * Hands the result list of each emitted Videos object to the videos fragment's adapter, which
 * replaces the list it shows.
 */
package com.dorroro.detail.ui

import com.uwetrottmann.tmdb2.entities.Videos
import kotlin.jvm.internal.Lambda

class VideosObserver(private val fragment: VideosFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val videos = p1 as Videos
        fragment.videosAdapter.submitList(videos.results)
    }
}
