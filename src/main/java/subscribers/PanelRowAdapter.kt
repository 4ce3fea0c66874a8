/*
 * Lays out a mixed list of entities as cards and binds each one by hand according to the item's
 * type. getItemViewType returns a layout resource id. onCreateViewHolder inflates that layout and
 * wraps it in the matching binding class, and onBindViewHolder then dispatches on the binding's
 * type. A tap navigates through the nav controller found from the clicked view. It passes the
 * entity and its title in the argument bundle.
 */
package subscribers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeItemBinding
import app.binding.MovieItemBinding
import app.binding.ShowItemBinding
import com.core.extensions.loadImage
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.norbelor.starone.R

/**
 * The cards of one home category row (movie, show or episode cards); a card opens its detail
 * screen with the same arguments the browse grid gives.
 */
class PanelRowAdapter : ListAdapter<Any, PanelRowAdapter.CardHolder>(DIFF) {

    class CardHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     * Anything that is not a movie or an episode is drawn as a show card.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MovieEntity -> R.layout.movie_item
        is EpisodeEntity -> R.layout.episode_item
        else -> R.layout.show_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return CardHolder(when (viewType) {
            R.layout.movie_item -> MovieItemBinding(null, view)
            R.layout.episode_item -> EpisodeItemBinding(null, view)
            else -> ShowItemBinding(null, view)
        })
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // Items that are not EntityBase are skipped: this bind sets no data and no click listener
        // for them.
        val entity = getItem(position) as? EntityBase ?: return
        when (val binding = holder.binding) {
            is MovieItemBinding -> binding.setMovie(entity as MovieEntity)
            is EpisodeItemBinding -> { binding.poster.loadImage(entity.general?.poster, null); binding.titleText.text = entity.general?.title }
            is ShowItemBinding -> { binding.poster.loadImage(entity.general?.poster, null); binding.titleText.text = entity.general?.title }
        }
        // Bindings are applied now instead of on the next frame, so the card holds its data before
        // RecyclerView measures it.
        holder.binding.executePendingBindings()
        // The destination and the bundle key follow the entity's class. A MovieEntity goes to
        // movieDetailFragment under movieEntity, and any other non-episode entity goes to
        // showDetailFragment under showEntity.
        holder.itemView.setOnClickListener { view ->
            val (destination, key) = when (entity) {
                is MovieEntity -> com.dorroro.ads.R.id.movieDetailFragment to "movieEntity"
                is EpisodeEntity -> com.dorroro.ads.R.id.episodeDetailFragment to "episodeEntity"
                else -> com.dorroro.ads.R.id.showDetailFragment to "showEntity"
            }
            Navigation.findNavController(view).navigate(destination, bundleOf(key to entity, "title" to entity.general?.title))
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Items are the same card only if they have the same class and equal ids. Two
            // non-EntityBase items of one class both give null ids and so count as the same.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.javaClass == newItem.javaClass && (oldItem as? EntityBase)?.ids == (newItem as? EntityBase)?.ids

            // Content equality relies on each item's equals.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
