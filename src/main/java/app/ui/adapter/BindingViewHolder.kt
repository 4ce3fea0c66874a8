package app.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row over a data-binding class; the subclass keeps its binding and binds one item. */
abstract class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(extraData: Any)
}
