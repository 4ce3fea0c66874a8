/*
 * Lists PlayerContract choices and marks the one whose source equals selectedPlayer's source with
 * a selected dot, plus a foreground highlight on API 23 and later. Each bind also posts a
 * ViewRunnable to the row's root and attaches an ActionClickListener built from this adapter and
 * the item.
 */
package ui.player.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorroro.ads.R
import com.dorroro.player.PlayerContract
import databinding.PlayerMenuItemBinding
import tasks.ViewRunnable
import ui.detail.adapter.ActionClickListener

class PlayerMenuAdapter(listener: OnPlayerSelectedListener, selectedPLayer: PlayerContract) : ListAdapter<PlayerContract, RecyclerView.ViewHolder>(diffCallback) {

    val listener: OnPlayerSelectedListener

    /**
     * Read only at bind time; changing it alone does not refresh rows already on screen, which
     * pick up the new selection when next bound.
     */
    var selectedPlayer: PlayerContract

    class MenuViewHolder(val binding: PlayerMenuItemBinding, val context: Context) :
            RecyclerView.ViewHolder(binding.root) {
        companion object {

            @JvmField
            val defaultValue = 0
        }
    }

    init {
        this.listener = listener
        this.selectedPlayer = selectedPLayer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), com.norbelor.starone.R.layout.player_menu_item,
                parent, false, null) as PlayerMenuItemBinding

        return MenuViewHolder(binding,  parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val partnerViewHolder = holder as MenuViewHolder
        val playerFeature = getItem(position) as PlayerContract
        val selected = selectedPlayer

        with(partnerViewHolder.binding) {
            player = playerFeature
            // Posted rather than run directly, so it executes on the UI thread after the current
            // bind returns.
            root.post(ViewRunnable(2, partnerViewHolder, playerFeature))
        }

        // Selection is by source equality, not identity, so distinct contract objects sharing a
        // source both show as selected.
        if(playerFeature.source == selected.source) {

            // View.foreground is only set on API 23 and up; older devices show the selection by
            // the dot icon alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                partnerViewHolder.binding.root.foreground = partnerViewHolder.context.getDrawable(R.drawable.background_selected_player)
            }

            partnerViewHolder.binding.btnSelect.setImageDrawable(partnerViewHolder.context.getDrawable(R.drawable.ic_dot_selected))
        }
        else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Cleared explicitly because a recycled row may still carry the highlight from a
                // previously selected item.
                partnerViewHolder.binding.root.foreground = null
            }

            partnerViewHolder.binding.btnSelect.setImageDrawable(partnerViewHolder.context.getDrawable(R.drawable.ic_dot_unselected))
        }

        // Rebuilt on each bind so the listener always holds the item now shown in this row.
        val onItemClickListener = ActionClickListener(1, this, playerFeature)
        partnerViewHolder.itemView.setOnClickListener(onItemClickListener)
    }

    companion object {
        /**
         * As in PlayerListAdapter, areItemsTheSame is always false, so every submitted list
         * rebinds all rows and each rebind re-reads selectedPlayer.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PlayerContract>() {
            override fun areItemsTheSame(oldItem: PlayerContract, newItem: PlayerContract): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: PlayerContract, newItem: PlayerContract): Boolean
                    = oldItem.javaClass == newItem.javaClass
        }
    }

    /**
     * Callback for a chosen player; the instance is held in listener.
     */
    interface OnPlayerSelectedListener {
        fun onPlayerSelected(playerFeature: PlayerContract)
    }
}
