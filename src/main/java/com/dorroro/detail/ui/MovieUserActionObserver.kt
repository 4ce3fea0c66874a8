/*
 * Tints the history, collection and watchlist buttons from the movie's user action timestamps,
 * checking each one on its own. A set timestamp multiplies the button image by its Trakt colour. A
 * null timestamp removes any tint, so a later call after a change restores the button.
 */
package com.dorroro.detail.ui

import android.graphics.PorterDuff
import com.domain.persistence.entities.MovieEntity
import com.dorroro.ads.R

/**
 * Update the "action buttons" with just if it's in watched/collected/watch list
 *  when not in the list the color filter should be cleared
 */
class MovieUserActionObserver(private val fragment: MovieDetailFragment) : Function1<MovieEntity, Unit> {

    override fun invoke(moviesEntity:  MovieEntity) {
        val userActionEntity = moviesEntity.userAction
        val binding = fragment.binding

        if (userActionEntity.watched_at == null) {
            binding.addToHistoryButton.clearColorFilter()
        } else {
            // The colours come from the ads module's R, not the app's. MULTIPLY scales each icon
            // pixel by the colour, so transparent areas stay clear.
            binding.addToHistoryButton.setColorFilter(fragment.resources.getColor(R.color.trakt_watched), PorterDuff.Mode.MULTIPLY)
        }

        if (userActionEntity.collected_at == null) {
            binding.addToCollectionsButton.clearColorFilter()
        } else {
            binding.addToCollectionsButton.setColorFilter(fragment.resources.getColor(R.color.trakt_collected), PorterDuff.Mode.MULTIPLY)
        }

        if (userActionEntity.watchlist_at == null) {
            binding.addToWatchlistButton.clearColorFilter()
        } else {
            binding.addToWatchlistButton.setColorFilter(fragment.resources.getColor(R.color.trakt_watchlist), PorterDuff.Mode.MULTIPLY)
        }
    }

}
