package base

import android.view.View
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.SeasonEntity
import ui.detail.adapter.EpisodeAdapter
import ui.detail.adapter.SeasonAdapter

/**
 * Row click listener of the episode list adapters, written from its callers; [kind] says what
 * [owner] and [payload] are.
 * - 1: owner is an EpisodeAdapter holder, payload the episode whose collection button was tapped.
 * - 2: owner is a SeasonAdapter, payload the season tapped.
 */
class ItemClickListener(private val kind: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (owner as EpisodeAdapter.EpisodeViewHolder).listener.onEpisodeCollected(payload as EpisodeEntity)
            2 -> (owner as SeasonAdapter).listener.onSeasonClick(payload as SeasonEntity)
        }
    }
}
