package com.dorroro.detail.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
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
import ui.detail.adapter.MenuAdapter
import ui.detail.adapter.EpisodeAdapter
import ui.detail.adapter.VideoAdapter
import com.google.android.gms.ads.AdView
import com.prisator.FromMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The detail screens as the app opens them: MainActivity started against the stand-ins, then a home card or one of
 * the app's own links opens a movie or a show, its buttons and rows the episode list, an episode, its trailers and a
 * cast member.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest : FromMainActivity() {
    private fun link(kind: String, tmdbid: Int, title: String) =
        "mmat://detail/$kind/?imdbid=&tmdbid=$tmdbid&title=${title.replace(' ', '+')}&type=$kind&season=&episode="

    /** The show detail's button to its episode list, laid out once The Lantern Keepers' six episodes are in. */
    private fun episodesOf(show: ShowDetailFragment): EpisodeListFragment {
        until { show.binding.show != null }
        show.binding.floatingActionButton.performClick()
        until { (screen() as? EpisodeListFragment)?.view != null && (screen() as EpisodeListFragment).episodeAdapter.itemCount == 6 }
        val fragment = screen() as EpisodeListFragment
        fragment.binding.episodes.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        return fragment
    }

    /** The Lantern Keepers opened by its link, then its episode list. */
    private fun episodeList(): EpisodeListFragment {
        openLink(link("show", 910001, "The Lantern Keepers"))
        until { (screen() as? ShowDetailFragment)?.view != null }
        return episodesOf(screen() as ShowDetailFragment)
    }

    /** Taps the movie screen's first cast row and waits for the person's credits to load. */
    private fun firstCastRow(movie: MovieDetailFragment): CreditDetailFragment {
        until { movie.castAdapter.itemCount > 0 }
        val rows = movie.binding.rvCasting
        rows.measure(0, 0); rows.layout(0, 0, 4000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val credit = host.childFragmentManager.primaryNavigationFragment as CreditDetailFragment
        until { credit.recommendAdapter.itemCount > 0 }
        return credit
    }

    private val lanternKeepers = ShowEntity(ids = Ids(910001, "tt9100001", 710001, 810001), general = GeneralInfo("The Lantern Keepers"),
        rating = Rating(), releaseTimeZone = null, firstRelease = null, releaseCountry = null, network = null, releaseWeekDay = null,
        lastWatchedEpisodeId = null, lastWatchedMs = null, unwatchedCount = null, notify = false, status = "Ended")

    @Test
    fun movieDetailShowsTheCatalogueEntry() {
        val fragment = openMovie()
        val b = fragment.binding
        until { b.traktRating.text.isNotEmpty() && fragment.castAdapter.itemCount > 0 && fragment.recommendAdapter.itemCount > 0 }

        assertEquals("Some lights never go out.", b.tagLine.text.toString())
        assertEquals(2, b.chipGenres.childCount)
        assertEquals("1h 52m", b.txtDuration.text.toString())
        assertEquals("7.4", b.traktRating.text.toString())
        assertEquals(3, fragment.castAdapter.itemCount)
        // A cast row is an item's width: the screen's width shows all three.
        assertEquals(3, laidOut(b.rvCasting).childCount)
        assertNotNull(b.logo)
    }

    @Test
    fun aMovieCollectedFromItsCardShowsItsCollectionWhenOpenedByItsLink() {
        val card = openMovie().binding
        card.addToCollectionsButton.performClick()
        until { card.addToCollectionsButton.colorFilter != null }

        openLink(link("movie", 900001, "Harbor Lights"))
        until { (screen() as? MovieDetailFragment)?.view != null }
        val fragment = screen() as MovieDetailFragment
        until { fragment.binding.addToCollectionsButton.colorFilter != null }
        // A tap takes the stored movie off the collection.
        fragment.binding.addToCollectionsButton.performClick()
        until { fragment.binding.addToCollectionsButton.colorFilter == null }
        assertNull(Executors.newSingleThreadExecutor().submit<MovieEntity?> { MVDatabase.instance.movieDao().findByIds(Ids(900001)) }.get()!!.userAction.collected_at)
    }

    @Test
    fun watchlistButtonStoresTheMovieAndIsTintedFromIt() {
        tapCard(openHome(), "Popular movies", "The Glass Orchard")
        until { (screen() as? MovieDetailFragment)?.view != null }
        val fragment = screen() as MovieDetailFragment
        val b = fragment.binding
        until { fragment.viewModel.getCurrentItem() != null }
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
    fun showOpenedByItsLinkShowsTheCatalogueEntryAndItsStoredCollection() {
        // The show is in the user's collection already (stored as the local library stores it).
        val stored = lanternKeepers.copy(userAction = UserAction(collected_at = OffsetDateTime.now()))
        openHome() // started first: the app's start makes its database
        Executors.newSingleThreadExecutor().submit { MVDatabase.instance.showDao().insert(stored) }.get()

        // Opened by its link, as the searches open it.
        openLink(link("show", 910001, "The Lantern Keepers"))
        until { (screen() as? ShowDetailFragment)?.view != null }
        val fragment = screen() as ShowDetailFragment
        val b = fragment.binding
        until { b.traktRating.text.isNotEmpty() && fragment.castAdapter.itemCount > 0 && b.addToCollectionsButton.colorFilter != null }
        assertTrue(b.chipGenres.childCount > 0)
        assertNull(b.addToWatchlistButton.colorFilter)
        assertNull(b.addToHistoryButton.colorFilter)
    }

    @Test
    fun episodeListShowsSeasonsAndOpensAnEpisode() {
        val fragment = episodeList()
        assertEquals(2, fragment.binding.chipSeasons.childCount)

        fragment.binding.episodes.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.episodeDetailFragment, host.navController.currentDestination!!.id)

        // The episode's watched button marks it watched, and it alone is tinted from that.
        until { (screen() as? EpisodeDetailFragment)?.viewModel?.getCurrentItem() != null }
        val episode = screen() as EpisodeDetailFragment
        episode.binding.addToHistoryButton.performClick()
        until { episode.binding.addToHistoryButton.colorFilter != null }
        assertNotNull((episode.viewModel.getCurrentItem() as EpisodeEntity).userAction.watched_at)
        assertNull(episode.binding.addToCollectionsButton.colorFilter)
    }

    @Test
    fun episodeListScrollsToTheLastWatchedEpisode() {
        val first = episodeList()
        val rows = first.binding.episodes
        val watched = first.episodes[4]
        (rows.findViewHolderForAdapterPosition(4) as EpisodeAdapter.EpisodeViewHolder).binding.addToHistoryButton.performClick()
        until { first.episodes[4].userAction.watched_at != null }

        // Opened again from the show, the list is scrolled to the episode watched last.
        activity.onBackPressedDispatcher.onBackPressed()
        until { (screen() as? ShowDetailFragment)?.view != null }
        val again = episodesOf(screen() as ShowDetailFragment)
        until { again.viewModel.currentEpisode.value != null }
        assertEquals(watched.numberTitle, again.viewModel.currentEpisode.value!!.numberTitle)
    }

    /** Undertow (season 2, episode 1) from its row: its crew and ratings, and its trailers link to the episode's videos. */
    @Test
    fun episodeDetailShowsCrewRatingsAndItsTrailers() {
        val list = episodeList()
        list.binding.episodes.findViewHolderForAdapterPosition(list.episodes.indexOfFirst { it.general.title == "Undertow" })!!.itemView.performClick()
        until { (screen() as? EpisodeDetailFragment)?.view != null }
        val b = (screen() as EpisodeDetailFragment).binding
        until { b.featuredCrewChips.childCount > 0 && b.show != null }
        assertEquals("7.4", b.tvdbRating.text.toString())

        b.trailerText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videosFragment, host.navController.currentDestination!!.id)
        val videos = screen() as VideosFragment
        until { videos.videosAdapter.itemCount > 0 }
        val row = laidOut(videos.binding.recyclerView).findViewHolderForAdapterPosition(0) as VideoAdapter.VideoViewHolder
        assertEquals(1, videos.videosAdapter.itemCount)
        assertEquals("Undertow Preview", row.binding.nameView.text.toString())
    }

    @Test
    fun castRowOpensThePersonWithNameCreditCountAndBirthday() {
        val movie = openMovie()
        val person = movie.castAdapter.currentList[0].member.name
        val title = (movie.viewModel.getCurrentItem() as MovieEntity).general.title
        val credit = firstCastRow(movie)
        val b = credit.binding

        assertEquals(person, b.nameView.text.toString())
        assertEquals("3", b.creditCount.text.toString())
        assertTrue(b.birthdayView.text.contains("years old"))
        // The titles they are known for take in the movie the row was on.
        assertTrue(title in credit.recommendAdapter.currentList.map { (it.entityBase as? MovieEntity)?.general?.title })
    }

    /** A screenshot of the movie detail: the overview whole, clear of the bottom bar and the menu button; each button's word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun movieDetailShowsItsOverviewWholeAndTheButtonsWords() {
        val movie = openMovie().also { m -> until { m.castAdapter.itemCount > 0 && m.binding.traktRating.text.isNotEmpty() } }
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
        firstCastRow(openMovie().also { until { banner() is AdView } })

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MovieDetailFragment)
        assertTrue(banner() is AdView)
    }

    @Test
    fun theMenuButtonOpensTheDetailMenu() {
        val menu = openDetailMenu()
        assertEquals(listOf("TMDB", "TRAKT", "IMDB", "Metacritic"), (menu.binding.discoverItems.adapter as MenuAdapter).currentList.map { it.name })
        assertEquals(1, menu.binding.streamingItems.adapter!!.itemCount)

        // No extension provider is stored at a first start (Sources stores them: MenuDetailScreenTest).
        assertEquals(emptyList<String>(), (menu.binding.extensionItems.adapter as MenuAdapter).currentList.map { it.name })

        // Without a browser installed, a discover link opens in the app's web view screen.
        val links = menu.binding.discoverItems
        links.measure(0, 0); links.layout(0, 0, 1000, 1000)
        links.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, host.navController.currentDestination!!.id)
        assertEquals("https://www.metacritic.com/search/movie/Harbor%20Lights/results", host.navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}
