/*
 * Binds video rows through data binding and gives each row a TypedClickListener built with type 3,
 * the holder and the video. The diff callback matches rows by video id and treats a row as
 * unchanged only when all of its shown fields are equal.
 */
package ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoItemBinding
import click.TypedClickListener
import com.norbelor.starone.R
import com.uwetrottmann.tmdb2.entities.Videos

class VideoAdapter : ListAdapter<Videos.Video, VideoAdapter.VideoViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = DataBindingUtil.inflate<VideoItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.video_item,
            parent,
            false,
            null
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = getItem(position)
        holder.binding.setVideo(video)
        // The holder is passed rather than the adapter, and the click handler receives it along
        // with the video.
        holder.itemView.setOnClickListener(TypedClickListener(3,holder,video))
    }


    class VideoViewHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Videos.Video>() {
            // A video that keeps its id but changes its name, key, site, size or type is matched
            // here, and areContentsTheSame then fails, so its row is rebound in place.
            override fun areItemsTheSame(oldItem: Videos.Video, newItem: Videos.Video): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Videos.Video, newItem: Videos.Video): Boolean {
                // Field values shown for a video are compared.
                return oldItem.id == newItem.id &&
                    oldItem.name == newItem.name &&
                    oldItem.key == newItem.key &&
                    oldItem.site == newItem.site &&
                    oldItem.size == newItem.size &&
                    oldItem.type == newItem.type
            }
        }
    }

}
