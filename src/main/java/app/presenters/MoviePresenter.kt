/*
 * Presents a movie as a themed image card showing title, overview and backdrop image.
 */
package app.presenters

import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ImageCardView
import com.domain.persistence.entities.EntityBase
import app.glide.generated.GlideRequests
import com.bumptech.glide.Glide
import com.domain.persistence.entities.MovieEntity
import com.norbelor.starone.R

class MoviePresenter(
    context: FragmentActivity,
) : EntityPresenter<BaseCardView, EntityBase>(context) {
    override fun bindEntity(
        entity: EntityBase,
        view: BaseCardView,
    ) {
        // Fails with ClassCastException if the row holds anything other than a movie.
        val movie = entity as MovieEntity
        val cardView = view as ImageCardView
        // Keeps the movie on the card so code holding the view can retrieve the bound entity.
        cardView.tag = movie
        cardView.titleText = movie.general.title
        cardView.contentText = movie.general.overview
        val backdrop = movie.general.backdrop
        if (backdrop != null) {
            // The application context keeps the image load from being tied to the activity
            // lifecycle.
            val request = Glide.with(context.applicationContext) as GlideRequests
            request
                .asBitmap()
                .load(backdrop)
                .into(cardView.mainImageView)
        } else {
            // Because cards get reused, this cancels any pending load and removes an image left
            // from an earlier binding.
            Glide.with(context.applicationContext).clear(cardView.mainImageView)
            cardView.mainImageView.setImageDrawable(null)
        }
    }

    override fun createCardView(): ImageCardView =
        ImageCardView(ContextThemeWrapper(context, R.style.DefaultCardTheme))
}
