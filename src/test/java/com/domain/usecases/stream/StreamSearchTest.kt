package com.domain.usecases.stream

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.domain.nativelib.NativeLib
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.EntityFlowBlock
import com.domain.usecases.FilteredStreamFlow
import com.domain.usecases.LoadStreamInvoke4Lambda
import com.domain.usecases.StartScrapersCoroutine
import com.domain.usecases.StreamSourceResolver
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
import com.google.gson.Gson
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import search.Profile

/**
 * The stream search over one provider: a provider page on 127.0.0.1 links an embed page, the
 * resolver whose host pattern matches it reads the embed page (packed, as such hosts serve it)
 * and yields the HLS address; the size probe passes it on, and it plays.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StreamSearchTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val base = server.url("/").toString().trimEnd('/')
                return when (request.path) {
                    "/atlas/?id=550" -> MockResponse().setBody(
                        "<html><body><h1>Fight Club</h1><iframe src=\"$base/e/k550x\"></iframe></body></html>"
                    )
                    // sources:[{file:"<base>/hls/k550x/master.m3u8",label:"1080p"}], packed
                    "/e/k550x" -> MockResponse().setBody(
                        "<script>eval(function(p,a,c,k,e,d){while(c--)if(k[c])p=p.replace(new RegExp('\\\\b'+c.toString(a)+'\\\\b','g'),k[c]);return p}" +
                            "('0:[{1:\"2\",3:\"4\"}]',5,5,'sources|file|${base.replace("/", "\\/")}/hls/k550x/master.m3u8|label|1080p'.split('|')))</script>"
                    )
                    "/hls/k550x/master.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow.m3u8\n")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun providerPageResolvesToPlayableStream() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit()
            .putString("nativelib.Atlas", server.url("/atlas/?id=").toString())
            .putString("nativelib.Mixdrop", "(https?://(?:127\\.0\\.0\\.1|localhost):\\d+)/e/(\\w+)")
            .commit()
        val nl = NativeLib(prefs)
        val http = OkHttpClient()
        val gson = Gson()
        val retrofit = Retrofit.Builder().baseUrl(server.url("/api/")).build()
        val resolver = StreamSourceResolver(http, providers(prefs, http, nl), resolvers(prefs, http, gson, nl, retrofit), prefs, gson, Profile(false, "en", "US"))
        val movie = MovieEntity(ids = Ids(tmdbid = 550), general = GeneralInfo(title = "Fight Club"), rating = Rating())

        val found = channelFlow<StreamEntity> {
            StartScrapersCoroutine(resolver, listOf(resolver.streamProvider.secondaryProvider), movie)(this)
        }.flatMapMerge(resolver.initialState) { EntityFlowBlock(resolver)(it) }.filterNotNull()
        val streams = FilteredStreamFlow(found).flatMapMerge(resolver.initialState) { LoadStreamInvoke4Lambda(resolver)(it) }.toList()

        assertEquals(1, streams.size)
        val stream = streams[0]
        assertEquals("Atlas", stream.providerName)
        assertEquals("Mixdrop", stream.resolverName)
        assertEquals(Quality._1080, stream.quality)
        assertEquals(server.url("/hls/k550x/master.m3u8").toString(), stream.resolvedUrl)
        val body = http.newCall(Request.Builder().url(stream.resolvedUrl!!).build()).execute().use { it.body!!.string() }
        assertTrue(body.startsWith("#EXTM3U"))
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
