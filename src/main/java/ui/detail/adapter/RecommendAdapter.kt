/*
 * Shows recommendation posters through data binding. Each bind sets the item, a palette listener
 * on the poster image, a click listener and a focus animation listener. The diff callback matches
 * rows by their entityBase.
 */
package ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PosterItemBinding
import app.ui.click.ViewClickListener
import app.ui.model.RecommendationData
import com.dorroro.detail.ui.FocusAnimationListener
import com.norbelor.starone.R

class RecommendAdapter : ListAdapter<RecommendationData, RecommendAdapter.RecommendViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val binding = DataBindingUtil.inflate<PosterItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recommend_item,
            parent,
            false,
            null)
        return RecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        // A new load listener per bind ties the palette result to the holder that currently shows
        // this item.
        holder.binding.poster.setOnLoadedListener(RecommendImageLoadListener(holder))
        holder.itemView.apply {
            // The click listener receives the item and the type 4, and the focus listener receives
            // 2.
            setOnClickListener(ViewClickListener(item, 4))
            onFocusChangeListener = FocusAnimationListener(2)
        }
    }

    class RecommendViewHolder(
        val binding: PosterItemBinding) : RecyclerView.ViewHolder(binding.root)


    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecommendationData>() {
            // Two recommendations are one row when their entityBase values are equal.
            override fun areItemsTheSame(oldItem: RecommendationData, newItem: RecommendationData): Boolean {
                return oldItem.entityBase == newItem.entityBase
            }

            // Any two items of the same runtime class count as equal in content, so a row matched
            // by entityBase is not rebound when its other fields change.
            override fun areContentsTheSame(oldItem: RecommendationData, newItem: RecommendationData): Boolean {
                return oldItem.javaClass == newItem.javaClass
            }
        }
    }

}
