/*
 * Shows paged browse items as cards and picks one of three layouts from each item's runtime class:
 * a movie, an episode, or anything else as a show. getItemViewType returns the layout id itself.
 * onCreateViewHolder inflates that id and wraps the view in the matching binding. onBindViewHolder
 * then fills the card according to its binding type and sends a click or a long press to the
 * listener. The width from initWidth is read only when a holder is created, so it must be set
 * before holders are made if every card is to get it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeItemBinding
import app.binding.MovieItemBinding
import app.binding.ShowItemBinding
import com.core.extensions.loadImage
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.norbelor.starone.R
import common.EntityAdapter

/**
 * The browse grid: movie, show and episode cards of one category, page by page. A click opens the
 * entity, a long press acts on it; every card is initWidth pixels wide.
 */
class BrowseAdapter(private val listener: EntityAdapter.ItemClickListener<EntityBase>) :
    PagingDataAdapter<Any, BrowseAdapter.CardHolder>(DIFF) {

    /**
     * Zero means no width was set, so onCreateViewHolder keeps the width the layout inflates with.
     */
    private var itemWidth = 0

    class CardHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun initWidth(width: Int) {
        itemWidth = width
    }

    /**
     * peek reads the item without making the pager load pages around it. A null placeholder, or
     * any item that is neither a movie nor an episode, gets show_item.
     */
    override fun getItemViewType(position: Int): Int = when (peek(position)) {
        is MovieEntity -> R.layout.movie_item
        is EpisodeEntity -> R.layout.episode_item
        else -> R.layout.show_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The width is written into the inflated layout params. For example, initWidth(320) gives
        // every card created afterwards a width of 320 pixels, while 0 or less leaves the inflated
        // width.
        if (itemWidth > 0) view.layoutParams = view.layoutParams.also { it.width = itemWidth }
        // The view type is the layout id, so these branches mirror getItemViewType. Each binding
        // maps the view that was already inflated instead of inflating a new one.
        val binding = when (viewType) {
            R.layout.movie_item -> MovieItemBinding(null, view)
            R.layout.episode_item -> EpisodeItemBinding(null, view)
            else -> ShowItemBinding(null, view)
        }
        return CardHolder(binding)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // A null placeholder, or an item that is not an entity, returns early and leaves the
        // holder unbound for this position.
        val entity = getItem(position) as? EntityBase ?: return
        // The binding type follows the layout that getItemViewType chose from this position's item
        // class, which is why the movie branch casts to MovieEntity.
        when (val binding = holder.binding) {
            is MovieItemBinding -> binding.setMovie(entity as MovieEntity)
            is EpisodeItemBinding -> bindCard(binding.poster, binding.titleText, entity)
            is ShowItemBinding -> bindCard(binding.poster, binding.titleText, entity)
        }
        // Runs the pending bindings now instead of on the next frame, so a recycled card shows its
        // new item at once.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener.navigateToDetail(entity) }
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            listener.onEntityAction(entity)
            true
        }
    }

    /**
     * Episode and show cards share this because they have the same poster and title views. If the
     * entity has no general part, null goes to loadImage and the title text is set to null, which
     * shows as empty.
     */
    private fun bindCard(poster: com.core.extensions.AspectLockedImageView,
                         title: android.widget.TextView, entity: EntityBase) {
        poster.loadImage(entity.general?.poster, null)
        title.text = entity.general?.title
    }

    companion object {
        /**
         * Two items are the same when they have the same class and equal ids. Two non-entity items
         * of one class both give null ids, so they also match. Contents are compared with equals.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.javaClass == newItem.javaClass && (oldItem as? EntityBase)?.ids == (newItem as? EntityBase)?.ids

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
