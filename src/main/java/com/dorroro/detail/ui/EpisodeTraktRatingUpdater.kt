/*
 * Binds the Trakt rating and vote count from TraktRatingData into the episode screen's Trakt
 * layout through the shared rating helper, as the TMDB and TVDB ratings are bound.
 */
package com.dorroro.detail.ui

import com.domain.usecases.GetSourceItem.TraktRatingData
import app.util2.IntentHelper

class EpisodeTraktRatingUpdater(private val fragment: EpisodeDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val rating = value as TraktRatingData
        val binding = EpisodeDetailFragment.requireBinding(fragment)
        IntentHelper.bindRating(
            binding.traktLayout,
            binding.traktRating, rating.rating,
            binding.traktVotes, rating.votes
        )
    }
}
