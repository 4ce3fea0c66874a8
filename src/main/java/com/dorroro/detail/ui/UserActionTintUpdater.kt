/*
 * Tints the three user action buttons on the show detail screen from the ShowEntity's user action
 * timestamps. A button is tinted with its color when its timestamp is set, and its filter is
 * cleared when the timestamp is null.
 */
package com.dorroro.detail.ui

import app.events.getBinding
import android.graphics.PorterDuff
import com.domain.persistence.entities.ShowEntity
import com.dorroro.ads.R
import app.ui.binding.ShowDetailsBinding2
import kotlin.jvm.internal.Lambda

class UserActionTintUpdater(private val fragment: ShowDetailFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val data = p1 as ShowEntity
        val userAction = data.userAction

        val defaultPosition = ShowDetailFragment.DEFAULT_POSITION
        val binding = fragment.getBinding() as ShowDetailsBinding2

        // Clearing in the null branch matters because the view keeps the filter from an earlier
        // emission, and without it a removed mark would stay tinted.
        if (userAction.watched_at == null) {
            binding.addToHistoryButton.clearColorFilter()
        } else {
            val theatersText = fragment.resources.getColor(R.color.trakt_watched)
            // MULTIPLY mixes the color with the icon's pixels, so transparent areas stay
            // transparent.
            binding.addToHistoryButton.setColorFilter(theatersText, PorterDuff.Mode.MULTIPLY)
        }

        if (userAction.collected_at == null) {
            binding.addToCollectionsButton.clearColorFilter()
        } else {
            val theatersText = fragment.resources.getColor(R.color.trakt_collected)
            binding.addToCollectionsButton.setColorFilter(theatersText, PorterDuff.Mode.MULTIPLY)
        }

        if (userAction.watchlist_at == null) {
            binding.addToWatchlistButton.clearColorFilter()
        } else {
            val theatersText = fragment.resources.getColor(R.color.trakt_watchlist)
            binding.addToWatchlistButton.setColorFilter(theatersText, PorterDuff.Mode.MULTIPLY)
        }
    }
}
