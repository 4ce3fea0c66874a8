package com.dorroro.setting.views.account.trakt

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.prisator.App
import com.prisator.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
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
class TraktSyncTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun syncButtonFillsTheLibraryFromTrakt() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val trakt = AppConfig(prefs)
        val movies = Hosts.catalogue.movies
        val show = Hosts.catalogue.shows.first()
        fun movie(i: Int) = SyncMovie().id(MovieIds.trakt(movies[i].ids.trakt!!))
        trakt.sync().addItemsToWatchedHistory(SyncItems().movies(movie(0).watchedAt(OffsetDateTime.now()))).execute()
        trakt.sync().addItemsToWatchlist(SyncItems().movies(movie(1)).shows(SyncShow().id(ShowIds.trakt(show.ids.trakt!!)))).execute()
        trakt.sync().addItemsToCollection(SyncItems().movies(movie(2))).execute()

        // The workers come from the app's own worker factory (App.workManagerConfiguration) and write the app's database.
        val database = ((app as App).generatedComponent() as AppComponent).databaseProvider.get()

        val activity = Robolectric.buildActivity(TraktHostActivity::class.java).setup().get()
        val fragment = TraktPreferenceFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.findPreference<Preference>("button_sync")!!.performClick()

        val work = WorkManager.getInstance(app)
        var states = emptyList<WorkInfo.State>()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            states = work.getWorkInfosForUniqueWork("trakt_sync_woker").get().map { it.state }
            if (states.size == 3 && states.all { it.isFinished }) break
            Thread.sleep(20)
        }
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, states)

        runBlocking(Dispatchers.IO) {
            val dao = database.genreDao()
            assertTrue(movies[0].title in dao.recentlyWatchedMovies(0).map { it.general.title })
            assertTrue(movies[1].title in dao.recentlyWatchListedMovies(0).map { it.general.title })
            assertTrue(movies[2].title in dao.recentlyCollectedMovies(0).map { it.general.title })
            assertTrue(show.title in database.personDao().recentlyWatchListedShows(20, 0).map { it.general.title })
        }
    }

    @Test
    fun accountScreenShowsTheUserAndSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // What the sign-in stores (SettingsSavedCallback): the user's Trakt settings.
        val settings = AppConfig(prefs).users().settings().execute().body()!!
        prefs.edit().putString("trakt-oauth-settings", Gson().toJson(settings)).commit()

        val activity = Robolectric.buildActivity(TraktHostActivity::class.java).setup().get()
        val fragment = TraktPreferenceFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.findPreference<Preference>("pref_trakt_account_sumary")!!.summary!!
            .startsWith("UserName: ${Hosts.catalogue.user.username}"))

        fragment.findPreference<Preference>("button_trakt_logout")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", prefs.getString("trakt-oauth-settings", null))
    }
}
