package com.dorroro.home.ui.homeTv

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.SearchHistoryUseCase
import com.domain.usecases.SearchUseCase
import com.domain.usecases.local.LoadMyList
import com.domain.usecases.local.LocalSearchSource
import com.domain.usecases.trakt.LoadEntityDetailList
import com.domain.usecases.trakt.TraktPageConfig
import config.AppConfig
import data.tmdb.TmdbNetworkSource
import data.tmdb.TmdbSearchSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider
import tvdb.TvdbServices

/** The TV search screen's view model: a query gives the TMDB stand-in's results for its rows. */
@RunWith(RobolectricTestRunner::class)
class TvSearchTest {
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

    @Test
    fun queryFillsTheShowsRow() {
        val tmdb = TmdbClientProvider(prefs)
        val details = LoadEntityDetailList(tmdb, profile, TvdbServices(prefs))
        val searchUseCase = SearchUseCase(TraktPageConfig(AppConfig(prefs), details, tmdb, profile), TmdbSearchSource(tmdb, profile),
            TmdbNetworkSource(tmdb, profile), LocalSearchSource(db, profile, details), LoadMyList(db, profile, details, prefs), profile)
        val viewModel = SearchViewModel(SearchHistoryUseCase(), searchUseCase)

        viewModel.setQuery("Lantern")
        repeat(100) {
            if (viewModel.resultsLiveData.value == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }

        val results = viewModel.resultsLiveData.value!!
        assertEquals(listOf("The Lantern Keepers"), results.filter { entityType(it) == com.domain.persistence.entities.EntityType.SHOW }.map { (it as ShowEntity).general.title })
        assertEquals("Lantern", viewModel.queryLiveData.value)
    }
}
