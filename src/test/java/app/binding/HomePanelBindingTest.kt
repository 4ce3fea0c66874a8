package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.norbelor.starone.R
import model.CategorySelectedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** A home category panel and one of its movie cards, inflated from their layouts and bound. */
@RunWith(RobolectricTestRunner::class)
class HomePanelBindingTest {

    @Test
    fun panelShowsCategoryNameAndCardShowsMovie() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)

        val panel = MovieRecyclerBinding(null, inflater.inflate(R.layout.movies_view_panel, null, false))
        val category = CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie, 0,
            CategoryEntity.SourceType.Generic, "Popular movies")
        panel.setItem(CategorySelectedEvent(1, category))
        panel.executePendingBindings()
        assertEquals("Popular movies", panel.titleText.text.toString())

        val card = MovieItemBinding(null, inflater.inflate(R.layout.movie_item, panel.recyclerView, false))
        val release = Calendar.getInstance().apply { set(2021, Calendar.OCTOBER, 22) }.timeInMillis
        card.setMovie(MovieEntity(ids = Ids(tmdbid = 438631),
            general = GeneralInfo(title = "Dune", releaseDate = release), rating = Rating()))
        card.executePendingBindings()
        assertEquals("Dune", card.titleText.text.toString())
        assertEquals("2021-10-22", card.releaseText.text.toString())

        card.setMovie(null)
        card.executePendingBindings()
        assertEquals("", card.titleText.text.toString())
    }
}
