package ui.detail.adapter

import android.view.View
import androidx.paging.r
import com.domain.persistence.entities.EpisodeEntity
import com.dorroro.ads.R
import com.dorroro.player.PlayerContract
import com.google.android.material.snackbar.Snackbar
import nav.NavExtensions
import ui.player.adapter.PlayerMenuAdapter
import util.CursorUtil

/**
 * The type picks how item and listener are cast. A mismatched pair throws ClassCastException at
 * click time, not at construction.
 */
class ActionClickListener(private val type: Int, private val item: Any, private val listener: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            0-> {
                val episode= item as EpisodeEntity
                val adapter = listener as EpisodeAdapter
                val controller = androidx.emoji2.text.b_2.k(view)
                val bundle = CursorUtil.bundleOf("episodeEntity" to episode)
                // A null result becomes an empty title, so the bundle always carries the key.
                bundle.putString("title", r.H0(episode) ?: "")
                NavExtensions.navigate(controller, R.id.episodeDetailFragment, bundle)
                adapter.listener.onEpisodeOpened(episode)
            }
            1-> {
                val playerMenu= item as PlayerMenuAdapter
                val menu = listener as PlayerContract
                playerMenu.listener.onMenuItemSelected(menu)
            }
            else->{
                // Snackbar action: forward the click, then dismiss the bar
                val snackBar = item as Snackbar
                val snackClick = listener as View.OnClickListener
                snackClick.onClick(view)
                snackBar.b(1)
            }
        }
    }

}
