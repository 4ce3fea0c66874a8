/*
 * Fills the episode detail screen from one EpisodeEntity. It binds the episode, sets the action
 * bar title, wires the trailer click, fills the guest-star and crew chip groups, and binds the
 * TMDB and TVDB ratings. A value that is not an EpisodeEntity fails at the first cast, before any
 * view changes.
 */
package com.dorroro.detail.ui

import androidx.appcompat.app.AppCompatActivity
import app.ui.clicks.UiClickListener
import com.domain.persistence.entities.EpisodeEntity
import app.ui.binding.ShowEpisodeBinding
import app.util2.IntentHelper

class EpisodeDetailsUpdater(private val fragment: EpisodeDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val episodeEntity = value as EpisodeEntity
        // UI logic to update episode details based on value
        EpisodeDetailFragment.requireBinding(fragment).setEpisode(episodeEntity)
        val currentActivity = fragment.requireActivity() as AppCompatActivity
        // Season 1, episode 5 gives the title 01x05; %02d only pads, so numbers above 99 print in
        // full.
        currentActivity.supportActionBar?.setTitle(
            java.lang.String.format(
                "%02dx%02d",
                episodeEntity.season,
                episodeEntity.number
            )
        )
        EpisodeDetailFragment.requireBinding(fragment).trailerText
            ?.setOnClickListener(
                UiClickListener(
                    episodeEntity,
                    3
                )
            )

        // Guest-star chips are filled only when the list is non-null; otherwise that chip group
        // keeps whatever it showed before.
        episodeEntity?.stars?.let { stars ->
            EpisodeDetailFragment.populateGenres(
                fragment,
                EpisodeDetailFragment.requireBinding(fragment).guestStarText,
                (fragment.binding as ShowEpisodeBinding).starsChips, stars
            )
        }
        // Writers come first, then directors, in one list; a person in both lists appears twice,
        // and when both are null the crew chips are filled from an empty list.
        val crewList: MutableList<String> = mutableListOf()
        episodeEntity.writers?.let { crewList.addAll(it) }
        episodeEntity.directors?.let { crewList.addAll(it) }
        EpisodeDetailFragment.populateGenres(
            fragment,
            EpisodeDetailFragment.requireBinding(fragment).featuredCrewText,
            EpisodeDetailFragment.requireBinding(fragment).featuredCrewChips, crewList
        )

        // TMDB and TVDB ratings go through the same helper, each with its own layout, rating view,
        // vote view and values from episodeEntity.rating.
        IntentHelper.bindRating(
            EpisodeDetailFragment.requireBinding(fragment).tmdbLayout,
            EpisodeDetailFragment.requireBinding(fragment).tmdbRating,
            episodeEntity.rating.tmdbRating,
            EpisodeDetailFragment.requireBinding(fragment).tmdbVotes,
            episodeEntity.rating.tmdbVotes
        )
        IntentHelper.bindRating(
            EpisodeDetailFragment.requireBinding(fragment).tvdbLayout,
            EpisodeDetailFragment.requireBinding(fragment).tvdbRating,
            episodeEntity.rating.tvdbRating,
            EpisodeDetailFragment.requireBinding(fragment).tvdbVotes,
            episodeEntity.rating.tvdbVotes
        )
    }

}
