package com.dorroro.detail.ui

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.Executors
import com.norbelor.starone.R
import com.prisator.App
import app.ui.clicks.MenuFragment
import com.dorroro.detail.ui.menu.MenuDetailFragment
import ui.detail.adapter.MenuAdapter
import ui.detail.adapter.EpisodeAdapter
import com.prisator.MainActivity
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/**
 * The detail screens as the app opens them: MainActivity started against the stand-ins, then its
 * nav host navigates where a home row, a cast row or an episode row takes the user.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private lateinit var host: NavHostFragment
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        Hosts.start(app)
        // WorkManager is bound to this test's application (the home screen queues work) and let go after.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(com.dorroro.ads.R.id.nav_host_fragment) as NavHostFragment
    }

    @After
    fun stop() {
        Hosts.stop()
        WorkManagerImpl.setDelegate(null)
        MVDatabase.instance.close()
        MVDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds (loads run on IO and post back), at most ~5 s. */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    private inline fun <reified F : Fragment> open(destination: Int, args: Bundle): F {
        host.navController.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    private val lanternKeepers = ShowEntity(ids = Ids(910001, "tt9100001", 710001, 810001), general = GeneralInfo("The Lantern Keepers"),
        rating = Rating(), releaseTimeZone = null, firstRelease = null, releaseCountry = null, network = null, releaseWeekDay = null,
        lastWatchedEpisodeId = null, lastWatchedMs = null, unwatchedCount = null, notify = false, status = "Ended")

    @Test
    fun movieDetailShowsTheCatalogueEntry() {
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val fragment = open<MovieDetailFragment>(R.id.movieDetailFragment, bundleOf("movieEntity" to movie, "title" to "Harbor Lights"))
        val b = fragment.binding
        await { b.traktRating.text.isNotEmpty() && fragment.castAdapter.itemCount > 0 && fragment.recommendAdapter.itemCount > 0 }

        assertEquals("Some lights never go out.", b.tagLine.text.toString())
        assertEquals(2, b.chipGenres.childCount)
        assertEquals("1h 52m", b.txtDuration.text.toString())
        assertEquals("7.4", b.traktRating.text.toString())
        assertEquals(3, fragment.castAdapter.itemCount)
        assertNotNull(b.logo)
    }

    @Test
    fun watchlistButtonStoresTheMovieAndIsTintedFromIt() {
        val movie = MovieEntity(ids = Ids(tmdbid = 900002, imdbid = "tt9000002"), general = GeneralInfo(title = "The Glass Orchard"), rating = Rating())
        val fragment = open<MovieDetailFragment>(R.id.movieDetailFragment, bundleOf("movieEntity" to movie))
        val b = fragment.binding
        assertNull(b.addToWatchlistButton.colorFilter)

        b.addToWatchlistButton.performClick()
        await { b.addToWatchlistButton.colorFilter != null }
        assertNotNull((fragment.viewModel.getCurrentItem() as MovieEntity).userAction.watchlist_at)
        assertNull(b.addToHistoryButton.colorFilter)
    }

    @Test
    fun showDetailShowsTheCatalogueEntryAndItsStoredCollection() {
        // The show is in the user's collection already (stored as the local library stores it).
        val stored = lanternKeepers.copy(userAction = UserAction(collected_at = OffsetDateTime.now()))
        Executors.newSingleThreadExecutor().submit { MVDatabase.instance.personDao().insert(stored) }.get()

        val fragment = open<ShowDetailFragment>(R.id.showDetailFragment, bundleOf("showEntity" to lanternKeepers))
        val b = fragment.binding
        await { b.traktRating.text.isNotEmpty() && fragment.castAdapter.itemCount > 0 && b.addToCollectionsButton.colorFilter != null }
        assertTrue(b.chipGenres.childCount > 0)
        assertNull(b.addToWatchlistButton.colorFilter)
        assertNull(b.addToHistoryButton.colorFilter)
    }

    @Test
    fun episodeListShowsSeasonsAndOpensAnEpisode() {
        val fragment = open<EpisodeListFragment>(R.id.episodeListFragment, bundleOf("showEntity" to lanternKeepers))
        await { fragment.episodeAdapter.itemCount == 6 }
        assertEquals(2, fragment.binding.chipSeasons.childCount)

        val rows = fragment.binding.episodes
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.episodeDetailFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun episodeListScrollsToTheLastWatchedEpisode() {
        val first = open<EpisodeListFragment>(R.id.episodeListFragment, bundleOf("showEntity" to lanternKeepers))
        await { first.episodeAdapter.itemCount == 6 }
        val rows = first.binding.episodes
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        val watched = first.episodes[4]
        (rows.findViewHolderForAdapterPosition(4) as EpisodeAdapter.EpisodeViewHolder).binding.addToHistoryButton.performClick()
        await { first.episodes[4].userAction.watched_at != null }

        // Opened again, the list is scrolled to the episode watched last.
        val again = open<EpisodeListFragment>(R.id.episodeListFragment, bundleOf("showEntity" to lanternKeepers))
        await { again.viewModel.currentEpisode.value != null }
        assertEquals(watched.numberTitle, again.viewModel.currentEpisode.value!!.numberTitle)
    }

    @Test
    fun episodeDetailShowsCrewRatingsAndTrailersLink() {
        val episode = EpisodeEntity(ids = Ids(930121, "tt9300121", 730121, 830121), general = GeneralInfo("Undertow"), rating = Rating(),
            seasonId = 920012, tvdbShowID = 810001, tvShowTitle = "The Lantern Keepers", tvShowOriginalTitle = "The Lantern Keepers",
            tvShowReleaseYear = 2018, tmdbShowID = 910001, number = 1, season = 2)
        val fragment = open<EpisodeDetailFragment>(R.id.episodeDetailFragment, bundleOf("episodeEntity" to episode))
        val b = fragment.binding
        await { b.featuredCrewChips.childCount > 0 && b.show != null }
        assertEquals("7.4", b.tvdbRating.text.toString())

        b.trailerText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videosFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun castRowOpensThePersonCredits() {
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val movieScreen = open<MovieDetailFragment>(R.id.movieDetailFragment, bundleOf("movieEntity" to movie))
        await { movieScreen.castAdapter.itemCount > 0 }
        val rows = movieScreen.binding.rvCasting
        rows.measure(0, 0); rows.layout(0, 0, 4000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.childFragmentManager.primaryNavigationFragment as CreditDetailFragment
        await { fragment.recommendAdapter.itemCount > 0 }
        assertTrue(fragment.binding.characterView.text.contains("years old"))
    }

    @Test
    fun theMenuButtonOpensTheDetailMenu() {
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val fragment = open<MovieDetailFragment>(R.id.movieDetailFragment, bundleOf("movieEntity" to movie))
        fragment.binding.floatingActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val drawer = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as MenuFragment
        val menu = drawer.childFragmentManager.findFragmentByTag(MenuDetailFragment::class.java.name) as MenuDetailFragment
        await { (menu.binding.streamingItems.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("TMDB", "TRAKT", "IMDB", "Metacritic"), (menu.binding.discoverItems.adapter as MenuAdapter).currentList.map { it.name })
        assertEquals(1, menu.binding.streamingItems.adapter!!.itemCount)

        // Without a browser installed, a discover link opens in the app's web view screen.
        val links = menu.binding.discoverItems
        links.measure(0, 0); links.layout(0, 0, 1000, 1000)
        links.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, host.navController.currentDestination!!.id)
    }
}
