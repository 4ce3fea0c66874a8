package app.holders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder over a data-binding class; bind hands the item to the subclass's onBind.
 */
abstract class BindingViewHolder<T>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun onBind(item: T)

    fun bind(item: T) {
        onBind(item)
    }
}
