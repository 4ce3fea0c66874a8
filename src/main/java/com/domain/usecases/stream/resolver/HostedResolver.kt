package com.domain.usecases.stream.resolver

import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.Utils.ScriptUnpacker
import kotlinx.coroutines.channels.SendChannel

abstract class HostedResolver : BaseResolve() {

    open val defaultUrl = ""
    /** Whether the embed page wants its cookies (and a browser's headers) sent back. */
    open val isSticky: Boolean = false
    abstract fun buildUrl(domain: String, key: String): String
    open fun usesCookies(): Boolean = isSticky
    open fun buildHeaders(): HashMap<String, String> = hashMapOf()

    final override suspend fun resolve(entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        val originalUrl = entity.originalUrl
        val match = url?.toRegex()?.find(originalUrl) ?: return
        val domain = match.groupValues[1]
        val key = match.groupValues[2]

        if (domain.isEmpty() || key.isEmpty()) return

        fetchStreams(originalUrl, domain, key, entity, channel)
    }

    suspend fun fetchStreams(originalUrl: String, domain: String, key: String, entity: StreamEntity, channel: SendChannel<in StreamEntity>) {
        val baseUrl = try {
            val uri = java.net.URL(originalUrl)
            "${uri.protocol}://${uri.authority}"
        } catch (e: Exception) {
            originalUrl
        }

        val resolvedDomain = if (defaultUrl.isNotEmpty()) defaultUrl else baseUrl
        val embedUrl = buildUrl(resolvedDomain, key)

        val scripts = ArrayList<String>()
        val html = httpHelper.fetchPage(embedUrl)
        if (html != null) {
            scripts.add(html)
            // Packed pages are searched both as delivered and unpacked
            if (ScriptUnpacker.isPacked(html)) {
                val unpacked = ScriptUnpacker.unpack(html)
                if (unpacked != null) scripts.add(unpacked)
            }
        }
        
        val headers = buildHeaders()
        if (usesCookies()) {
            headers["Referer"] = embedUrl
            headers["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
            val cookies = httpHelper.getCookies(embedUrl)
            if (cookies != null) headers["Cookie"] = cookies
        }

        val streams = StreamCandidateFinder.findStreams(
            scripts.toString(),
            name,
            entity,
            headers,
            domain
        )

        for (stream in streams) {
            channel.send(stream)
        }
    }
}
