package com.dorroro.home.ui.home

import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.subscribers.SubscriberAdapter
import app.ui.adapter.PanelAdapter
import auth.TraktTokenStore
import com.norbelor.starone.R
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import com.uwetrottmann.trakt5.entities.MovieIds
import com.uwetrottmann.trakt5.entities.SyncItems
import com.uwetrottmann.trakt5.entities.SyncMovie
import config.AppConfig
import model.StatsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Hosts

/** Signed in to Trakt, the home screen's first panel is the user's stats from the Trakt stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeStatsPanelTest : FromMainActivity() {
    @Test
    fun theStatsPanelShowsTheTraktUsersCounts() {
        // Signed in as the sign-in stores it (TraktTokenStore), with two movies watched and one collected.
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        TraktTokenStore.save(prefs, "stand-in-access-token", "stand-in-refresh-token", 7776000)
        val trakt = AppConfig(prefs)
        val movies = Hosts.catalogue.movies
        // Builds a sync entry that names the catalogue movie only by its Trakt id; the !! fails
        // the test if that movie has no Trakt id.
        fun movie(i: Int) = SyncMovie().id(MovieIds.trakt(movies[i].ids.trakt!!))
        trakt.sync().addItemsToWatchedHistory(SyncItems().movies(listOf(movie(0), movie(1)))).execute()
        trakt.sync().addItemsToCollection(SyncItems().movies(movie(2))).execute()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val panels = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding.homeRecyclerView
        // Null until position 0 is bound as a SubscriberAdapter, so the until below keeps polling
        // through that state instead of failing.
        fun stats() = (panels.findViewHolderForAdapterPosition(0) as? SubscriberAdapter)?.subscriber
        until { stats()?.moviesWatched?.text?.toString() == "2 watched" }
        assertTrue((panels.adapter as PanelAdapter).currentList[0] is StatsEvent)
        assertEquals("1 collected", stats()!!.moviesCollected.text.toString())
        // The minutes are the sum of the two watched runtimes: runtimes of 100 and 95 would read
        // "195m".
        assertEquals("${movies[0].runtime + movies[1].runtime}m", stats()!!.movieMinutes.text.toString())
    }
}
