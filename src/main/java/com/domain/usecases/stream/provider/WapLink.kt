/*
 * Fetches pages whose address matches a membed pattern, pulls every data-video attribute value and
 * sends each http-prefixed one as a StreamEntity into the caller's channel. The send suspends when
 * the channel cannot take it yet.
 */
package com.domain.usecases.stream.provider

import com.domain.persistence.entities.Quality
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.Utils.RegexUtils
import com.core.network.HttpClient
import kotlinx.coroutines.channels.SendChannel

object WapLink {

    /**
     * Matches "membed", then optional digits or spaces, then any one character, e.g. "membed2." or
     * "membed.".
     */
    val MEMBED_PATTERN = Regex("((?:membed)(?:\\d+|\\s*)).")

    suspend fun getMembed(
        httpClient: HttpClient,
        uri: String,
        fileName: String,
        providerName: String,
        quality: String,
        channel: SendChannel<in StreamEntity>
    ) {
        if(!MEMBED_PATTERN.containsMatchIn(uri)) return //avoid wasting request
        val html = httpClient.getPage(uri) ?:return
        val linkList = RegexUtils.findAllGroups(html, "data-video\\s*=\\s*['\"]([^'\"]+)['\"]", false)
        if(linkList.isEmpty()) return
        linkList.forEach { link ->
            if (link.startsWith("http", false)){
                val stream = StreamEntity(link).apply {
                    this.quality = Quality.convert(quality)
                    this.fileName = fileName
                    this.premiumType = 0
                    this.providerName = providerName
                }
                channel.send(stream)
            }
        }

    }
}
