package com.dorroro.home.ui.home

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.subscribers.SubscriberAdapter
import app.ui.adapter.PanelAdapter
import auth.TraktTokenStore
import com.domain.persistence.MVDatabase
import com.norbelor.starone.R
import com.prisator.App
import com.prisator.MainActivity
import com.uwetrottmann.trakt5.entities.MovieIds
import com.uwetrottmann.trakt5.entities.SyncItems
import com.uwetrottmann.trakt5.entities.SyncMovie
import config.AppConfig
import model.StatsEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/** Signed in to Trakt, the home screen's first panel is the user's stats from the Trakt stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeStatsPanelTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        Hosts.start(app)
    }

    @After
    fun stop() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun until(condition: () -> Boolean) {
        repeat(1200) { if (condition()) return; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25)) }
        assertTrue("timed out", condition())
    }

    @Test
    fun theStatsPanelShowsTheTraktUsersCounts() {
        // Signed in as the sign-in stores it (TraktTokenStore), with two movies watched and one collected.
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        TraktTokenStore.save(prefs, "stand-in-access-token", "stand-in-refresh-token", 7776000)
        val trakt = AppConfig(prefs)
        val movies = Hosts.catalogue.movies
        fun movie(i: Int) = SyncMovie().id(MovieIds.trakt(movies[i].ids.trakt!!))
        trakt.sync().addItemsToWatchedHistory(SyncItems().movies(listOf(movie(0), movie(1)))).execute()
        trakt.sync().addItemsToCollection(SyncItems().movies(movie(2))).execute()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val panels = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding.homeRecyclerView
        fun stats() = (panels.findViewHolderForAdapterPosition(0) as? SubscriberAdapter)?.subscriber
        until { stats()?.moviesWatched?.text?.toString() == "2 watched" }
        assertTrue((panels.adapter as PanelAdapter).currentList[0] is StatsEvent)
        assertEquals("1 collected", stats()!!.moviesCollected.text.toString())
        assertEquals("${movies[0].runtime + movies[1].runtime}m", stats()!!.movieMinutes.text.toString())
    }
}
