/*
 * Binds the Trakt rating and vote count from TraktRatingData into the movie screen's Trakt layout
 * through the shared rating helper.
 */
package com.dorroro.detail.ui

import com.domain.usecases.GetSourceItem.TraktRatingData
import app.util2.IntentHelper

class MovieTraktRatingUpdater(private val fragment: MovieDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val rating = value as TraktRatingData
        val binding = MovieDetailFragment.bindingOf(fragment)
        IntentHelper.bindRating(
            binding.layoutTraktRating,
            binding.traktRating, rating.rating,
            binding.traktVotes, rating.votes
        )
    }
}
