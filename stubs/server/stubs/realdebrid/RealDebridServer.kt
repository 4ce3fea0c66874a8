// Stand-in for Real-Debrid (api.real-debrid.com): its device-code sign-in (oauth/v2: device/code, device/credentials,
// token) and the REST API the app reads (rest/1.0: user, torrents, torrents/info, torrents/instantAvailability,
// torrents/addMagnet, torrents/selectFiles, downloads, unrestrict/check, unrestrict/link). A MockWebServer dispatcher
// answering from the small account below; point the setting RealDebridApi.HOST_KEY at url().
package stubs.realdebrid

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder

/**
 * Answers Real-Debrid sign-in and REST calls from the in-memory torrents, hoster files and
 * downloads held on this instance. start() must run before url(). Every request goes through the
 * synchronized answer(), which checks the bearer token only after the three oauth paths.
 */
class RealDebridServer {

    /** A torrent of the account; its files are unrestricted from the hoster links in [links]. */
    data class Torrent(val id: String, val hash: String, val filename: String, val bytes: Long, var status: String, val links: List<String>)

    /** The account's data set: three torrents (two downloaded, one still downloading) and their files. */
    val torrents = mutableListOf(
        Torrent("TA1", "aaaa1111", "Big.Buck.Bunny.2008.1080p.mkv", 276_134_947, "downloaded",
            listOf("https://real-debrid.com/d/BBB1080")),
        Torrent("TA2", "bbbb2222", "Sintel.2010.720p", 1_200_000_000, "downloaded",
            listOf("https://real-debrid.com/d/SINTEL1", "https://real-debrid.com/d/SINTEL2")),
        Torrent("TA3", "cccc3333", "Tears.of.Steel.2012.mkv", 700_000_000, "downloading", emptyList())
    )
    /** File name and size behind each hoster link. */
    private val files = mapOf(
        "https://real-debrid.com/d/BBB1080" to ("Big.Buck.Bunny.2008.1080p.mkv" to 276_134_947L),
        "https://real-debrid.com/d/SINTEL1" to ("Sintel.2010.720p.mkv" to 1_100_000_000L),
        "https://real-debrid.com/d/SINTEL2" to ("Sintel.2010.720p.srt" to 20_000L)
    )
    /** The account's unrestricted links, newest first. */
    val downloads = mutableListOf<Map<String, Any?>>()

    val user = mapOf("id" to 42, "username" to "standin", "email" to "standin@example.org", "points" to 1000,
        "type" to "premium", "premium" to 2_592_000, "expiration" to "2030-01-01T00:00:00.000Z")

    private val deviceCode = "DEVICECODE1"
    val userCode = "ABCD1234"
    private val clientId = "CLIENT-FOR-STANDIN"
    private val clientSecret = "SECRET-FOR-STANDIN"
    val accessToken = "RD-ACCESS-TOKEN"
    private val gson = Gson()
    private val server = MockWebServer()

    fun start(): RealDebridServer = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                answer(request)
            } catch (e: RuntimeException) {
                MockResponse().setResponseCode(500).setBody(e.toString())
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    /** The base URL to store under RealDebridApi.HOST_KEY. */
    fun url(): String = server.url("/").toString()

    fun shutdown() = server.shutdown()

    private fun json(body: Any?, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, error: String, errorCode: Int) = json(mapOf("error" to error, "error_code" to errorCode), code)

    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun torrentJson(t: Torrent) = mapOf("id" to t.id, "filename" to t.filename, "hash" to t.hash, "bytes" to t.bytes,
        "host" to "real-debrid.com", "progress" to if (t.status == "downloaded") 100 else 42, "status" to t.status,
        "added" to "2024-01-01T00:00:00.000Z", "links" to t.links)

    /** Pages count from 1 and come by "page" and "limit"; the app's "offset" is not used. */
    private fun <T> page(all: List<T>, url: okhttp3.HttpUrl): List<T> {
        val limit = url.queryParameter("limit")?.toIntOrNull() ?: 50
        val page = url.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return all.drop((page - 1) * limit).take(limit)
    }

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        when {
            path == "oauth/v2/device/code" -> return json(mapOf("device_code" to deviceCode, "user_code" to userCode,
                "interval" to 1, "expires_in" to 600, "verification_url" to "https://real-debrid.com/device",
                "direct_verification_url" to "https://real-debrid.com/device?code=$userCode"))
            // The user is taken to have entered the code at once.
            path == "oauth/v2/device/credentials" -> return if (url.queryParameter("code") == deviceCode)
                json(mapOf("client_id" to clientId, "client_secret" to clientSecret))
            else error(403, "unknown_ressource", 7)
            path == "oauth/v2/token" -> {
                val f = form(request)
                // Only the device code is accepted as code here. The real token endpoint also
                // takes the refresh token under this grant type to issue a new token; this stub
                // rejects that with bad_token.
                return if (f["client_id"] == clientId && f["client_secret"] == clientSecret && f["code"] == deviceCode &&
                    f["grant_type"] == "http://oauth.net/grant_type/device/1.0")
                    json(mapOf("access_token" to accessToken, "expires_in" to 3600, "token_type" to "Bearer", "refresh_token" to "RD-REFRESH-TOKEN"))
                else error(400, "bad_token", 8)
            }
        }
        // The one fixed token works for the server's whole life, though expires_in says 3600. Real
        // Real-Debrid tokens stop working once they expire.
        if (request.getHeader("Authorization") != "Bearer $accessToken") return error(401, "bad_token", 8)
        val rest = path.removePrefix("rest/1.0/")
        return when {
            rest == "user" -> json(user)
            rest == "torrents" -> json(page(torrents.filter { url.queryParameter("filter") != "active" || it.status != "dead" }
                .map(::torrentJson), url))
            rest.startsWith("torrents/info/") -> torrents.find { it.id == rest.substringAfterLast('/') }
                ?.let { json(torrentJson(it)) } ?: error(404, "unknown_ressource", 7)
            rest.startsWith("torrents/instantAvailability/") -> json(rest.removePrefix("torrents/instantAvailability/").split('/')
                .associateWith { hash ->
                    torrents.find { it.hash.equals(hash, true) && it.status == "downloaded" }?.let { t ->
                        mapOf("rd" to listOf(t.links.withIndex().associate { (i, l) ->
                            "${i + 1}" to mapOf("filename" to files[l]?.first, "filesize" to files[l]?.second) }))
                    } ?: emptyList<Any>()
                })
            rest == "torrents/addMagnet" -> {
                val hash = Regex("btih:([^&]+)").find(form(request)["magnet"].orEmpty())?.groupValues?.get(1)
                    ?: return error(400, "parameter_missing", 2)
                // A magnet of a torrent it holds comes back as that torrent, already downloaded.
                val held = torrents.find { it.hash.equals(hash, true) }
                    ?: Torrent("T${torrents.size + 1}", hash, hash, 0, "waiting_files_selection", emptyList()).also { torrents += it }
                json(mapOf("id" to held.id, "uri" to "${url.scheme}://${url.host}:${url.port}/rest/1.0/torrents/info/${held.id}"), 201)
            }
            // The files field is ignored and the torrent's status is left unchanged. The real
            // service starts downloading the selected files.
            rest.startsWith("torrents/selectFiles/") -> torrents.find { it.id == rest.substringAfterLast('/') }
                ?.let { MockResponse().setResponseCode(204) } ?: error(404, "unknown_ressource", 7)
            rest == "downloads" -> json(page(downloads, url))
            rest == "unrestrict/check" -> {
                val link = form(request)["link"]
                files[link]?.let { (name, size) ->
                    json(mapOf("host" to "real-debrid.com", "link" to link, "filename" to name, "filesize" to size, "supported" to 1))
                } ?: error(503, "unavailable_file", 19)
            }
            rest == "unrestrict/link" -> {
                val link = form(request)["link"]
                files[link]?.let { (name, size) ->
                    val id = "D${downloads.size + 1}"
                    val d = mapOf("id" to id, "filename" to name, "mimeType" to "video/x-matroska", "filesize" to size, "link" to link,
                        "host" to "real-debrid.com", "download" to "${url.scheme}://${url.host}:${url.port}/d/$id/$name",
                        "streamable" to 1, "generated" to "2024-01-01T00:00:00.000Z")
                    downloads.add(0, d)
                    json(d)
                } ?: error(503, "unavailable_file", 19)
            }
            else -> error(404, "unknown_ressource", 7)
        }
    }
}
