package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.norbelor.starone.R
import app.subscribers.SubscriberAdapter
import com.domain.network.api.trakt.services.model.stats.Episodes
import com.domain.network.api.trakt.services.model.stats.Movies
import com.domain.network.api.trakt.services.model.stats.Shows
import com.domain.network.api.trakt.services.model.stats.UserStats
import model.CategorySelectedEvent
import model.StatsEvent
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

    @Test
    fun statsPanelHolderShowsTraktCounts() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val stats = StatsBinding(null, LayoutInflater.from(context).inflate(R.layout.stats_view_panel, null, false))
        val holder = SubscriberAdapter(stats)

        holder.bind(StatsEvent(UserStats(Movies(watched = 12, minutes = 1500, collected = 3), Shows(watched = 4),
            Episodes(watched = 42, minutes = 1260))))
        stats.executePendingBindings()

        assertEquals("12 watched", stats.moviesWatched.text.toString())
        assertEquals("3 collected", stats.moviesCollected.text.toString())
        assertEquals("4 watched", stats.showsWatched.text.toString())
        assertEquals("42 watched episodes", stats.episodesWatched.text.toString())
        assertEquals("1260m", stats.episodeMinutes.text.toString())
    }
}
