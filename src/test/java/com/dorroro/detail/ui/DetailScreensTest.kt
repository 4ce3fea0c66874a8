package com.dorroro.detail.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PanelAdapter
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
import app.ui.clicks.MenuFragment
import com.dorroro.detail.ui.menu.MenuDetailFragment
import ui.detail.adapter.MenuAdapter
import ui.detail.adapter.EpisodeAdapter
import com.dorroro.home.ui.home.HomeFragment
import com.google.android.gms.ads.AdView
import com.prisator.FromMainActivity
import com.prisator.MainActivity
import model.CategorySelectedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The detail screens as the app opens them: MainActivity started against the stand-ins (at first use), then a home
 * card, a cast row or an episode row takes the user there, or its nav host navigates where they would.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest : FromMainActivity() {
    @org.junit.Before
    fun start() { openHome() }

    /** Taps the first card of home's "Popular movies" row and waits for the movie's detail to load. */
    private fun movieFromHome(): MovieDetailFragment {
        val panels = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding.homeRecyclerView
        fun row(): RecyclerView? {
            val position = (panels.adapter as PanelAdapter).currentList.indexOfFirst { (it as? CategorySelectedEvent)?.category?.name == "Popular movies" }
            if (position < 0) return null
            panels.scrollToPosition(position)
            return panels.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.mv_rv)
        }
        until { (row()?.childCount ?: 0) > 0 }
        row()!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val movie = host.childFragmentManager.primaryNavigationFragment as MovieDetailFragment
        until { movie.castAdapter.itemCount > 0 && movie.binding.traktRating.text.isNotEmpty() }
        return movie
    }

    /** Taps the movie screen's first cast row and waits for the person's credits to load. */
    private fun firstCastRow(movie: MovieDetailFragment): CreditDetailFragment {
        val rows = movie.binding.rvCasting
        rows.measure(0, 0); rows.layout(0, 0, 4000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val credit = host.childFragmentManager.primaryNavigationFragment as CreditDetailFragment
        until { credit.recommendAdapter.itemCount > 0 }
        return credit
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
        until { b.traktRating.text.isNotEmpty() && fragment.castAdapter.itemCount > 0 && fragment.recommendAdapter.itemCount > 0 }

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
        until { b.addToWatchlistButton.colorFilter != null }
        assertNotNull((fragment.viewModel.getCurrentItem() as MovieEntity).userAction.watchlist_at)
        assertNull(b.addToHistoryButton.colorFilter)

        // A second tap takes it off the watchlist again.
        b.addToWatchlistButton.performClick()
        until { b.addToWatchlistButton.colorFilter == null }
        assertNull((fragment.viewModel.getCurrentItem() as MovieEntity).userAction.watchlist_at)
    }

    @Test
    fun showDetailShowsTheCatalogueEntryAndItsStoredCollection() {
        // The show is in the user's collection already (stored as the local library stores it).
        val stored = lanternKeepers.copy(userAction = UserAction(collected_at = OffsetDateTime.now()))
        activity // started first: the app's start makes its database
        Executors.newSingleThreadExecutor().submit { MVDatabase.instance.personDao().insert(stored) }.get()

        val fragment = open<ShowDetailFragment>(R.id.showDetailFragment, bundleOf("showEntity" to lanternKeepers))
        val b = fragment.binding
        until { b.traktRating.text.isNotEmpty() && fragment.castAdapter.itemCount > 0 && b.addToCollectionsButton.colorFilter != null }
        assertTrue(b.chipGenres.childCount > 0)
        assertNull(b.addToWatchlistButton.colorFilter)
        assertNull(b.addToHistoryButton.colorFilter)
    }

    @Test
    fun episodeListShowsSeasonsAndOpensAnEpisode() {
        val fragment = open<EpisodeListFragment>(R.id.episodeListFragment, bundleOf("showEntity" to lanternKeepers))
        until { fragment.episodeAdapter.itemCount == 6 }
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
        until { first.episodeAdapter.itemCount == 6 }
        val rows = first.binding.episodes
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        val watched = first.episodes[4]
        (rows.findViewHolderForAdapterPosition(4) as EpisodeAdapter.EpisodeViewHolder).binding.addToHistoryButton.performClick()
        until { first.episodes[4].userAction.watched_at != null }

        // Opened again, the list is scrolled to the episode watched last.
        val again = open<EpisodeListFragment>(R.id.episodeListFragment, bundleOf("showEntity" to lanternKeepers))
        until { again.viewModel.currentEpisode.value != null }
        assertEquals(watched.numberTitle, again.viewModel.currentEpisode.value!!.numberTitle)
    }

    @Test
    fun episodeDetailShowsCrewRatingsAndTrailersLink() {
        val episode = EpisodeEntity(ids = Ids(930121, "tt9300121", 730121, 830121), general = GeneralInfo("Undertow"), rating = Rating(),
            seasonId = 920012, tvdbShowID = 810001, tvShowTitle = "The Lantern Keepers", tvShowOriginalTitle = "The Lantern Keepers",
            tvShowReleaseYear = 2018, tmdbShowID = 910001, number = 1, season = 2)
        val fragment = open<EpisodeDetailFragment>(R.id.episodeDetailFragment, bundleOf("episodeEntity" to episode))
        val b = fragment.binding
        until { b.featuredCrewChips.childCount > 0 && b.show != null }
        assertEquals("7.4", b.tvdbRating.text.toString())

        b.trailerText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videosFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun castRowOpensThePersonWithNameCreditCountAndBirthday() {
        val movie = movieFromHome()
        val person = movie.castAdapter.currentList[0].member.name
        val title = (movie.viewModel.getCurrentItem() as MovieEntity).general.title
        val credit = firstCastRow(movie)
        val b = credit.binding

        assertEquals(person, b.nameView.text.toString())
        assertEquals("4", b.creditCount.text.toString())
        assertTrue(b.birthdayView.text.contains("years old"))
        // The titles they are known for take in the movie the row was on.
        assertTrue(title in credit.recommendAdapter.currentList.map { (it.entityBase as? MovieEntity)?.general?.title })
    }

    /** A screenshot of the movie detail: the overview whole, clear of the bottom bar and the menu button; each button's word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun movieDetailShowsItsOverviewWholeAndTheButtonsWords() {
        val movie = movieFromHome()
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 2340)
        val shot = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(shot))
        File("target/screenshots").mkdirs()
        File("target/screenshots/movie_detail.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        fun rect(v: View) = Rect().also { assertTrue(v.getGlobalVisibleRect(it)) }
        val b = movie.binding
        val overview = rect(b.overviewText)
        assertEquals(b.overviewText.height, overview.height())
        for (cover in listOf(movie.requireView().findViewById<View>(R.id.bar)!!, b.floatingActionButton)) assertFalse(Rect.intersects(overview, rect(cover)))
        assertEquals("Cast", b.txtCast.text.toString())
        for (button in listOf(b.addToHistoryButton, b.addToCollectionsButton, b.addToWatchlistButton)) {
            val r = rect(button)
            assertFalse(Rect.intersects(r, rect(b.floatingActionButton)))
            val dark = (r.left until r.right).sumOf { x -> (r.top until r.bottom).count { y -> shot.getPixel(x, y).let { (it shr 8 and 0xff) < 80 } } }
            assertTrue("${button.contentDescription} shows no word", dark > 100)
        }
    }

    /** With the ads configuration stored (as its worker stores it at a first start), the movie screen shows the banner again on coming back. */
    @Test
    fun backFromThePersonToTheMovieShowsItsBannerAgain() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_ads_config",
            """[{"name":"admob","appID":"a","banner":"admob-banner","interstitial":"admob-interstitial","eCpm":1.0}]""").commit()
        fun banner() = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewGroup>(R.id.bannerAd)!!.getChildAt(0)
        firstCastRow(movieFromHome().also { assertTrue(banner() is AdView) })

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MovieDetailFragment)
        assertTrue(banner() is AdView)
    }

    @Test
    fun theMenuButtonOpensTheDetailMenu() {
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val fragment = open<MovieDetailFragment>(R.id.movieDetailFragment, bundleOf("movieEntity" to movie))
        fragment.binding.floatingActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val drawer = activity.supportFragmentManager.findFragmentByTag("MenuManagerFragmentTag") as MenuFragment
        val menu = drawer.childFragmentManager.findFragmentByTag(MenuDetailFragment::class.java.name) as MenuDetailFragment
        until { (menu.binding.streamingItems.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("TMDB", "TRAKT", "IMDB", "Metacritic"), (menu.binding.discoverItems.adapter as MenuAdapter).currentList.map { it.name })
        assertEquals(1, menu.binding.streamingItems.adapter!!.itemCount)

        // The stored extension providers (seeded at the first start) are listed under their section.
        assertEquals(listOf("Streams", "Extension"), (menu.binding.extensionItems.adapter as MenuAdapter).currentList.map { it.name })

        // Without a browser installed, a discover link opens in the app's web view screen.
        val links = menu.binding.discoverItems
        links.measure(0, 0); links.layout(0, 0, 1000, 1000)
        links.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, host.navController.currentDestination!!.id)
        assertEquals("https://www.metacritic.com/search/movie/Harbor%20Lights/results", host.navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}
