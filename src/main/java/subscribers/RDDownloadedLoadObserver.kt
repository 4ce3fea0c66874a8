package subscribers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BaseListBinding
import app.holders.BindingViewHolder
import model.CategorySelectedEvent

/**
 * Holder of a home category panel (movies_view_panel, PanelAdapter's view type 0): the category's
 * name, and its row of cards once HomeViewModel.loadCategory has filled the entry's items.
 */
class RDDownloadedLoadObserver(val context: Context, val panel: BaseListBinding) :
    BindingViewHolder<CategorySelectedEvent>(panel) {

    private val cards = PanelRowAdapter()

    init {
        panel.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        panel.recyclerView.adapter = cards
    }

    override fun onBind(item: CategorySelectedEvent) {
        panel.setItem(item)
        panel.executePendingBindings()
        cards.submitList(item.items.orEmpty())
    }
}
