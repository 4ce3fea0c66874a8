package subscribers

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.binding.MovieItemBinding
import app.binding.MovieRecyclerBinding
import app.category.CategoryLoader
import category.DiscoverLoader
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.network.api.tmdb.ExtendService
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.LoadMovies
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadShows
import com.domain.usecases.LoadTraktTracking
import com.domain.usecases.SearchUseCase
import com.domain.usecases.app.GetHouseAd
import com.domain.usecases.local.LoadMyList
import com.domain.usecases.local.LocalSearchSource
import com.domain.usecases.local.LocalTraktSync
import com.domain.usecases.local.MovieCategoryLoader
import com.domain.usecases.local.ShowCategoryLoader
import com.domain.usecases.trakt.*
import com.dorroro.ads.AdManager
import com.dorroro.home.ui.home.viewmodel.HomeViewModel
import com.google.gson.Gson
import com.norbelor.starone.R
import config.AppConfig
import data.tmdb.ImageRepository
import data.tmdb.TmdbNetworkSource
import data.tmdb.TmdbSearchSource
import model.CategorySelectedEvent
import model.ImageItem
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.Filter
import search.Profile
import search.Sort
import showcategory.ShowDiscoverLoader
import stubs.Hosts
import tmdb.TmdbClientProvider
import tracking.TrackingStore
import tvdb.TvdbServices

/** The home panels: HomeViewModel lists a stored category, loads its row from the stand-in, and the panel holder shows it. */
@RunWith(RobolectricTestRunner::class)
class HomePanelsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val profile = Profile(false, "en-US", "US")
    private lateinit var db: MVDatabase

    @Before
    fun start() {
        Hosts.start(app)
        db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stop() {
        db.close()
        Hosts.stop()
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) { value()?.let { return it }; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        return value()!!
    }

    @Test
    fun categoryPanelShowsItsRow() {
        val tmdb = TmdbClientProvider(prefs); val trakt = AppConfig(prefs); val tvdb = TvdbServices(prefs); val gson = Gson()
        val details = LoadEntityDetailList(tmdb, profile, tvdb)
        val images = ImageRepository(tmdb.retrofit().create(ExtendService::class.java), profile)
        val categories = CategoryLoader(tmdb, profile)
        val movies = LoadMovies(tmdb, trakt, db, profile, DiscoverLoader(tmdb, profile, Sort(), Filter()),
            AnticipatedCategoryLoader(trakt, details, profile), PopularCategoryLoader(trakt, profile, details, images),
            RecommendedCategoryLoader(trakt, profile, details, images), MostWatchedCategoryLoader(trakt, details, profile),
            MostCollectedCategoryLoader(trakt, details, profile), TraktDependencies(trakt, details, profile),
            TrendingCategoryLoader(trakt, profile, details, images), categories, MovieCategoryLoader(db, details))
        val shows = LoadShows(tmdb, trakt, db, profile, categories, AnticipatedCategoryLoader(trakt, details, profile),
            PopularCategoryLoader(trakt, profile, details, images), RecommendedCategoryLoader(trakt, profile, details, images),
            MostWatchedCategoryLoader(trakt, details, profile), MostCollectedCategoryLoader(trakt, details, profile),
            TrendingCategoryLoader(trakt, profile, details, images), ShowDiscoverLoader(tmdb, profile, Sort(), Filter()), ShowCategoryLoader(db, details))
        val search = SearchUseCase(TraktPageConfig(trakt, details, tmdb, profile), TmdbSearchSource(tmdb, profile),
            TmdbNetworkSource(tmdb, profile), LocalSearchSource(db, profile, details), LoadMyList(db, profile, details, prefs), profile)
        val ads = AdManager(prefs, GetHouseAd(NativeLib(), prefs, OkHttpClient(), SStreamApi.create(prefs), app, gson))
        db.categoryDao().insertCategory(CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie,
            CategoryEntity.Generic.Popular.ordinal, CategoryEntity.SourceType.Generic, "Popular"))

        val viewModel = HomeViewModel(shows, movies, search, LocalTraktSync(db, details), LoadNetDetail(tmdb, profile, tvdb, db), profile, gson,
            LoadTraktTracking(TraktPreferencesHolder(trakt, profile, prefs, gson), TrackingStore(db)), ads, db, prefs, SavedStateHandle())
        val panels = waitFor { viewModel.homeData.value }
        assertTrue(panels[0] is ImageItem)   // signed out of Trakt: the promotion panel first
        val popular = panels[1] as CategorySelectedEvent

        viewModel.loadCategory(popular, false)
        assertEquals(listOf(popular.priority), waitFor { viewModel.expandedIds.value })

        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val panel = MovieRecyclerBinding(null, LayoutInflater.from(context).inflate(R.layout.movies_view_panel, null, false))
        RDDownloadedLoadObserver(context, panel).bind(popular)
        val root = panel.root
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)

        assertEquals("Popular", panel.titleText.text.toString())
        val firstCard = panel.recyclerView.getChildAt(0)
        assertEquals("Iron Meridian", androidx.databinding.DataBindingUtil.getBinding<MovieItemBinding>(firstCard)!!.titleText.text.toString())
    }
}
