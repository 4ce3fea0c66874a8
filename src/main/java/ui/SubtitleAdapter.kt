/*
 * Lists subtitle Data items in data-bound rows. onBindViewHolder sets each row's data variable
 * directly and gives the row a ClickListener built from the holder and this adapter. The
 * onItemClick lambda is kept as a public property.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickListener
import com.domain.network.api.openSubtitle.models.Data
import com.norbelor.starone.R
import databinding.SubtitleItemBinding

class SubtitleAdapter(
    val onItemClick: (Data) -> Unit
) : ListAdapter<Data, SubtitleAdapter.SubtitleViewHolder>(SubtitleDiffCallback()) {

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        val subtitle = getItem(position)
        holder.binding.data = subtitle

        holder.itemView.setOnClickListener(
            ClickListener(4, holder, this)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.subtitle_item, parent, false
        ) as SubtitleItemBinding
        return SubtitleViewHolder(binding)
    }

    class SubtitleViewHolder(binding: SubtitleItemBinding) : BindingViewHolder(binding) {
        /**
         * Re-exposes the constructor binding with its concrete type, so the adapter can set data
         * without a cast.
         */
        val binding: SubtitleItemBinding = binding
        override fun bind(extraData: Any) {
            // Throws ClassCastException unless extraData is a Data.
            binding.data=extraData as Data
        }
    }

}
