/*
 * Shows paged torrents, one realdebrid_torrent_item row each. A tap on a row passes its torrent to
 * the listener's onTorrentInfoFetched, and a long press passes it to onTorrentInfoNotImplemented.
 * The diff callback matches rows by torrent id and compares their contents with equals.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject
import com.norbelor.starone.R
import databinding.RealdebridTorrentItemBinding

/**
 * The paged torrents of RDTorrentFragment. A tap hands the torrent to [listener]'s onTorrentInfoFetched, a long
 * press to onTorrentInfoNotImplemented.
 */
class TorrentListAdapter(val listener: ItemClickListener) :
    PagingDataAdapter<Any, TorrentListAdapter.TorrentViewHolder>(TorrentDiffCallback) {

    /**
     * Both callbacks receive the bound RealDebridTorrentInfoObject, typed as Any.
     */
    interface ItemClickListener {
        fun onTorrentInfoFetched(t: Any)
        fun onTorrentInfoNotImplemented(t: Any)
    }

    class TorrentViewHolder(val binding: RealdebridTorrentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorrentViewHolder =
        TorrentViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.realdebrid_torrent_item, parent, false))

    override fun onBindViewHolder(holder: TorrentViewHolder, position: Int) {
        /**
         * A null placeholder returns early and leaves the row unbound. A non-null item must be a
         * RealDebridTorrentInfoObject for the cast to pass.
         */
        val torrent = getItem(position) as RealDebridTorrentInfoObject? ?: return
        holder.binding.setData(torrent)
        /**
         * Applies the data now so a recycled row does not wait a frame with its previous torrent.
         */
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener.onTorrentInfoFetched(torrent) }
        /**
         * Returning true consumes the long press, so the tap callback does not also fire.
         */
        holder.itemView.setOnLongClickListener { listener.onTorrentInfoNotImplemented(torrent); true }
    }

    object TorrentDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match on torrent id. Two items that are not torrents both give null and so match
         * each other.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as? RealDebridTorrentInfoObject)?.id == (newItem as? RealDebridTorrentInfoObject)?.id

        /**
         * equals on the torrent decides whether a matched row is redrawn. The suppression silences
         * the lint check on == through the Any type.
         */
        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
