package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.GetSourceItem
import com.domain.usecases.LoadCredits
import com.domain.usecases.LoadLogo
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadShowEpisode
import com.domain.usecases.LoadTrailer
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.local.LocalEntityQuery
import data.tmdb.RelatedLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Hosts

/**
 * The episode list of a show as EpisodeListFragment observes it: opened with a "showEntity", the
 * view model lists the show's episodes from TMDB (the catalogue stand-in), season by season.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeListViewModelTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun episodesOfAShowAreListedBySeason() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val u = DetailUseCases(app)
        val show = ShowEntity(ids = Ids(910001, "tt9100001", 710001, 810001), general = GeneralInfo("The Lantern Keepers"), rating = Rating(),
            releaseTimeZone = null, firstRelease = null, releaseCountry = null, network = null, releaseWeekDay = null,
            lastWatchedEpisodeId = null, lastWatchedMs = null, unwatchedCount = null, notify = false, status = "Ended")
        val vm = u.detail { a ->
            EpisodeListViewModel(app, a[0] as LoadNetDetail, a[8] as LocalEntityQuery, a[1] as RelatedLoader, a[2] as LoadTrailer,
                a[3] as LoadCredits, a[4] as RelatedLoader, a[5] as WatchedSetUseCase, a[6] as WatchlistAddUseCase,
                a[7] as CollectionAddUseCase, a[9] as RemoveFromCollection, a[10] as RemoveFromWatchlist, a[11] as RemoveFromWatched,
                a[12] as GetSourceItem, a[13] as LoadLogo, u.loadEpisodes, SavedStateHandle(mapOf("showEntity" to show)), app,
                LoadShowEpisode(u.db), u.prefs)
        }
        u.await { vm.episodes.value != null }

        val episodes = vm.episodes.value!!
        assertEquals(listOf(1, 1, 1, 2, 2, 2), episodes.map { it.season }.sorted())
        assertEquals(listOf("01x01", "01x02", "01x03", "02x01", "02x02", "02x03"), episodes.map { it.numberTitle }.sorted())
        assertEquals("Undertow", episodes.single { it.numberTitle == "02x01" }.general.title)
        assertEquals(show, vm._showEntity)
        u.db.close()
    }
}
