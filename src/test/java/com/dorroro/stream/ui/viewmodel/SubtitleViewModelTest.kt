package com.dorroro.stream.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import com.domain.nativelib.NativeLib
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.DownloadSubtitleAndResolveStream
import com.domain.usecases.LoadLanguages
import com.domain.usecases.LoadSubtitles
import com.domain.usecases.stream.resolver.premium.PremiumResolverSettings
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider

/**
 * The subtitle sheet's view model against the OpenSubtitles stand-in: the search runs in the chosen languages for the
 * movie of the long-pressed stream, the language list loads, and one subtitle is downloaded and handed on with the stream.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = Hosts.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun searchPickLanguagesAndDownload() {
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("pref_subtitle_languages", "en,fr").commit()
        val http = OkHttpClient()
        val nl = NativeLib(prefs)
        val profile = Profile(false, "en", "US")
        val api = OpenSubtitleV1Api.create(prefs, http)
        val tmdb = TmdbClientProvider(prefs)
        val debrid = Retrofit.Builder().baseUrl(Hosts.url("debrid/")).build()
        val download = DownloadSubtitleAndResolveStream(api, RealDebridResolver(http, debrid.create(RealDebridApi::class.java), prefs, nl),
            PremiumizeResolver(http, debrid.create(PremiumizeApi::class.java), prefs, Gson(), nl),
            PremiumResolverSettings(http, debrid.create(AllDebridApi::class.java), prefs, Gson(), nl), profile)
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val stream = StreamEntity(Hosts.url("pages/file/900001-720p.mp4")).apply { resolvedUrl = originalUrl }
        val vm = SubtitleViewModel(LoadSubtitles(api, tmdb, profile, prefs), download, LoadLanguages(api, tmdb, profile),
            SavedStateHandle(mapOf("entity" to movie, "streamEntity" to stream)), prefs, app)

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
        assertSame(stream, played)
        assertEquals("fr", file!!.languageCode)
        val body = http.newCall(Request.Builder().url(file.link!!).build()).execute().use { it.body!!.string() }
        assertTrue(body.startsWith("WEBVTT") && body.contains("Harbor Lights"))
    }
}
