package com.core.network

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The page fetcher of the stream providers and resolvers. Every getter returns the body text, or
 * null when the request fails or answers with an error status.
 */
class HttpClient(val client: OkHttpClient = defaultClient) {

    companion object {
        const val USER_AGENT =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36"
        val defaultClient: OkHttpClient by lazy { OkHttpClient() }
    }

    private fun request(url: String, headers: Map<String, String>): Request.Builder {
        val all = HashMap<String, String>()
        all["User-Agent"] = USER_AGENT
        all.putAll(headers)
        return Request.Builder().url(url).headers(all.toHeaders())
    }

    private fun execute(request: Request): String? = try {
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    } catch (e: Exception) {
        null
    }

    fun get(url: String, headers: Map<String, String> = emptyMap()): String? =
        execute(request(url, headers).build())

    fun getPage(url: String): String? = get(url)

    fun fetchPage(url: String): String? = get(url)

    fun getHtml(url: String, headers: Map<String, String> = emptyMap()): String? = get(url, headers)

    fun getHtmlWithHeaders(url: String, headers: Map<String, String>): String? = get(url, headers)

    fun fetchWithHeaders(url: String, headers: Map<String, String>): String? = get(url, headers)

    fun getReturnString(url: String, headers: Map<String, String>): String? = get(url, headers)

    fun getReturnString(url: String, referer: String): String? = get(url, mapOf("Referer" to referer))

    /** The Set-Cookie values the page answers with, joined as a Cookie header. */
    fun getCookies(url: String): String? = try {
        client.newCall(request(url, emptyMap()).build()).execute().use { response ->
            response.headers("Set-Cookie").map { it.substringBefore(';') }
                .takeIf { it.isNotEmpty() }?.joinToString("; ")
        }
    } catch (e: Exception) {
        null
    }

    /** Posts [body] as a form (or as JSON when [json]). */
    fun post(url: String, body: String, headers: Map<String, String>, json: Boolean): String? {
        val type = if (json) "application/json; charset=utf-8" else "application/x-www-form-urlencoded"
        return execute(request(url, headers).post(body.toRequestBody(type.toMediaTypeOrNull())).build())
    }

    fun postReturnString(url: String, body: String, headers: Map<String, String>): String? =
        post(url, body, headers, false)

    /** Opens [url] once (as a browser would, from [referer]) so the site can set its cookies. */
    fun prepare(url: String, referer: String): String? = get(url, mapOf("Referer" to referer))
}
