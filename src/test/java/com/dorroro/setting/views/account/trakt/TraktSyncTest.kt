package com.dorroro.setting.views.account.trakt

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.domain.persistence.MVDatabase
import com.dorroro.setting.views.backupRestore.HiltTestApp
import com.dorroro.workers.sync.trakt.SyncCollection
import com.dorroro.workers.sync.trakt.SyncHistory
import com.dorroro.workers.sync.trakt.SyncWatchList
import com.google.gson.Gson
import com.jakewharton.threetenabp.AndroidThreeTen
import com.uwetrottmann.trakt5.entities.MovieIds
import com.uwetrottmann.trakt5.entities.ShowIds
import com.uwetrottmann.trakt5.entities.SyncItems
import com.uwetrottmann.trakt5.entities.SyncMovie
import com.uwetrottmann.trakt5.entities.SyncShow
import config.AppConfig
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime
import trakt.GetCollectionMovieOnTrakt
import trakt.GetCollectionShowSummaryOnTrakt
import stubs.Hosts

/** A host whose fragment component injects Gson into TraktPreferenceFragment, as the app's FragmentComponentImpl does. */
class TraktHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, TraktPreferenceFragment_GeneratedInjector {
                override fun injectTraktPreferenceFragment(traktPreferenceFragment: TraktPreferenceFragment) {
                    traktPreferenceFragment.gson = Gson()
                }
            }
        }
    }
}

/** The Trakt screen's sync button: the unique work history → watchlist → collection fills the library from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApp::class)
class TraktSyncTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun syncButtonFillsTheLibraryFromTrakt() {
        val app = RuntimeEnvironment.getApplication()
        AndroidThreeTen.init(app)
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val trakt = AppConfig(prefs)
        val movies = Hosts.catalogue.movies
        val show = Hosts.catalogue.shows.first()
        fun movie(i: Int) = SyncMovie().id(MovieIds.trakt(movies[i].ids.trakt!!))
        trakt.sync().addItemsToWatchedHistory(SyncItems().movies(movie(0).watchedAt(OffsetDateTime.now()))).execute()
        trakt.sync().addItemsToWatchlist(SyncItems().movies(movie(1)).shows(SyncShow().id(ShowIds.trakt(show.ids.trakt!!)))).execute()
        trakt.sync().addItemsToCollection(SyncItems().movies(movie(2))).execute()

        // The workers as the app's worker factory makes them.
        val database = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters): ListenableWorker? = when (name) {
                SyncHistory::class.java.name -> SyncHistory(context, params, database, trakt)
                SyncWatchList::class.java.name -> SyncWatchList(context, params, database, trakt)
                SyncCollection::class.java.name -> SyncCollection(context, params, database, trakt,
                    GetCollectionMovieOnTrakt(trakt), GetCollectionShowSummaryOnTrakt(trakt))
                else -> null
            }
        }).build())

        val activity = Robolectric.buildActivity(TraktHostActivity::class.java).setup().get()
        val fragment = TraktPreferenceFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.findPreference<Preference>("button_sync")!!.performClick()

        val work = WorkManager.getInstance(app)
        var states = emptyList<WorkInfo.State>()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            states = work.getWorkInfosForUniqueWork("trakt_sync_woker").get().map { it.state }
            if (states.size == 3 && states.all { it.isFinished }) return@repeat
            Thread.sleep(20)
        }
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, states)

        val dao = database.genreDao()
        assertEquals(listOf(movies[0].title), dao.recentlyWatchedMovies(0).map { it.general.title })
        assertEquals(listOf(movies[1].title), dao.recentlyWatchListedMovies(0).map { it.general.title })
        assertEquals(listOf(movies[2].title), dao.recentlyCollectedMovies(0).map { it.general.title })
        assertEquals(1, database.personDao().recentlyWatchListedShows(20, 0).size)
    }
}
