package com.prisator

import androidx.preference.PreferenceManager
import com.uwetrottmann.trakt5.enums.Extended
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Hosts
import tmdb.TmdbClientProvider
import tvdb.TvdbServices

/** Guards the wiring: the app's TMDB, Trakt and TheTVDB clients reach the catalogue stand-in through their host settings. */
@RunWith(RobolectricTestRunner::class)
class CatalogueHostsTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun clientsReadTheCatalogueFromTheStandIn() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)

        val popular = TmdbClientProvider(prefs).moviesService().popular(1, "en-US", null).execute().body()!!
        assertEquals("Iron Meridian", popular.results!!.first().title)

        val show = AppConfig(prefs).shows().summary("tt9100002", Extended.FULL).execute().body()!!
        assertEquals(810002, show.ids!!.tvdb)

        val series = TvdbServices(prefs).series().series(show.ids!!.tvdb!!, "en").execute().body()!!
        assertEquals("Cobalt Street", series.data!!.seriesName)
    }
}
