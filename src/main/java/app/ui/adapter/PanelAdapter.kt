/*
 * Shows a list of provider panels, one per ProviderEntry, and chooses each panel's layout and
 * holder from the entry's provider ordinal. Items are held by the ListAdapter as Any and cast to
 * ProviderEntry in diffing, view typing and binding, so any other item type throws. Each bind
 * wires two clicks: the whole panel goes to a DetailClickListener, and the header title goes to
 * ClickListener code 0, which calls back into the PanelListener. The bind is then reported through
 * onItemBound.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseImageCardBinding
import app.binding.BaseListBinding
import app.binding.ProfileViewPanelBinding
import app.binding.StatsBaseBinding
import com.domain.usecases.ProviderEntry
import com.dorroro.ads.R
import com.dorroro.detail.ui.DetailClickListener
import com.google.android.material.textview.MaterialTextView
import app.subscribers.CompletionAdapter
import subscribers.ProfileViewHolder
import subscribers.RDDownloadedLoadObserver
import app.subscribers.SubscriberAdapter
import app.holders.BindingViewHolder as BaseViewHolder

class PanelAdapter(val listener: PanelListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Diffing keys on priority alone. Two entries with the same priority count as the same
         * item with the same contents, so an entry whose other fields change while its priority
         * stays put is not rebound. A changed priority is handled as a removal plus an insertion.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as ProviderEntry).priority == (newItem as ProviderEntry).priority
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as ProviderEntry).priority == (newItem as ProviderEntry).priority
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the ordinals of the entry's provider.
        val viewHolder = when (viewType) {
            // Ordinal 0 gets the movies panel, 1 the stats panel and 3 the promotion card; ordinal
            // 2 and every ordinal from 4 up fall to the profile panel in the else branch.
            0 -> {
                val binding =
                    DataBindingUtil.inflate<BaseListBinding>(
                        LayoutInflater.from(parent.context),
                        com.norbelor.starone.R.layout.movies_view_panel,
                        parent,
                        false,
                        null
                    )
                RDDownloadedLoadObserver(parent.context, binding)
            }
            1 -> {
                val binding =
                    DataBindingUtil.inflate<StatsBaseBinding>(
                        LayoutInflater.from(parent.context),
                        com.norbelor.starone.R.layout.stats_view_panel,
                        parent,
                        false,
                        null
                    )
                SubscriberAdapter(binding)
            }
            3 -> {
                val binding =
                    DataBindingUtil.inflate<BaseImageCardBinding>(
                        LayoutInflater.from(parent.context),
                        com.norbelor.starone.R.layout.trakt_promotion_panel,
                        parent,
                        false,
                        null
                    )
                CompletionAdapter(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ProfileViewPanelBinding>(
                        LayoutInflater.from(parent.context),
                        com.norbelor.starone.R.layout.profile_view_panel,
                        parent,
                        false,
                        null
                    )
                ProfileViewHolder(binding)
            }
        }
        // Inflating against parent with attachToRoot false gives the root parent-derived layout
        // params, so they exist here. Width is set to the parent's width at creation so each panel
        // fills the list; holders already created keep that width if the list later resizes.
        val layoutParams = viewHolder.itemView.layoutParams
        layoutParams.width = parent.width
        viewHolder.itemView.layoutParams = layoutParams

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val entry = getItem(position) as ProviderEntry
        return entry.provider.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val entry = item!! as ProviderEntry
        (holder as BaseViewHolder<ProviderEntry>).bind(entry)

        // Listeners are recreated on every bind, so a recycled holder never fires with the entry
        // it showed before.
        holder.itemView.setOnClickListener(DetailClickListener(3, this, entry))

        // The header lookup uses !!, so every panel layout must contain a header_title view or
        // binding throws.
        holder.itemView.findViewById<MaterialTextView>(R.id.header_title)!!
            .setOnClickListener(ClickListener(0, this, entry))
        // Runs on every bind, including rebinds after recycling, so the listener can see the same
        // entry more than once.
        listener.onItemBound(entry)
    }

    /**
     * Receives header taps and bind notifications; ClickListener reaches it through the public
     * listener property.
     */
    interface PanelListener {
        fun onItemSelected(entry: ProviderEntry)
        fun onItemBound(entry: ProviderEntry)
    }
}
