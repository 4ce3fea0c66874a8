/*
 * Sends a row or button click to one of three actions, picked by an integer type, with item and
 * listener cast to the types that action expects. The adapter that creates the listener must pass
 * a matching pair, or the casts throw ClassCastException on click.
 */
package ui.detail.adapter

import android.view.View
import androidx.navigation.Navigation
import com.domain.persistence.entities.EpisodeEntity
import com.dorroro.ads.R
import com.dorroro.player.PlayerContract
import com.google.android.material.snackbar.Snackbar
import navigation.NavigationHelper as NavExtensions
import ui.player.adapter.PlayerMenuAdapter
import androidx.core.os.bundleOf

class ActionClickListener(private val type: Int, private val item: Any, private val listener: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            // Opens the episode detail destination with the entity and a title in the bundle,
            // where a null title becomes an empty string. It then reports the open through the
            // adapter's EpisodeListener.
            0-> {
                val episode= item as EpisodeEntity
                val adapter = listener as EpisodeAdapter
                val controller = Navigation.findNavController(view)
                val bundle = bundleOf("episodeEntity" to episode)
                bundle.putString("title", episode.getTitle() ?: "")
                NavExtensions.navigate(controller, R.id.episodeDetailFragment, bundle)
                adapter.listener.onEpisodeOpened(episode)
            }
            // Hands the PlayerContract to the menu adapter's listener as the selected player.
            1-> {
                val playerMenu= item as PlayerMenuAdapter
                val menu = listener as PlayerContract
                playerMenu.listener.onPlayerSelected(menu)
            }
            else->{
                // Snackbar action: forward the click, then dismiss the bar
                val snackBar = item as Snackbar
                val snackClick = listener as View.OnClickListener
                snackClick.onClick(view)
                snackBar.dismiss()
            }
        }
    }

}
