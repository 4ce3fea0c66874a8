/*
 * Binds season rows through data binding and gives each row an ItemClickListener built with type
 * 2, this adapter and the season. The SeasonListener given to the adapter is also passed to each
 * view holder.
 */
package ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SeasonItemBinding
import base.ItemClickListener
import com.domain.persistence.entities.SeasonEntity
import com.norbelor.starone.R

/**
 * The listener is public, so code holding the adapter, such as the click listener it creates, can
 * reach it.
 */
class SeasonAdapter(val listener: SeasonListener) : ListAdapter<SeasonEntity, SeasonAdapter.SeasonViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val binding = DataBindingUtil.inflate<SeasonItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.season_item,
            parent,
            false,
            null)
        return SeasonViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val season = getItem(position)
        holder.binding.setSeason(season)
        // The listener is replaced on every bind, so a recycled row always refers to the season it
        // now shows.
        holder.itemView.setOnClickListener(ItemClickListener(2,this,season))
    }

    interface SeasonListener {
        fun onSeasonClick(season: SeasonEntity)
    }

    class SeasonViewHolder(val binding: SeasonItemBinding, listener: SeasonListener) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SeasonEntity>() {
            override fun areItemsTheSame(oldItem: SeasonEntity, newItem: SeasonEntity): Boolean {
                // Returning false means no old season is ever matched to a new one, so each
                // submitted list replaces all rows through removals and insertions.
                return false
            }

            override fun areContentsTheSame(oldItem: SeasonEntity, newItem: SeasonEntity): Boolean {
                return oldItem.javaClass == newItem.javaClass
            }
        }
    }

}
