/*
 * Shows a diffable list of StreamEntity rows and sends row input to one StreamActionListener. Each
 * bind sets the row text from the stream's toString, colours it by premium type, and attaches new
 * click, long-click and key listeners. Those listeners hold the adapter and reach the listener
 * through it. Every row's key listener reads and writes the same lastKeyTime, so D-pad timing is
 * tracked across the whole list rather than per row.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events.ActionClickListener
import com.domain.persistence.entities.StreamEntity
import com.dorroro.ads.R
import databinding.StreamItemBinding

class StreamAdapter (val listener: StreamActionListener):
    ListAdapter<StreamEntity?, StreamAdapter.StreamViewHolder?>(
        StreamDiffCallback.instance
    ){
    /**
     * Time of the last D-pad up press on any row, written by StreamKeyListener. It starts at 0, so
     * the first press never counts as a double.
     */
    var lastKeyTime: Long = 0
    val keyDelayMillis: Long = 100


    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item!!, listener,this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder {
        return StreamViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                com.norbelor.starone.R.layout.stream_item,
                parent,
                false
            ),
            parent.context
        )
    }

    internal class StreamDiffCallback private constructor() : DiffUtil.ItemCallback<StreamEntity?>() {
        override fun areItemsTheSame(
            oldItem: StreamEntity,
            newItem: StreamEntity
        ): Boolean {
            // Both URL and file size must match, so two entries with the same URL but different
            // sizes are distinct rows.
            return oldItem.originalUrl == newItem.originalUrl && oldItem.fileSize == newItem.fileSize
        }

        override fun areContentsTheSame(
            oldItem: StreamEntity,
            newItem: StreamEntity
        ): Boolean {
            return oldItem.originalUrl == newItem.originalUrl
        }

        companion object {
            val instance = StreamDiffCallback()
        }
    }

    interface StreamActionListener {
        fun onDoubleUp()
        fun onStreamClick(stream: StreamEntity)
        fun onStreamLongClick(entity: StreamEntity)
    }

    class StreamViewHolder(val binding: StreamItemBinding, context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            stream: StreamEntity,
            listener: StreamActionListener,
            adapter:StreamAdapter
        ) {
                binding.executePendingBindings()
                binding.textView.text = stream.toString()
                // Example: premiumType 2 draws the text in the theme's colorAccent, while 0 or
                // below uses colorOnPrimary.
                binding.textView.setTextColor(
                    if (stream.premiumType > 0) com.google.android.material.color.MaterialColors.getColor(
                        binding.textView, R.attr.colorAccent
                    ) else com.google.android.material.color.MaterialColors.getColor(binding.textView, R.attr.colorOnPrimary)
                )
            binding.root.setOnClickListener(ActionClickListener(4, adapter, stream))
            binding.root.setOnLongClickListener(StreamLongClickListener(adapter,stream))
            binding.root.setOnKeyListener(StreamKeyListener(adapter))
        }
    }
}
