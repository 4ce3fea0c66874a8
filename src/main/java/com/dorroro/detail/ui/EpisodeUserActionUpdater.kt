/*
 * Tints the episode's watched, collected and watchlist buttons from the user action timestamps. A
 * set timestamp multiplies the button with its Trakt colour, and a null one clears the tint. Each
 * button is decided separately from the others.
 */
package com.dorroro.detail.ui

import android.graphics.PorterDuff
import com.domain.persistence.entities.EpisodeEntity
import com.dorroro.ads.R
import app.ui.binding.ShowEpisodeBinding

class EpisodeUserActionUpdater(private val fragment: EpisodeDetailFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val episodeEntity = value as EpisodeEntity
        val userAction = episodeEntity.userAction
        // UI logic to update user action based on value
        if (userAction.watched_at == null)
            (fragment.binding as ShowEpisodeBinding).addToHistoryButton.clearColorFilter()
        else (fragment.binding as ShowEpisodeBinding).addToHistoryButton.setColorFilter(
            fragment.resources.getColor(R.color.trakt_watched),
            PorterDuff.Mode.MULTIPLY
        )
        // Because each button is handled on its own, an episode can show any mix of the three
        // tints. Clearing on null also removes a tint left on that button by an earlier value.
        if (userAction.collected_at == null)
            (fragment.binding as ShowEpisodeBinding).addToCollectionsButton.clearColorFilter()
        else (fragment.binding as ShowEpisodeBinding).addToCollectionsButton.setColorFilter(
            fragment.resources.getColor(R.color.trakt_collected),
            PorterDuff.Mode.MULTIPLY
        )
        if (userAction.watchlist_at == null)
            (fragment.binding as ShowEpisodeBinding).addToWatchlistButton.clearColorFilter()
        else (fragment.binding as ShowEpisodeBinding).addToWatchlistButton.setColorFilter(
            fragment.resources.getColor(R.color.trakt_watchlist),
            PorterDuff.Mode.MULTIPLY
        )
    }

}
