/*
 * View holder that binds an image item by calling its binding's onBind, without using the item
 * itself.
 */
package app.subscribers

import app.binding.BaseImageCardBinding
import app.holders.BindingViewHolder
import model.ImageItem

class CompletionAdapter(
    val callback: BaseImageCardBinding,
) : BindingViewHolder<ImageItem>(callback) {
    override fun onBind(item: ImageItem) {
        callback.onBind()
    }
}
