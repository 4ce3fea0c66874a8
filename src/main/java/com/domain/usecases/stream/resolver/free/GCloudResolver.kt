/*
 * Resolves a provider page whose address pattern captures two ids. getUrl fetches that page and
 * keeps its text, plus an unpacked copy when the script is packed. It then reads each source entry
 * under div#list with Jsoup and fetches a second response per entry hash. A Source(...) address
 * and an hls_url found there are each sent as a stream. Last, the kept page texts are scanned by
 * StreamCandidateFinder and its candidates are sent as well, so one page can yield many streams.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.PremiumType
import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.Utils.RegexUtils
import com.domain.usecases.stream.Utils.ScriptUnpacker
import com.domain.usecases.stream.resolver.StreamCandidateFinder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import org.jsoup.parser.Parser

class GCloudResolver(private val nativeLib: NativeLib) : BaseResolve() {
    override val name: String
        get() = "GCloud"
    override val url: String
        get() = nativeLib.getProviderUrl("GCloud")

    override suspend fun resolve(entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        val originalUrl = entity.originalUrl
        val match = url?.let { Regex(it).find(originalUrl) }
        if (match != null) {
            val tmdbId = match.groupValues[1]
            val imdbId = match.groupValues[2]
            // Resolution stops with nothing sent when either id is empty.
            if (tmdbId.isEmpty() || imdbId.isEmpty()) return
            getUrl(originalUrl, tmdbId, imdbId, entity, channel)
        }
    }

    private suspend fun getUrl(url: String?, tmdbId: String, imdbId: String, entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        if (url == null) return
        val host = "vidsrc.stream"
        val headers = hashMapOf(
            "accept" to "*/*",
            "referer" to "https://$host/",
            "origin" to "https://$host",
            "user-agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        )
        // The page is fetched with itself as referer. The fixed headers above are used only for
        // the per-entry requests and on every emitted stream.
        val response = httpHelper.getReturnString(url, referer = url)
        val lines = mutableListOf<String>()
        // An empty or missing page ends resolution with nothing sent. Otherwise its raw text is
        // the first text scanned at the end.
        if (response.isNullOrEmpty()) return else lines.add(response)
        // When unpacking returns null, only the raw page text is scanned.
        if (ScriptUnpacker.isPacked(response)) {
            val unpacked = ScriptUnpacker.unpackAndCombine(response)
            if (unpacked != null) lines.add(unpacked)
        }
        // With no div#list, orEmpty gives an empty list, the loop is skipped, and only the final
        // candidate scan runs.
        val sources = Parser.parse(response, "").selectFirst("div#list")?.select("div.source").orEmpty()
        sources.forEach { element ->
            try {
                element.selectFirst("div#name")?.text()
                val hashId = element.attr("data-hash").toString()
                // Entries without data-hash are skipped without a request.
                if (hashId.isEmpty()) return@forEach
                val subResponse = httpHelper.getReturnString("https://v2.vidsrc.me/srcrcp/$hashId", headers)
                // A null sub-response fails the !! here, and the catch below then skips only this
                // entry. Group 1 is the quoted address inside Source(...).
                val firstSourceUrl = RegexUtils.matchIn(1, subResponse!!, "Source\\s*\\(\\s*['\"]([^'\"]+)['\"]")
                if(!firstSourceUrl.isNullOrEmpty()){
                    val stream = StreamEntity(entity.originalUrl)
                    stream.clone(entity)
                    stream.premiumType = PremiumType.Free.ordinal
                    stream.resolverName = name
                    stream.resolvedUrl = firstSourceUrl
                    stream.quality = entity.quality
                    stream.fileName = "$name][${entity.quality}"
                    stream.headers = headers
                    channel.send(stream)
                }
                // Both patterns run on the same response, so one entry can send two streams.
                val hlsUrl = RegexUtils.matchIn(1, subResponse, "hls_url\\s*=\\s*['\"]([^'\"]+)['\"]")
                if(!hlsUrl.isNullOrEmpty()){
                    val stream = StreamEntity(entity.originalUrl)
                    stream.clone(entity)
                    stream.premiumType = PremiumType.Free.ordinal
                    stream.resolverName = name
                    stream.resolvedUrl = hlsUrl
                    // The HLS stream is always labelled 1080, while its file name still carries
                    // the entity's own quality.
                    stream.quality = Quality.convert("1080")
                    stream.fileName = "$name][${entity.quality}"
                    stream.headers = headers
                    channel.send(stream)
                }
            }catch (e: Throwable){
                // a failing source is skipped, the next one is tried
            }
        }

        // The list's toString joins the raw and unpacked texts into one string for the scan.
        StreamCandidateFinder.findCandidate(lines.toString(), name, entity,
            headersSafe = headers, referer = tmdbId).forEach {
            channel.send(it)
        }
    }
}
