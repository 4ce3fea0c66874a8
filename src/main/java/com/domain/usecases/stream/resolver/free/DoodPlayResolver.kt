package com.domain.usecases.stream.resolver.free

import com.domain.nativelib.NativeLib
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.stream.BaseResolve
import com.domain.usecases.stream.Utils.RegexUtils
import com.squareup.duktape.Duktape
import kotlinx.coroutines.channels.SendChannel
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response

class DoodPlayResolver(private val nativeLib: NativeLib) : BaseResolve() {
    private val providerName = "DoodPlay"

    override val name: String get() = providerName
    override val url: String get() = nativeLib.getProviderUrl(providerName)

    override suspend fun resolve(entity: StreamEntity, channel: SendChannel<StreamEntity>) {
        val fallbackUrl = entity.originalUrl
        var latestUrl = entity.originalUrl
        // Resolve redirect
        val httpClient = httpHelper
        val headers = entity.headers
        val newHeaders = HashMap<String, String>()
        if (headers.isNullOrEmpty()) {
            newHeaders["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        } else {
            newHeaders.putAll(headers)
        }
        if (newHeaders["User-Agent"].isNullOrEmpty() && newHeaders["user-agent"].isNullOrEmpty()) {
            newHeaders["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        }
        val request = Request.Builder().url(latestUrl).headers(newHeaders.toHeaders()).build()

        // Temporary client config for resolving redirect
        val client = httpClient.client.newBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
            
        val response: Response = client.newCall(request).execute()
        if (response.isRedirect) {
            // For a redirect, use the "Location" header
            var location = response.headers["Location"]
            if (location.isNullOrEmpty()) {
                location = response.headers["location"]
            }
            if (!location.isNullOrEmpty()) {
                latestUrl = location
            }
        } else {
            latestUrl = response.request?.url.toString()
        }
        response.close()
        if (latestUrl.isNullOrEmpty()) {
            latestUrl = fallbackUrl
        }

        val match = url.toRegex().find(latestUrl) ?: return
        val domain = match.groupValues[1]
        val key = match.groupValues[2]

        if (domain.isEmpty() || key.isEmpty()) return

        fetchStreams(domain, key, latestUrl, entity, channel)
    }

    suspend fun fetchStreams(domain: String, key: String, originalUrl: String, entity: StreamEntity, channel: SendChannel<in StreamEntity>) {
        val baseUrl = try {
            val uri = java.net.URL(originalUrl)
            "${uri.protocol}://${uri.host}"
        } catch (e: Exception) {
            originalUrl
        }

        val embedUrl = "$baseUrl/e/$key"
        val html = httpHelper.fetchPage(embedUrl)

        if (html.isNullOrEmpty()) return

        val url0 = RegexUtils.findGroup(1, html, "get\\([\"']([^'\"]+)[\"'],\\s*f")
        val urlAppend = RegexUtils.findGroup(1, html, "return\\s*a\\+[\"']([^\"']+)[\"']")

        if (url0.isNullOrEmpty() || urlAppend.isNullOrEmpty()) return

        val streamingBase = if (url0.startsWith("/")) "$baseUrl$url0" else url0
        val headers = hashMapOf("X-Requested-With" to "XMLHttpRequest", "Referer" to embedUrl)
        
        val tokenPrefix = httpHelper.fetchWithHeaders(streamingBase, headers)

        // Execute exactly the required script parts
        val jsCode = """
            function makePlay(){for(var e="",n="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789",r=n.length,a=0;a<10;a++)e+=n.charAt(Math.floor(Math.random()*r));return e+"$urlAppend"+Date.now()}makePlay();
        """.trimIndent()

        val duktape = Duktape.create()
        try {
            val tokenSuffix = duktape.evaluate(jsCode)
            if (tokenSuffix != null && tokenSuffix.toString().isNotEmpty()) {
                val directUrl = tokenPrefix + tokenSuffix
                
                val streamHeaders = HashMap<String, String>()
                streamHeaders["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
                streamHeaders["Accept"] = "*/*"
                streamHeaders["Referer"] = "$baseUrl/"
                
                val hostName = try {
                    java.net.URL(directUrl).host
                } catch (e: Exception) {
                    ""
                }
                streamHeaders["host"] = hostName
                
                val s = StreamEntity(embedUrl)
                s.clone(entity)
                s.resolvedUrl = directUrl
                s.resolverName = providerName
                s.fileName = "${providerName}][${entity.quality}"
                s.headers = streamHeaders
                
                channel.send(s)
            }
        } catch (e: Throwable) {
            // Ignore execution failure
        } finally {
            duktape.close()
        }
    }
}
