// Shared plumbing of the catalogue stand-ins for TMDB, Trakt and TheTVDB (see Hosts): path matching,
// JSON answers and paging. Nothing here knows an endpoint.
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

typealias J = Map<String, Any?>

/** A JSON object; null values are left out of the answer (Gson's default). */
fun o(vararg pairs: Pair<String, Any?>): J = linkedMapOf(*pairs)

private val gson = GsonBuilder().disableHtmlEscaping().create()

fun json(body: Any?, code: Int = 200, headers: Map<String, Any> = emptyMap()): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body)).apply { headers.forEach { (k, v) -> setHeader(k, v) } }

/** One request as a handler sees it: the path parameters of its route, the query and the JSON body. */
class Call(val request: RecordedRequest, private val params: Map<String, String>) {
    private val url = request.requestUrl!!
    val body: JsonObject by lazy {
        request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
    }
    operator fun get(name: String): String = params.getValue(name)
    fun path(name: String): String? = params[name]
    fun q(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
    fun int(name: String): Int? = q(name)?.toIntOrNull()
    fun num(name: String): Double? = q(name)?.toDoubleOrNull()
    fun list(name: String): List<String> = q(name)?.split(',')?.map { it.trim() }.orEmpty()
}

/** Routes "a/{x}/b" patterns to handlers; a handler answering null (an unknown id) gives [notFound]. */
class Router(private val notFound: () -> MockResponse) {
    private class Route(val method: String, val segments: List<String>, val handle: (Call) -> MockResponse?)
    private val routes = mutableListOf<Route>()

    fun get(pattern: String, handle: (Call) -> MockResponse?) { routes += Route("GET", pattern.split('/'), handle) }
    fun post(pattern: String, handle: (Call) -> MockResponse?) { routes += Route("POST", pattern.split('/'), handle) }

    /** The matching route with the fewest path parameters wins, so "movie/popular" goes before "movie/{id}". */
    @Synchronized
    fun dispatch(request: RecordedRequest, path: List<String>): MockResponse {
        val route = routes.filter { r ->
            r.method == request.method && r.segments.size == path.size &&
                r.segments.indices.all { i -> r.segments[i].startsWith("{") || r.segments[i] == path[i] }
        }.minByOrNull { r -> r.segments.count { it.startsWith("{") } } ?: return notFound()
        val params = route.segments.indices.filter { route.segments[it].startsWith("{") }.associate { route.segments[it].trim('{', '}') to path[it] }
        return route.handle(Call(request, params)) ?: notFound()
    }
}

/** One page of a list (pages count from 1). */
class Page<T>(all: List<T>, page: Int?, val size: Int) {
    val page = (page ?: 1).coerceAtLeast(1)
    val items = all.drop((this.page - 1) * size).take(size)
    val total = all.size
    val pages = (total + size - 1) / size
    val next = if (this.page < pages) this.page + 1 else null
}
