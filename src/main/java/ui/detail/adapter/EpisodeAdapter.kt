/*
 * Binds episode rows and wires three action buttons and the row click to their click listener
 * classes. Each button is tinted from the episode's userAction timestamps. Every bind also reports
 * the episode to the EpisodeListener passed in.
 */
package ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EpisodeItemBinding
import base.ItemClickListener
import click.TypedClickListener
import com.domain.persistence.entities.EpisodeEntity
import com.dorroro.ads.R
import com.dorroro.detail.ui.DetailClickListener

/**
 * The listener is public so ActionClickListener can reach it through the adapter when a row is
 * opened.
 */
class EpisodeAdapter(val listener: EpisodeListener) : ListAdapter<EpisodeEntity, EpisodeAdapter.EpisodeViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = DataBindingUtil.inflate<EpisodeItemBinding>(
            LayoutInflater.from(parent.context),
            com.norbelor.starone.R.layout.episode_detail_item,
            parent,
            false,
            null)
        return EpisodeViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        holder.binding.setEpisode(episode)
        // Each action button gets a different listener class and type number, with the holder and
        // episode as arguments.
        holder.binding.addToCollectionsButton.setOnClickListener(ItemClickListener(1,holder,episode))
        holder.binding.addToHistoryButton.setOnClickListener(TypedClickListener(1,holder,episode))
        holder.binding.addToWatchlistButton.setOnClickListener(DetailClickListener(2,holder,episode))

        // Holders are recycled, so each button is tinted when its timestamp is set and cleared
        // otherwise; skipping the clear would leave an earlier episode's tint.
        val resources = holder.binding.root.context.resources
        // The let block returns the button, which is never null, so the elvis branch runs only
        // when collected_at is null.
        episode.userAction.collected_at?.let {
            holder.binding.addToCollectionsButton.apply {
                setColorFilter(resources.getColor(R.color.trakt_collected))
            }
        } ?: holder.binding.addToCollectionsButton.clearColorFilter()
        episode.userAction.watchlist_at?.let {
           holder.binding.addToWatchlistButton.apply {
                setColorFilter(resources.getColor(R.color.trakt_watchlist))
            }
        } ?: holder.binding.addToWatchlistButton.clearColorFilter()
        //watched
        episode.userAction.watched_at?.let {
            holder.binding.addToHistoryButton.apply {
                setColorFilter(resources.getColor(R.color.trakt_watched))
            }
        } ?: holder.binding.addToHistoryButton.clearColorFilter()

        // Type 0 makes ActionClickListener cast this adapter to EpisodeAdapter and open the
        // episode detail screen.
        holder.itemView.setOnClickListener(ActionClickListener(0,episode,this))
        // This runs on every bind, including rebinds of a row already shown, so one episode can be
        // reported more than once.
        listener.onEpisodeBound(episode)
    }

    /**
     * Callbacks for episode actions; onEpisodeOpened is called by ActionClickListener after it
     * navigates.
     */
    interface EpisodeListener {
        fun onEpisodeWatched(episode: EpisodeEntity)
        fun onEpisodeOpened(episode: EpisodeEntity)
        fun onEpisodeCollected(episode: EpisodeEntity)
        fun onEpisodeWatchlisted(episode: EpisodeEntity)
        fun onEpisodeBound(episode: EpisodeEntity)
    }

    class EpisodeViewHolder(val binding: EpisodeItemBinding, val listener: EpisodeListener) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeEntity>() {
            override fun areItemsTheSame(oldItem: EpisodeEntity, newItem: EpisodeEntity): Boolean {
                // Returning false means DiffUtil pairs no old item with a new one, so each
                // submitted list is dispatched as removal of the old rows and insertion of the new
                // ones.
                return false
            }

            override fun areContentsTheSame(oldItem: EpisodeEntity, newItem: EpisodeEntity): Boolean {
                return oldItem.javaClass == newItem.javaClass
            }
        }
    }
}
