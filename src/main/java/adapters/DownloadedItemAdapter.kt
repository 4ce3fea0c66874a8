/*
 * Shows paged downloaded items, one realdebrid_downloaded_item row each. A tap on the row goes to
 * the listener's onItemSelected, and a tap on the row's play button goes to playDownloadedItem.
 * The diff callback matches rows by id and compares their contents with equals.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem
import com.norbelor.starone.R
import databinding.RealdebridDownloadedItemBinding
import listeners.ItemListeners

/** The paged downloads of RDDownloadedFragment: a tap selects the row, the play button plays it. */
class DownloadedItemAdapter(val listener: ItemListeners.ItemClickListener) :
    PagingDataAdapter<Any, DownloadedItemAdapter.DownloadedViewHolder>(DownloadedDiffCallback) {

    class DownloadedViewHolder(val binding: RealdebridDownloadedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedViewHolder =
        DownloadedViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.realdebrid_downloaded_item, parent, false))

    override fun onBindViewHolder(holder: DownloadedViewHolder, position: Int) {
        /**
         * A null placeholder returns early and leaves the row unbound. A non-null item must be a
         * RealDebridDownloadedObjectItem for the cast to pass.
         */
        val item = getItem(position) as RealDebridDownloadedObjectItem? ?: return
        holder.binding.setData(item)
        /**
         * Applies the new data at once instead of on the next frame, so a recycled row does not
         * briefly show its previous item.
         */
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener.onItemSelected(item) }
        /**
         * The play button has its own listener, so tapping it calls playDownloadedItem and not
         * onItemSelected.
         */
        holder.binding.play.setOnClickListener { listener.playDownloadedItem(item) }
    }

    object DownloadedDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match on id. Anything that is not a download item gives a null id, so two such
         * items match each other.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as? RealDebridDownloadedObjectItem)?.id == (newItem as? RealDebridDownloadedObjectItem)?.id

        /**
         * equals on the item decides whether a matched row is redrawn. The suppression silences
         * the lint check on comparing contents with == through the Any type.
         */
        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
