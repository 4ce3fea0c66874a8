/*
 * Presents a show as a themed image card showing title, overview and backdrop image.
 */
package app.presenters

import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ImageCardView
import com.domain.persistence.entities.EntityBase
import app.glide.generated.GlideRequests
import com.bumptech.glide.Glide
import com.domain.persistence.entities.ShowEntity
import com.norbelor.starone.R

class ShowPresenter(
    context: FragmentActivity,
) : EntityPresenter<BaseCardView, EntityBase>(context) {
    override fun bindEntity(
        entity: EntityBase,
        view: BaseCardView,
    ) {
        // Fails with ClassCastException if the row holds anything other than a show.
        val show = entity as ShowEntity
        val cardView = view as ImageCardView
        // Stores the same object as show, so code holding the view can recover the bound entity.
        cardView.tag = entity
        cardView.titleText = show.general.title
        cardView.contentText = show.general.overview
        val backdrop = show.general.backdrop
        if (backdrop != null) {
            // The application context keeps the load independent of the activity lifecycle.
            val request = Glide.with(context.applicationContext) as GlideRequests
            request
                .asBitmap()
                .load(backdrop)
                .into(cardView.mainImageView)
        } else {
            // Reused cards would otherwise keep the previous image or receive a late result from
            // an earlier pending load.
            Glide.with(context.applicationContext).clear(cardView.mainImageView)
            cardView.mainImageView.setImageDrawable(null)
        }
    }

    override fun createCardView(): ImageCardView =
        ImageCardView(ContextThemeWrapper(context, R.style.DefaultCardTheme))
}
