package com.dorroro.stream.ui.viewmodel

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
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
 * The subtitle sheet's view model as the app builds it, against the OpenSubtitles stand-in: the search runs in the
 * chosen languages for the movie of the long-pressed stream, the language list loads, and one subtitle is downloaded
 * and handed on with the stream.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleViewModelTest {
    @After
    fun stop() {
        Hosts.stop()
        AppViewModels.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun searchPickLanguagesAndDownload() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_subtitle_languages", "en,fr").commit()
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val stream = StreamEntity(Hosts.url("pages/file/900001-720p.mp4")).apply { resolvedUrl = originalUrl }
        val vm = AppViewModels.get(SubtitleViewModel::class.java, bundleOf("entity" to movie, "streamEntity" to stream))

        idleUntil { vm.subtitleResults.value != null }
        val found = vm.subtitleResults.value!!.second!!
        assertEquals(listOf("en", "fr"), found.map { it.attributes.language })

        vm.loadLanguages()
        idleUntil { vm.languages.value != null }
        assertTrue(vm.languages.value!!.map { it.language_code }.containsAll(listOf("en", "de", "fr", "es")))

        val french = found[1]
        vm.downloadSubtitleAndResolveStream(french.attributes.files[0].file_id, french.attributes.language!!, vm.streamEntity.value!!)
        idleUntil { vm.downloadResult.value != null }
        val (played, file) = vm.downloadResult.value!!
        assertEquals(stream.resolvedUrl, played.resolvedUrl)
        assertEquals("fr", file!!.languageCode)
        val body = OkHttpClient().newCall(Request.Builder().url(file.link!!).build()).execute().use { it.body!!.string() }
        assertTrue(body.startsWith("WEBVTT") && body.contains("Harbor Lights"))
    }
}
