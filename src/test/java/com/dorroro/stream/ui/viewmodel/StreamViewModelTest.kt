package com.dorroro.stream.ui.viewmodel

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.domain.api.ProviderManager
import com.domain.nativelib.NativeLib
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.sstream.SStreamApi
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.StreamSourceResolver
import com.domain.usecases.app.GetHouseAd
import com.domain.usecases.stream.provider.ProviderHolder
import com.domain.usecases.stream.provider.free.*
import com.domain.usecases.stream.provider.free.es.EsProvider
import com.domain.usecases.stream.provider.universal.*
import com.domain.usecases.stream.provider.universal.ru.RuProvider
import com.domain.usecases.stream.resolver.StreamResolvers
import com.domain.usecases.stream.resolver.free.*
import com.domain.usecases.stream.resolver.premium.PremiumResolverSettings
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver
import com.dorroro.ads.AdManager
import com.google.gson.Gson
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
import retrofit2.Retrofit
import search.Profile
import stubs.Hosts

/**
 * Stream search for a catalogue movie through StreamViewModel: every provider runs, the one whose page is served
 * ("Atlas") links an embed page and a file; the embed is resolved by "Mixdrop" (packed page) to an HLS playlist, the
 * file passes the size probe, and the list fills with both streams, each playable, with the time taken.
 */
@RunWith(RobolectricTestRunner::class)
class StreamViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = Hosts.stop()

    @Test
    fun searchFillsListWithPlayableStreams() {
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val nl = NativeLib(prefs)
        val http = OkHttpClient()
        val gson = Gson()
        val retrofit = Retrofit.Builder().baseUrl(Hosts.url("debrid/")).build()
        val db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).build()
        val resolver = StreamSourceResolver(http, providers(prefs, http, nl), resolvers(prefs, http, gson, nl, retrofit), prefs, gson, Profile(false, "en", "US"))
        val movie = MovieEntity(ids = Ids(tmdbid = 900001, imdbid = "tt9000001"), general = GeneralInfo(title = "Harbor Lights"), rating = Rating())
        val ads = AdManager(prefs, GetHouseAd(nl, prefs, http, retrofit.create(SStreamApi::class.java), app, gson))

        val vm = StreamViewModel(db, ProviderManager(app, db), resolver, resolver.resolvers.premiumRouter,
            resolver.resolvers.premiumVariantResolver, resolver.resolvers.premiumDoodResolver, ads, SavedStateHandle(mapOf("entity" to movie)), app)
        val end = System.currentTimeMillis() + 20_000
        do { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) } while ((vm.streamList.value?.size ?: 0) < 2 && System.currentTimeMillis() < end)

        val streams = vm.streamList.value!!
        assertEquals(setOf(Quality._1080, Quality._720), streams.map { it.quality }.toSet())
        assertTrue(streams.all { it.providerName == "Atlas" })
        assertTrue(vm.loadTimeMillis.value!! >= 0)
        val hls = streams.first { it.quality == Quality._1080 }
        assertEquals("Mixdrop", hls.resolverName)
        assertEquals(Hosts.url("pages/hls/900001/master.m3u8"), hls.resolvedUrl)
        assertTrue(http.newCall(Request.Builder().url(hls.resolvedUrl!!).build()).execute().use { it.body!!.string() }.startsWith("#EXTM3U"))
        assertEquals(734_003_200L, streams.first { it.quality == Quality._720 }.fileSize)
    }

    private fun providers(p: SharedPreferences, h: OkHttpClient, n: NativeLib) = ProviderHolder(
        UniversalProviderOne(p, h, n), UniversalProviderTwo(p, h, n), UniversalProviderThree(p, h, n),
        UniversalProviderFour(p, h, n), UniversalProviderFive(p, h, n), UniversalProviderSix(p, h, n),
        UniversalProviderSeven(p, h, n), UniversalProviderEight(p, h, n), FreeProviderNine(p, h, n),
        FreeProviderTen(p, h, n), UniversalProviderEleven(p, h, n), FreeProviderTwelve(p, n),
        UniversalProviderThirteen(p, h, n), UniversalProviderFourteen(p, h, n), FreeProviderFifteen(p, h, n),
        FreeProviderSixteen(p, h, n), FreeProviderSeventeen(p, h, n), FreeProviderEighteen(p, h, n),
        FreeProviderNineteen(p, h, n), EsProvider(p, h, n), RuProvider(p, h, n), FreeProviderTwentyOne(p, h, n),
        FreeProviderTwentyTwo(p, h, n), FreeProviderTwentyThree(p, h, n), UniversalProviderTwentyFour(p, h, n),
        UniversalProviderTwentyFive(p, h, n), FreeProviderTwentySix(p, n),
        UniversalProviderTwentySeven(p, h, MeadowProvider(p, h, n), NebulaProvider(p, h, n), n),
        FreeProviderTwentyEight(p, h, n), FreeProviderTwentyNine(p, h, n), FreeProviderThirty(p, h, n),
        FreeProviderThirtyOne(p, h, n), Zee5Provider(p, h, n), SStreamProvider(p, h, n),
        BlackvidStreamProvider(p, h, n), FreeProviderThirtyThree(p, h, n), FreeProviderThirtyFour(p, h, n),
    )

    private fun resolvers(p: SharedPreferences, h: OkHttpClient, g: Gson, n: NativeLib, r: Retrofit) = StreamResolvers(
        RealDebridResolver(h, r.create(RealDebridApi::class.java), p, n), MixDropVsxResolver(n, 0), FembedResolver(n),
        DoodPlayResolver(n), VariantResolver(n, 0), GoogleVideoResolver(n), MixdropResolver(n), MultiStreamResolver(n, 1),
        TapPlayResolver(n), GCloudResolver(n), StreamHdResolver(n), VariantResolver(n, 2), VidozaResolver(n), VoeResolver(n),
        Mp4UploadVidMolyResolver(n, 0), UqloadResolver(n), WishResolver(n), StreamtapeResolver(n), MixDropVsxResolver(n, 1),
        MultiStreamResolver(n, 0), Mp4UploadVidMolyResolver(n, 1), VariantResolver(n, 1), StreamHubResolver(n), DropResolver(n),
        GofileResolver(n), PremiumizeResolver(h, r.create(PremiumizeApi::class.java), p, g, n),
        PremiumResolverSettings(h, r.create(AllDebridApi::class.java), p, g, n),
    )
}
