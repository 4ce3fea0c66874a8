package com.dorroro.stream.ui.viewmodel

import android.os.Looper
import androidx.core.os.bundleOf
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.prisator.AppViewModels
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Hosts

/**
 * Stream search for a catalogue movie through StreamViewModel as the app builds it (its Hilt factory, the stream
 * screen's arguments): every provider runs, the one whose page is served ("Atlas") links an embed page and a file; the
 * embed is resolved by "Mixdrop" (packed page) to an HLS playlist, the file passes the size probe, and the list fills
 * with both streams, each playable, with the time taken.
 */
@RunWith(RobolectricTestRunner::class)
class StreamViewModelTest {
    @After
    fun stop() {
        Hosts.stop()
        AppViewModels.close()
    }

    @Test
    fun searchFillsListWithPlayableStreams() {
        Hosts.start(RuntimeEnvironment.getApplication())
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val vm = AppViewModels.get(StreamViewModel::class.java, bundleOf("entity" to movie))
        val end = System.currentTimeMillis() + 20_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) } while ((vm.streamList.value?.size ?: 0) < 2 && System.currentTimeMillis() < end)

        val streams = vm.streamList.value!!
        assertEquals(setOf(Quality._1080, Quality._720), streams.map { it.quality }.toSet())
        assertTrue(streams.all { it.providerName == "Atlas" })
        assertTrue(vm.loadTimeMillis.value!! >= 0)
        val hls = streams.first { it.quality == Quality._1080 }
        assertEquals("Mixdrop", hls.resolverName)
        assertEquals(Hosts.url("pages/hls/900001/master.m3u8"), hls.resolvedUrl)
        val playlist = OkHttpClient().newCall(Request.Builder().url(hls.resolvedUrl!!).build()).execute().use { it.body!!.string() }
        assertTrue(playlist.startsWith("#EXTM3U"))
        assertEquals(734_003_200L, streams.first { it.quality == Quality._720 }.fileSize)
    }
}
