// Stand-in for the sites the stream providers and resolvers read (their hosts come from NativeLib, i.e. the settings
// "nativelib.<name>"). Served by Hosts under /pages/, built from the catalogue: a provider page per title
// (pages/<provider>/?id=<tmdb>[&season=<s>&episode=<e>]) linking an embed page and a direct file; the embed page
// (/e/<key>) as such hosts serve it (packed script naming an HLS playlist); the playlist and the file.
package stubs

import okhttp3.mockwebserver.MockResponse

class StreamPages(private val catalogue: Catalogue, private val base: () -> String) {
    val router = Router { MockResponse().setResponseCode(404) }.apply {
        get("{provider}") { c -> page(c) }
        get("hls/{key}/master.m3u8") { c -> title(c["key"])?.let { MockResponse().setBody(playlist()) } }
        get("hls/{key}/low.m3u8") { c -> title(c["key"])?.let { MockResponse().setBody("#EXTM3U\n#EXT-X-ENDLIST\n") } }
        get("file/{name}") { c -> file(c["name"]) }
    }

    /** The embed pages, at the site's root (/e/<key>), where the resolver builds their address. */
    val embeds = Router { MockResponse().setResponseCode(404) }.apply { get("{key}") { c -> embed(c["key"]) } }

    /** The key of a title (and episode): "900001" or "900101-s1e2". */
    private fun key(c: Call): String? {
        val t = catalogue.title(c.int("id")) ?: return null
        val s = c.int("season"); val e = c.int("episode")
        if (t.isShow && (t.season(s)?.episodes?.any { it.number == e } != true)) return null
        return if (t.isShow) "${t.ids.tmdb}-s${s}e$e" else "${t.ids.tmdb}"
    }

    private fun title(key: String) = catalogue.title(key.substringBefore('-').toIntOrNull())

    private fun page(c: Call): MockResponse? {
        val key = key(c) ?: return null
        val t = title(key)!!
        val root = base()
        return MockResponse().setBody(
            "<html><body><h1>${t.title}</h1><iframe src=\"${root.removeSuffix("pages/")}e/$key\"></iframe>" +
                "<a href=\"${root}file/$key-720p.mp4\">${t.title} 720p</a></body></html>"
        )
    }

    /** sources:[{file:"<root>hls/<key>/master.m3u8",label:"1080p"}], packed the way such hosts pack it. */
    private fun embed(key: String): MockResponse? {
        title(key) ?: return null
        val hls = "${base()}hls/$key/master.m3u8".replace("/", "\\/")
        return MockResponse().setBody(
            "<html><body><script>eval(function(p,a,c,k,e,d){while(c--)if(k[c])p=p.replace(new RegExp('\\\\b'+c.toString(a)+'\\\\b','g'),k[c]);return p}" +
                "('0:[{1:\"2\",3:\"4\"}]',5,5,'sources|file|$hls|label|1080p'.split('|')))</script></body></html>"
        )
    }

    private fun playlist() = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1920x1080\nlow.m3u8\n"

    /** A media file of 700 MB: a range request gets its first bytes and the total in Content-Range. */
    private fun file(name: String): MockResponse? {
        title(name.substringBefore('-').removeSuffix(".mp4")) ?: return null
        val total = 734_003_200L
        return MockResponse().setResponseCode(206).setHeader("Content-Type", "video/mp4")
            .setHeader("Content-Range", "bytes 0-1/$total").setBody("\u0000\u0000")
    }

    companion object {
        /** The resolver "Mixdrop" reads the embed pages: its host pattern (group 1 the site, group 2 the key). */
        const val EMBED_PATTERN = "(https?://127\\.0\\.0\\.1:\\d+)/e/([\\w-]+)"
    }
}
