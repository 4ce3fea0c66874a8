// Stand-in for the app's own server (its host comes from the native library): the ads configuration (GET ads), the
// house ad (GET house_ad), the update check answering with a newer version (GET update), the APK it points at
// (GET apk/<name>, byte ranges too) and the scraper switch (GET scraper/<version>). One MockWebServer on 127.0.0.1;
// start() points the settings host_sstream, nativelib.CheckUpdate and nativelib.CheckScraper at it.
package stubs

import android.content.Context
import androidx.preference.PreferenceManager
import com.domain.network.api.sstream.SStreamApi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.concurrent.TimeUnit

object AppServer {
    /** The version the update check offers (the app is 11701). */
    const val VERSION_CODE = 11800
    const val APK_NAME = "starone-11800.apk"

    /** The APK's bytes: 64 KiB, sent in 8 KiB pieces so that a download reports its progress on the way. */
    val apk = ByteArray(64 * 1024) { (it % 251).toByte() }

    /** The providers the ads configuration lists. */
    val adsConfig = listOf(
        o("name" to "unity", "appID" to "unity-app", "interstitial" to "unity-interstitial", "banner" to "unity-banner", "eCpm" to 1.5),
        o("name" to "houseAd", "eCpm" to 0.5),
        o("name" to "admob", "appID" to "admob-app", "interstitial" to "admob-interstitial", "banner" to "admob-banner", "eCpm" to 2.0),
    )

    val houseAd = o("title" to "Starone", "description" to "The house ad", "link" to "https://127.0.0.1/house-ad")

    /** What the scraper switch answers (on, unless a test turns it off; each start turns it on again). */
    @Volatile
    var scraperEnabled = true

    private var server: MockWebServer? = null

    private val router = Router { MockResponse().setResponseCode(404) }.apply {
        get("ads") { json(adsConfig) }
        get("house_ad") { json(houseAd) }
        get("update") {
            json(o("url" to url("apk/$APK_NAME"), "name" to APK_NAME.removeSuffix(".apk"), "versionCode" to VERSION_CODE,
                "description" to "A newer version"))
        }
        get("apk/{name}") { call -> if (call["name"] == APK_NAME) apk(call.request) else null }
        get("scraper/{version}") { MockResponse().setBody(scraperEnabled.toString()) }
    }

    private fun apk(request: RecordedRequest): MockResponse {
        val range = request.getHeader("Range")?.removePrefix("bytes=")?.split('-')?.map { it.toInt() }
        val type = "application/vnd.android.package-archive"
        if (range != null) {
            val (from, to) = range
            return MockResponse().setResponseCode(206).setHeader("Content-Type", type)
                .setHeader("Content-Range", "bytes $from-$to/${apk.size}").setBody(Buffer().write(apk, from, to - from + 1))
        }
        return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(apk))
            .throttleBody(8 * 1024L, 100, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    @Synchronized
    fun start(context: Context) {
        stop()
        scraperEnabled = true
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                router.dispatch(request, request.requestUrl!!.pathSegments.filter { it.isNotEmpty() })
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SStreamApi.HOST_KEY, url())
            .putString("nativelib.CheckUpdate", url("update"))
            .putString("nativelib.CheckScraper", url("scraper/"))
            .commit()
    }

    @JvmStatic
    fun url(path: String = ""): String = "http://127.0.0.1:${server!!.port}/$path"

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }
}
