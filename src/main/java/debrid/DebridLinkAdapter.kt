/*
 * Shows the checked links of a torrent in a list. ListAdapter diffs each new list against the old
 * one with LinkDiffCallback, which treats rows with the same link as the same item and compares
 * their contents with equals. Each row is a data-binding layout holding one check result, and a
 * tap on a row passes that result to the listener.
 */
package debrid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.domain.network.api.realdebrid.model.UnRestrictCheckObject
import com.norbelor.starone.R
import databinding.RealdebridLinkItemBinding

/** The checked links of a torrent (MagnetListener); a tap hands the row's check result to [listener]. */
class DebridLinkAdapter(val listener: (UnRestrictCheckObject) -> Unit) :
    ListAdapter<UnRestrictCheckObject, DebridLinkAdapter.DebridLinkViewHolder>(LinkDiffCallback) {

    class DebridLinkViewHolder(val binding: RealdebridLinkItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebridLinkViewHolder =
        DebridLinkViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.realdebrid_link_item, parent, false))

    override fun onBindViewHolder(holder: DebridLinkViewHolder, position: Int) {
        holder.binding.setUnRestrictCheck(getItem(position))
        /**
         * Binds now instead of on the next frame, so the row shows its item before RecyclerView
         * lays it out.
         */
        holder.binding.executePendingBindings()
        /**
         * The result is read from the binding at tap time, so a recycled row reports the item it
         * shows now; a null variable makes the tap do nothing.
         */
        holder.itemView.setOnClickListener { holder.binding.unRestrictCheck?.let { listener.invoke(it) } }
    }

    object LinkDiffCallback : DiffUtil.ItemCallback<UnRestrictCheckObject>() {
        override fun areItemsTheSame(oldItem: UnRestrictCheckObject, newItem: UnRestrictCheckObject) = oldItem.link == newItem.link
        override fun areContentsTheSame(oldItem: UnRestrictCheckObject, newItem: UnRestrictCheckObject) = oldItem == newItem
    }
}
