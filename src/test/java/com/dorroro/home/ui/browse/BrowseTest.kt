package com.dorroro.home.ui.browse

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingConfig
import androidx.preference.PreferenceManager
import androidx.room.Room
import adapter.BrowseAdapter
import app.category.CategoryLoader
import category.DiscoverLoader
import com.domain.network.api.tmdb.ExtendService
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.domain.usecases.LoadMovies
import com.domain.usecases.LoadShows
import com.domain.usecases.SearchUseCase
import com.domain.usecases.local.LoadMyList
import com.domain.usecases.local.LocalSearchSource
import com.domain.usecases.local.MovieCategoryLoader
import com.domain.usecases.local.ShowCategoryLoader
import com.domain.usecases.trakt.*
import com.dorroro.home.ui.browse.viewmodel.BrowseViewModel
import com.dorroro.home.ui.mylist.viewmodel.MyListViewModel
import common.EntityAdapter
import config.AppConfig
import data.tmdb.ImageRepository
import data.tmdb.TmdbNetworkSource
import data.tmdb.TmdbSearchSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import search.Filter
import search.Profile
import search.Sort
import showcategory.ShowDiscoverLoader
import stubs.Hosts
import tmdb.TmdbClientProvider
import tvdb.TvdbServices

/** Browse and My list: a category's pages through BrowseViewModel into the grid's adapter, reloaded when a setting changes. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val profile = Profile(false, "en-US", "US")
    private val sort = Sort()
    private val filter = Filter()
    private val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var db: MVDatabase

    @Before
    fun start() {
        Hosts.start(app)
        db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stop() {
        scope.cancel()
        db.close()
        Hosts.stop()
    }

    /** The browse grid of [category] as the fragment joins it: the view model's pages into BrowseAdapter. */
    private fun browse(category: CategoryEntity): Pair<BrowseViewModel, BrowseAdapter> {
        val tmdb = TmdbClientProvider(prefs); val trakt = AppConfig(prefs)
        val details = LoadEntityDetailList(tmdb, profile, TvdbServices(prefs))
        val images = ImageRepository(tmdb.retrofit().create(ExtendService::class.java), profile)
        val movies = LoadMovies(tmdb, trakt, db, profile, DiscoverLoader(tmdb, profile, sort, filter),
            AnticipatedCategoryLoader(trakt, details, profile), PopularCategoryLoader(trakt, profile, details, images),
            RecommendedCategoryLoader(trakt, profile, details, images), MostWatchedCategoryLoader(trakt, details, profile),
            MostCollectedCategoryLoader(trakt, details, profile), TraktDependencies(trakt, details, profile),
            TrendingCategoryLoader(trakt, profile, details, images), CategoryLoader(tmdb, profile), MovieCategoryLoader(db, details))
        val shows = LoadShows(tmdb, trakt, db, profile, CategoryLoader(tmdb, profile), AnticipatedCategoryLoader(trakt, details, profile),
            PopularCategoryLoader(trakt, profile, details, images), RecommendedCategoryLoader(trakt, profile, details, images),
            MostWatchedCategoryLoader(trakt, details, profile), MostCollectedCategoryLoader(trakt, details, profile),
            TrendingCategoryLoader(trakt, profile, details, images), ShowDiscoverLoader(tmdb, profile, sort, filter), ShowCategoryLoader(db, details))
        val search = SearchUseCase(TraktPageConfig(trakt, details, tmdb, profile), TmdbSearchSource(tmdb, profile),
            TmdbNetworkSource(tmdb, profile), LocalSearchSource(db, profile, details), LoadMyList(db, profile, details, prefs), profile)
        val viewModel = BrowseViewModel(PagingConfig(20), movies, shows, search, sort, filter, SavedStateHandle(mapOf("categoryEntity" to category)))
        val adapter = BrowseAdapter(object : EntityAdapter.ItemClickListener<EntityBase> {
            override fun navigateToDetail(entity: EntityBase) {}
            override fun onRetry() {}
            override fun onEntityAction(entity: EntityBase) {}
        })
        scope.launch { viewModel.pagingData.collectLatest { adapter.submitData(it) } }
        return viewModel to adapter
    }

    private fun BrowseAdapter.titlesAfter(count: Int): List<String?> {
        repeat(200) { if (itemCount == count) return snapshot().map { (it as EntityBase).general?.title }; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        return snapshot().map { (it as EntityBase).general?.title }
    }

    @Test
    fun genreFilterReloadsTheGrid() {
        val (viewModel, adapter) = browse(CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie, 18, CategoryEntity.SourceType.Genre, "Drama"))
        assertEquals(listOf("Northbound Silence", "Harbor Lights"), adapter.titlesAfter(2))

        filter.year = 2019
        adapter.refresh()
        assertEquals(listOf("Harbor Lights"), adapter.titlesAfter(1))

        viewModel.reset()
        adapter.refresh()
        assertEquals(listOf("Northbound Silence", "Harbor Lights"), adapter.titlesAfter(2))
    }

    @Test
    fun myListWatchlistFollowsTheIncludeSetting() {
        val now = OffsetDateTime.now()
        db.genreDao().insert(MovieEntity(ids = Ids(900003), general = GeneralInfo("Iron Meridian"), rating = Rating(), userAction = UserAction(watchlist_at = now)))
        db.personDao().insert(ShowEntity(ids = Ids(910001), general = GeneralInfo("The Lantern Keepers"), rating = Rating(), userAction = UserAction(watchlist_at = now),
            releaseTimeZone = null, firstRelease = null, releaseCountry = null, network = null, releaseWeekDay = null,
            lastWatchedEpisodeId = null, lastWatchedMs = null, unwatchedCount = null, notify = false, status = "Ended"))
        val myList = MyListViewModel(db, prefs)
        val emitted = mutableListOf<List<CategoryEntity>>()
        myList.categories.observeForever { emitted += it }
        val watchlist = emitted.last()[2]
        assertEquals("Watchlist", watchlist.name)

        val (_, adapter) = browse(watchlist)
        assertEquals(listOf("Iron Meridian", "The Lantern Keepers"), adapter.titlesAfter(2))

        prefs.edit().putBoolean("pref_menu_include_movies", false).commit()
        assertEquals(2, emitted.size)   // the tabs are built again
        adapter.refresh()
        assertEquals(listOf("The Lantern Keepers"), adapter.titlesAfter(1))
    }
}
