/*
 * Keeps the season chips in step with the episode list. On each scroll it takes the first visible
 * episode, checks the chip whose id equals that episode's season, and scrolls the chip row to that
 * chip.
 */
package com.dorroro.detail.ui

import app.events.getBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import app.ui.binding.FragmentEpisodeListBinding

class EpisodeScrollListener(val fragment: EpisodeListFragment) : RecyclerView.OnScrollListener()  {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // With no visible item, indexing the episodes would fail.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
        val episodeEntity = fragment.getEpisodes()[firstVisibleItemPosition]
        val season = episodeEntity.season

        val binding = fragment.getBinding() as FragmentEpisodeListBinding

        // chips are identified by their season number
        val view = binding.chipSeasons.findViewById<Chip>(season) ?: return
        binding.chipSeasons.check(view.id)
        binding.chipScroll.smoothScrollTo(view.left, view.top)

        // Season 0 or 1 scrolls the seasons list to its own position, and any higher season goes
        // to position 1.
        binding.seasons.scrollToPosition(if (season >1) 1 else season)
    }

}
