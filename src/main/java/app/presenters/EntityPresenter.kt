/*
 * Base for Leanback card presenters. It creates each card through createCardView and forwards
 * binding to bindEntity, with the item and view cast to the subclass's types.
 */
package app.presenters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.domain.persistence.entities.EntityBase

abstract class EntityPresenter<V : BaseCardView, in E : EntityBase>(
    context: FragmentActivity,
) : Presenter() {
    val context: Context = context

    /**
     * The generic cast cannot be checked at runtime, so a wrong item type only fails where the
     * subclass casts again.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any?,
    ) {
        bindEntity(item as E, view = viewHolder.view as V)
    }

    abstract fun bindEntity(
        entity: E,
        view: V,
    )

    /**
     * The parent view is ignored, and every holder wraps a newly created card.
     */
    final override fun onCreateViewHolder(parent: ViewGroup?) =
        Presenter.ViewHolder(createCardView())

    abstract fun createCardView(): ImageCardView

    final override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val cardView = viewHolder.view as BaseCardView
    }
}
