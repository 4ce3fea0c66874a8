/*
 * Shows PlayerContract items, each bound through data binding to an icon, an id and a line saying
 * whether playback can be saved. Each bind checks whether an app matching the item's title is
 * installed, greying the icon and showing a marker when it is not. A row click and a marker click
 * go to separate listeners.
 */
package ui.player.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickListener
import app.util2.IntentHelper
import com.dorroro.detail.ui.DetailClickListener
import com.dorroro.player.PlayerContract
import com.norbelor.starone.R
import androidx.core.content.ContextCompat as ContextColors
import databinding.PlayerItemBinding
import androidx.core.widget.ImageViewCompat

class PlayerListAdapter : ListAdapter<PlayerContract, RecyclerView.ViewHolder>(diffCallback){

    /**
     * Keeps the parent's Context so binding can resolve strings, colors and installed packages.
     */
    class PlayerViewHolder(val binding: PlayerItemBinding, val context: Context) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches the view itself; the cast
         * fails unless player_item generates PlayerItemBinding.
         */
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.player_item,
                parent, false, null) as PlayerItemBinding

        return PlayerViewHolder(binding,  parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val partnerViewHolder = holder as PlayerViewHolder
        val playerContract = getItem(position) as PlayerContract

        with(partnerViewHolder.binding) {
            player = playerContract
            imageView.setImageResource(playerContract.playerType)
            // The contract's title is what gets passed as the package name to the install check.
            if (IntentHelper.isPackageExisted(partnerViewHolder.context, playerContract.title)) {
                // Clearing the tint and hiding the marker matter because holders are recycled; a
                // row reused from an uninstalled entry would otherwise stay grey.
                ImageViewCompat.setImageTintList(imageView, null)
                imgNoIntent.visibility = View.GONE
            } else {
                // Grey out players whose app is not installed
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextColors.getColor(partnerViewHolder.context,
                        android.R.color.darker_gray)))
                imgNoIntent.visibility = View.VISIBLE
            }
            tvId.text = playerContract.playerId
            // The label is the localized can_save_playback string followed by ": Yes" or ": No".
            if (playerContract.isPlayerReady())
                tvIsReady.text = "${partnerViewHolder.context.resources.getString(R.string.can_save_playback)}: Yes"
            else
                tvIsReady.text =  "${partnerViewHolder.context.resources.getString(R.string.can_save_playback)}: No"
        }
        // Listeners are rebuilt on every bind so they always carry the item this holder now shows.
        val onItemClickListener = DetailClickListener(4, partnerViewHolder, playerContract)
        partnerViewHolder.itemView.setOnClickListener(onItemClickListener)
        partnerViewHolder.binding.imgNoIntent.setOnClickListener(ClickListener(1, partnerViewHolder, playerContract))
    }

    companion object {
        /**
         * areItemsTheSame always returns false, so DiffUtil treats every item of a new list as
         * removed and reinserted, and areContentsTheSame, asked only about matching items, is not
         * reached in that diff.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PlayerContract>() {
            override fun areItemsTheSame(oldItem: PlayerContract, newItem: PlayerContract): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: PlayerContract, newItem: PlayerContract): Boolean
                    = oldItem.javaClass == newItem.javaClass
        }
    }
}
