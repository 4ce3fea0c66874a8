package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.GetSourceItem
import com.domain.usecases.LoadCredits
import com.domain.usecases.LoadLogo
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadTrailer
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.local.LocalEntityQuery
import com.dorroro.ads.AdManager
import com.domain.nativelib.NativeLib
import com.domain.network.api.sstream.SStreamApi
import com.domain.usecases.app.GetHouseAd
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import data.tmdb.RelatedLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Hosts

/**
 * Movie detail as MovieDetailFragment observes it: opened with a "movieEntity" that only has its
 * ids, the view model fills the movie from TMDB (the catalogue stand-in) and loads its cast and
 * crew, recommendations and logo, then the Trakt rating.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDetailViewModelTest {

    /** Opened as MovieDetailFragment opens it, with the movie under "movieEntity". */
    private fun movieViewModel(u: DetailUseCases, movie: MovieEntity) = u.detail { a ->
        MovieDetailViewModel(u.app, a[0] as LoadNetDetail, a[1] as RelatedLoader, a[2] as LoadTrailer, a[3] as LoadCredits,
            a[4] as RelatedLoader, a[5] as WatchedSetUseCase, a[6] as WatchlistAddUseCase, a[7] as CollectionAddUseCase,
            a[8] as LocalEntityQuery, a[9] as RemoveFromCollection, a[10] as RemoveFromWatchlist, a[11] as RemoveFromWatched,
            a[12] as GetSourceItem, a[13] as LoadLogo, SavedStateHandle(mapOf("movieEntity" to movie)), AdManager(u.prefs, GetHouseAd(NativeLib(), u.prefs, OkHttpClient(), Retrofit.Builder().baseUrl(Hosts.url()).build().create(SStreamApi::class.java), u.app, Gson())))
    }

    @After
    fun stop() = Hosts.stop()

    @Test
    fun movieDetailIsFilledFromTheCatalogue() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val u = DetailUseCases(app)
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val vm = movieViewModel(u, movie)
        u.await { vm.credits.value != null && vm.recommendations.value != null && vm.logo.value != null &&
            (vm.initialItem.value as MovieEntity).general.overview != null }

        val loaded = vm.initialItem.value as MovieEntity
        assertEquals("Harbor Lights", loaded.general.title)
        assertEquals("Some lights never go out.", loaded.general.tagLine)
        assertEquals(2, loaded.general.genres?.size)
        assertEquals(112, loaded.general.runtime?.toInt())
        assertEquals(setOf("Elin Marsh", "Captain Oren Hale", "Widow Carr"), vm.credits.value!!.cast!!.map { it.character }.toSet())
        assertEquals("Director", vm.credits.value!!.crew!!.first().job)
        assertTrue(vm.recommendations.value!!.isNotEmpty())
        assertEquals("/harbor-lights-2019-logo.png", vm.logo.value!!.filePath)

        // MovieEntityBinder then asks Trakt for the rating by the movie's IMDb id.
        vm.loadFromTrakt(loaded.ids.imdbid!!, EntityType.MOVIE)
        u.await { vm.status.value != null }
        assertEquals(GetSourceItem.TraktRatingData(7.4, 900), vm.status.value)
        u.db.close()
    }

    @Test
    fun watchlistAndCollectionButtonsReachTheStoredMovie() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val u = DetailUseCases(app)
        val movie = MovieEntity(ids = Ids(tmdbid = 900002, imdbid = "tt9000002"), general = GeneralInfo(title = "The Glass Orchard"), rating = Rating())
        val vm = movieViewModel(u, movie)

        // The watchlist and collection buttons (MovieUserActionObserver tints them from currentItem).
        vm.addToWatchlist(movie)
        u.await { vm.currentItem.value?.userAction?.watchlist_at != null }
        vm.addToCollections(vm.currentItem.value!!)
        u.await { vm.currentItem.value?.userAction?.collected_at != null }
        val stored = vm.currentItem.value!!.userAction!!
        assertTrue(stored.watchlist_at != null && stored.collected_at != null && stored.watched_at == null)
        vm.removeFromWatchlist(vm.currentItem.value!!)
        u.await { vm.currentItem.value?.userAction?.watchlist_at == null }
        assertEquals(null, vm.currentItem.value!!.userAction!!.watchlist_at)
        u.db.close()
    }
}
