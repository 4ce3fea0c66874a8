/*
 * Shows cast members as image-and-title rows bound through data binding. Each bind sets the model,
 * a palette listener on the image, a click handler and a focus animation listener. The diff
 * callback matches rows by credit_id.
 */
package ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTitleBinding
import app.ui.model.BaseMemberData
import com.norbelor.starone.R
import ui2.ViewClickHandler

class CastAdapter : ListAdapter<BaseMemberData, CastAdapter.CastViewHolder>(DIFF_CALLBACK) {

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastAdapter.CastViewHolder {
        val binding = DataBindingUtil.inflate<ImageTitleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cast_item,
            parent,
            false,
            null
        )
        return CastViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CastAdapter.CastViewHolder, position: Int) {
        val member = getItem(position)
        holder.binding.setModel(member)

        // A new load listener per bind ties the palette result to this holder, so a recycled
        // holder gets colours from its current image.
        holder.binding.imageView.setOnLoadedListener(CastImageLoadListener(holder))

        holder.itemView.apply {
            // Click and focus listeners are replaced on every bind, so a recycled view never keeps
            // a handler for an earlier member.
            setOnClickListener(ViewClickHandler(member, 3))
            onFocusChangeListener = FocusScaleListener()
        }
    }


    class CastViewHolder(
        val binding: ImageTitleBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseMemberData>() {
            // Two entries are one row when their member credit_id values are equal, even if other
            // fields differ.
            override fun areItemsTheSame(oldItem: BaseMemberData, newItem: BaseMemberData): Boolean {
                return oldItem.member.credit_id == newItem.member.credit_id
            }

            override fun areContentsTheSame(oldItem: BaseMemberData, newItem: BaseMemberData): Boolean {
                // Runtime classes and field values are compared through equals.
                return oldItem.javaClass == newItem.javaClass && oldItem == newItem
            }
        }
    }

}
