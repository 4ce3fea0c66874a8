/*
 * Shows a list of ProviderEntity rows through data binding and reports taps back through a
 * listener. Items arrive through ListAdapter's submitList and are diffed with Diff. Each row
 * inflates ext_item, gets its provider in the binding and gets a click listener that passes that
 * provider on.
 */
package providers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensionbinding.ExtItemBinding
import com.domain.persistence.entities.ProviderEntity
import com.norbelor.starone.R

/**
 * The extension providers of ExtensionFragment, one ext_item row each; a tap hands the row's provider
 * to [listener]. Written from its callers (ExtensionFragment, ActionClickListener kind 3).
 */
class ProviderAdapter(val listener: ProviderClickListener) :
    ListAdapter<ProviderEntity, ProviderAdapter.ProviderViewHolder>(Diff()) {

    interface ProviderClickListener {
        fun onProviderClicked(provider: ProviderEntity)
    }

    class ProviderViewHolder(val binding: ExtItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProviderViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.ext_item, parent, false)
    )

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        val provider = getItem(position)
        holder.binding.providerInfo = provider
        holder.binding.executePendingBindings()
        /**
         * The listener captures this bind's provider, so a recycled holder gets a fresh listener
         * on every bind and reports the row it now shows.
         */
        holder.itemView.setOnClickListener { listener.onProviderClicked(provider) }
    }

    private class Diff : DiffUtil.ItemCallback<ProviderEntity>() {
        /**
         * Two rows are the same provider when their authorities match, so a changed provider with
         * an unchanged authority is redrawn in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: ProviderEntity, newItem: ProviderEntity) = oldItem.authority == newItem.authority
        override fun areContentsTheSame(oldItem: ProviderEntity, newItem: ProviderEntity) = oldItem == newItem
    }
}
