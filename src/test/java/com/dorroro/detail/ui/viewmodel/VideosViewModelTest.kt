package com.dorroro.detail.ui.viewmodel

import android.os.Looper
import androidx.preference.PreferenceManager
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.LoadTrailer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider

/**
 * The trailers screen's chain as VideosFragment runs it: the view model's LoadTrailer flow through
 * TrailerVideosHandler fills `videos` from TMDB (the catalogue stand-in), and the loading count
 * goes back to 0 once the load completes.
 */
@RunWith(RobolectricTestRunner::class)
class VideosViewModelTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun trailersOfAMovieReachTheViewModel() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val viewModel = VideosViewModel(LoadTrailer(TmdbClientProvider(prefs), Profile(false, "en-US", "US")))
        val movie = MovieEntity(ids = Ids(tmdbid = 900001), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())

        runBlocking {
            viewModel.videosUseCase(LoadTrailer.Params(movie)).onEach(TrailerVideosHandler(viewModel)).collect()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val videos = viewModel.videos.value!!.results!!
        assertEquals(listOf("Official Trailer", "Teaser"), videos.map { it.name })
        assertEquals("harbor-lights-2019-trailer", videos.first().key)
        assertEquals(0, viewModel.loading.value)
        assertNull(viewModel.error.value)
    }
}
