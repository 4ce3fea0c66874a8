package click

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.model.MenuItemData
import com.uwetrottmann.tmdb2.entities.Videos
import ui.detail.adapter.MenuAdapter
import ui.detail.adapter.EpisodeAdapter
import com.domain.persistence.entities.EpisodeEntity

/**
 * Row click listener of the detail adapters; [kind] says what [owner] and [payload] are.
 * - 2: owner is a MenuAdapter, payload the MenuItemData handed to its listener.
 * - 3: owner is a VideoAdapter holder, payload the TMDB video opened on YouTube.
 * - 1: owner is an EpisodeAdapter holder, payload the episode whose watched button was tapped.
 */
class TypedClickListener(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val payload: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (owner as EpisodeAdapter.EpisodeViewHolder).listener.onEpisodeWatched(payload as EpisodeEntity)
            2 -> (owner as MenuAdapter).listener.onMenuItemClick(payload as MenuItemData)
            3 -> {
                val video = payload as Videos.Video
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.key))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                v.context.startActivity(intent)
            }
        }
    }
}
