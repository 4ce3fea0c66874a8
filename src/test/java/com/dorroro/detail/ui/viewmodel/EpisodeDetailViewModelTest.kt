package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.domain.persistence.entities.EpisodeEntity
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
import com.domain.usecases.trakt.LoadEntityDetailList
import data.tmdb.RelatedLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Hosts
import tvdb.TvdbServices

/**
 * Episode detail as EpisodeDetailFragment observes it: opened with an "episodeEntity", the view
 * model loads the episode's detail (crew, ratings) and the parent show by the episode's show id,
 * from the catalogue stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeDetailViewModelTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun episodeDetailLoadsItsShowAndCredits() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val u = DetailUseCases(app)
        val episode = EpisodeEntity(ids = Ids(930121, "tt9300121", 730121, 830121), general = GeneralInfo("Undertow"), rating = Rating(),
            seasonId = 920012, tvdbShowID = 810001, tvShowTitle = "The Lantern Keepers", tvShowOriginalTitle = "The Lantern Keepers",
            tvShowReleaseYear = 2018, tmdbShowID = 910001, number = 1, season = 2)
        val vm = u.detail { a ->
            EpisodeDetailViewModel(app, a[0] as LoadNetDetail, a[1] as RelatedLoader, a[2] as LoadTrailer, a[3] as LoadCredits,
                a[4] as RelatedLoader, a[5] as WatchedSetUseCase, a[6] as WatchlistAddUseCase, a[7] as CollectionAddUseCase,
                a[8] as LocalEntityQuery, a[9] as RemoveFromCollection, a[10] as RemoveFromWatchlist, a[11] as RemoveFromWatched,
                a[12] as GetSourceItem, a[13] as LoadLogo, SavedStateHandle(mapOf("episodeEntity" to episode)),
                LoadEntityDetailList(u.tmdb, u.profile, TvdbServices(u.prefs)))
        }
        u.await { vm.showEntity.value != null && (vm.initialItem.value as EpisodeEntity).general.overview != null }

        assertEquals("The Lantern Keepers", vm.showEntity.value!!.general.title)
        assertEquals(810001, vm.showEntity.value!!.ids.tvdbid)
        val loaded = vm.initialItem.value as EpisodeEntity
        assertEquals("The Lantern Keepers, season 2, episode 1.", loaded.general.overview)
        assertEquals(listOf("Ravi Sethi"), loaded.directors)
        assertEquals(7.4, loaded.rating.tvdbRating!!.toDouble(), 0.001)
        u.db.close()
    }
}
