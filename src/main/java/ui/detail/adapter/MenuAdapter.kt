/*
 * Lists menu items through data binding and gives each row a TypedClickListener built with type 2,
 * the adapter and the item. Items are compared only through equals.
 */
package ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EpisodeItemBinding2
import app.ui.model.MenuItemData
import click.TypedClickListener
import com.norbelor.starone.R

/**
 * The diff callback is a singleton object, so all instances of this adapter share it.
 */
class MenuAdapter(val listener: MenuListener) : ListAdapter<MenuItemData, MenuAdapter.MenuViewHolder>(MenuAdapter.MenuDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = DataBindingUtil.inflate<EpisodeItemBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.menu_detail_item,
            parent,
            false,
            null)
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menu = getItem(position)
        holder.binding.bindItem(menu)
        // The adapter is passed rather than the listener, and the click handler receives the
        // adapter along with the item.
        holder.itemView.setOnClickListener(TypedClickListener(2,this,menu))
    }

    interface MenuListener {
        fun onMenuItemClick(menu: MenuItemData)
    }

    class MenuViewHolder(val binding: EpisodeItemBinding2) : RecyclerView.ViewHolder(binding.root)

    /**
     * With equals used for both checks, an item whose fields change no longer matches, so its row
     * is removed and reinserted rather than rebound in place. areContentsTheSame only runs for
     * equal items and then returns true.
     */
    object MenuDiffCallback : DiffUtil.ItemCallback<MenuItemData>() {
        override fun areItemsTheSame(oldItem: MenuItemData, newItem: MenuItemData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MenuItemData, newItem: MenuItemData): Boolean {
            return oldItem == newItem
        }

    }
}
