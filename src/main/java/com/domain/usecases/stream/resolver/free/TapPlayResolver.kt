/*
 * Matches the stream's original URL against the provider pattern to get two ids, then fetches that
 * host's embed page. It passes the page text, plus an unpacked copy when the page holds packed
 * script, to StreamCandidateFinder. Every candidate the finder returns is sent to the channel.
 * resolve only matches and gates; emitStreams does the network call and the search.
 */
package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.Utils.ScriptUnpacker
import com.domain.usecases.stream.resolver.StreamCandidateFinder
import kotlinx.coroutines.channels.SendChannel
import java.net.URL
import java.util.Locale

class TapPlayResolver(val nativeLib: NativeLib) : BaseResolve() {
    override val name: String = "TapPlay"

    override val url: String
        get() = nativeLib.getProviderUrl(name)


    override suspend fun resolve(streamEntity: StreamEntity, streamFlow: SendChannel<StreamEntity>) {

        // Extract the ID
        val idRegex = Regex(url)
        // url is compiled as a regular expression that needs at least two capture groups, and find
        // matches anywhere in originalUrl; with no match nothing is sent.
        val matchResult = idRegex.find(streamEntity.originalUrl)

        if (matchResult != null) {
            // Group 1 labels the candidates and goes to the finder as the id, while group 2 picks
            // the embed page. A group that did not take part yields an empty string and stops the
            // resolve below.
            val id = matchResult.groupValues[1]
            val idHQ = matchResult.groupValues[2]
            if (id.isEmpty() || idHQ.isEmpty()) return

            emitStreams(id, idHQ, streamEntity, streamFlow)
        }
    }

    private suspend fun emitStreams(
        id: String,
        idHQ: String,
        streamEntity: StreamEntity,
        streamFlow: SendChannel<StreamEntity>
    ) {

        // Reduce the original url to scheme and host; keep it as is if it cannot be parsed
        val tapLayURL = with(streamEntity.originalUrl) {
            try {
                val whiteListedUri = URL(this)
                "${whiteListedUri.protocol}://${whiteListedUri.host}"
            } catch (e: Exception) {
                this
            }
        }

        // Lets call the url now

        // Extract the JavaScript
        val js = "$tapLayURL/embed-$idHQ.html"
        val header = hashMapOf<String, String>()

        // The header map is still empty for this request; the three entries set after it reach
        // only StreamCandidateFinder.
        val response = httpHelper.getHtml(js, header)

        header["Accept"] = "*/*"
        header["Referer"] = "$tapLayURL/"
        header["Origin"] = tapLayURL

        val data = arrayListOf<String>()

        when {
            // A null or empty page ends the resolve without sending anything.
            response.isNullOrEmpty() -> return
            else -> data.add(response)
        }

        // The raw page stays first in data, and the unpacked text is appended only when unpack
        // returns non-null.
        if (ScriptUnpacker.isPacked(response)) {
            ScriptUnpacker.unpack(response)?.let { data.add(it) }
        }

        // A list's toString gives "[page, unpacked]", so the finder searches both texts as one
        // string.
        val haystack = data.toString()
        // For example "abc" becomes "Abc"; Locale.ROOT keeps the result the same whatever the
        // device locale is.
        val resolverName1 = id.replaceFirstChar { it.uppercase(Locale.ROOT) }

        val testStreams = StreamCandidateFinder.find(
            haystack,
            resolverName1,
            streamEntity,
            header,
            id
        )
        for (testStream in testStreams) {
            // send suspends while the channel is full.
            streamFlow.send(testStream)
        }

    }


}
