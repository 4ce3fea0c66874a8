// Entry point of the stand-ins: one MockWebServer on 127.0.0.1 standing in for TMDB (api.themoviedb.org/3),
// Trakt (api.trakt.tv), TheTVDB (api.thetvdb.com), OpenSubtitles and the stream sites (StreamPages), answering from
// stubs/catalogue/catalogue.json, and for the sign-ins of AllDebrid, Premiumize and OpenSubtitles (AccountsStandIns.kt).
// start() points the app's host settings at it (and starts AppServer, the app server's stand-in); the tests and the
// start command call it.
package stubs

import android.content.Context
import androidx.preference.PreferenceManager
import com.domain.nativelib.NativeLib
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api
import config.AppConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import tmdb.TmdbClientProvider
import tvdb.TvdbServices
import java.net.InetAddress

object Hosts {
    private var server: MockWebServer? = null

    /** The catalogue the running server answers from. */
    lateinit var catalogue: Catalogue
        private set

    /** The sign-in stand-ins of the running server. */
    lateinit var allDebrid: AllDebridStandIn
        private set
    lateinit var premiumize: PremiumizeStandIn
        private set
    lateinit var openSubtitles: OpenSubtitlesStandIn
        private set

    /**
     * Starts a fresh server (a running one is stopped first, so the Trakt library starts empty) and writes its base URLs
     * into the app's default settings: host_tmdb = http://127.0.0.1:port/tmdb/3/, host_trakt = …/trakt/, host_tvdb = …/tvdb/,
     * host_alldebrid = …/alldebrid/, host_premiumize = …/premiumize/, host_opensubtitles = …/opensubtitles/; and turns
     * the setting pref_auto_check_update off.
     */
    @JvmStatic
    @Synchronized
    fun start(context: Context) {
        stop()
        val c = Catalogue.load().also { catalogue = it }
        allDebrid = AllDebridStandIn()
        premiumize = PremiumizeStandIn()
        openSubtitles = OpenSubtitlesStandIn()
        val apis = mapOf("tmdb" to TmdbApi(c).router, "trakt" to TraktApi(c).router, "tvdb" to TvdbApi(c).router,
            "opensubtitles" to OpenSubtitlesApi(c) { url("opensubtitles/") }.router.also(openSubtitles::install),
            "alldebrid" to allDebrid.router, "premiumize" to premiumize.router)
            .plus(StreamPages(c) { url("pages/") }.let { listOf("pages" to it.router, "e" to it.embeds) })
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }
                val api = path.firstOrNull()
                val rest = path.drop(if (api == "tmdb" && path.getOrNull(1) == "3") 2 else 1)
                return try {
                    answer?.invoke(request) ?: apis[api]?.dispatch(request, rest) ?: MockResponse().setResponseCode(404)
                } catch (e: RuntimeException) {
                    MockResponse().setResponseCode(500).setBody(e.toString())
                }
            }
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(TmdbClientProvider.HOST_KEY, url("tmdb/3/"))
            .putString(AppConfig.HOST_KEY, url("trakt/"))
            .putString(TvdbServices.HOST_KEY, url("tvdb/"))
            .putString(com.domain.network.api.alldebrid.AllDebridApi.HOST_KEY, url("alldebrid/"))
            .putString(com.domain.network.api.premiumize.PremiumizeApi.HOST_KEY, url("premiumize/"))
            .putString(OpenSubtitleV1Api.HOST_KEY, url("opensubtitles/"))
            // the stream provider "Atlas" and the resolver "Mixdrop" read the stand-in pages
            .putString(NativeLib.PREFIX + "Atlas", url("pages/atlas/?id="))
            .putString(NativeLib.PREFIX + "Mixdrop", StreamPages.EMBED_PATTERN)
            // the update check that MainActivity starts stays off unless a test turns it on: its dialog would cover
            // the screen under test
            .putBoolean("pref_auto_check_update", false)
            .commit()
        AppServer.start(context)
    }

    /** The running server's URL for [path], e.g. url("tmdb/3/movie/popular"). */
    @JvmStatic
    fun url(path: String = ""): String = "http://127.0.0.1:${server!!.port}/$path"

    /** A test's own answer, asked first (e.g. the bytes a media host sends); null leaves the request to the stand-ins. */
    @Volatile
    var answer: ((RecordedRequest) -> MockResponse?)? = null

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
        answer = null
        AppServer.stop()
    }
}
