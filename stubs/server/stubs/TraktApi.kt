// Stands in for Trakt (https://api.trakt.tv/), answering as trakt-java 6.11.2 and the app's own Trakt services read it,
// from the catalogue: movie and show charts (trending, popular, anticipated, watched, played, collected),
// recommendations, summaries, ratings and seasons, lists (trending, popular, items), the user's settings and stats, the device-code and
// token sign-in, and the sync endpoints, which keep the user's history, collection and watchlist in memory for the
// server's life. No trakt-api-key or token is asked for (trakt-java only sends them to Trakt's own host).
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Serves Trakt endpoints from a Catalogue through router, building movie, show, season and episode
 * objects that gain their extended fields only when extended=full is asked. The sync POSTs resolve
 * a request body to Things and store them in history, collection and watchlist. The sync and users
 * GETs, the stats and the recommendations then read those stores, so answers depend on the calls
 * made before them. One serial counter numbers history entries, tokens and device codes alike.
 */
class TraktApi(private val c: Catalogue) {

    val router = Router { MockResponse().setResponseCode(404) }

    private val stamps = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    private fun ts(date: String) = "${date}T00:00:00.000Z"
    private fun now() = stamps.format(Instant.now())
    private fun full(call: Call) = "full" in call.list("extended")
    private fun day(date: String) = LocalDate.parse(date).dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }
    private fun genres(t: Title) = t.genres.mapNotNull { c.genres[it.toString()]?.lowercase()?.replace(" & ", "-")?.replace(' ', '-') }
    /**
     * Every title here has a comment_count of 0 and lists only its own language as a translation,
     * whatever Trakt itself would report for it.
     */
    private fun common(t: Title) = o("overview" to t.overview, "runtime" to t.runtime, "country" to t.country,
        "trailer" to t.videos.firstOrNull()?.let { "https://youtube.com/watch?v=${it.key}" }, "homepage" to null,
        "rating" to t.stats.rating, "votes" to t.stats.votes, "comment_count" to 0, "updated_at" to ts(t.updated_at),
        "language" to t.language, "available_translations" to listOf(t.language), "genres" to genres(t), "certification" to t.certification)

    private fun movie(t: Title, full: Boolean): J = o("title" to t.title, "year" to t.year,
        "ids" to o("trakt" to t.ids.trakt, "slug" to t.ids.slug, "imdb" to t.ids.imdb, "tmdb" to t.ids.tmdb)) +
        if (!full) o() else common(t) + o("tagline" to t.tagline, "released" to t.date,
            "status" to if (c.released(t)) "released" else "post production")

    /**
     * Every show here airs at 21:00 New York time on the weekday of its first air date, with a
     * null homepage, whereas Trakt reports each show's own schedule and homepage.
     */
    private fun show(t: Title, full: Boolean, episodes: Boolean = false): J = o("title" to t.title, "year" to t.year,
        "ids" to o("trakt" to t.ids.trakt, "slug" to t.ids.slug, "tvdb" to t.ids.tvdb, "imdb" to t.ids.imdb, "tmdb" to t.ids.tmdb)) +
        (if (!full) o() else common(t) + o("first_aired" to ts(t.date), "network" to t.network, "status" to t.status?.lowercase(),
            "airs" to o("day" to day(t.date), "time" to "21:00", "timezone" to "America/New_York"),
            "aired_episodes" to t.episodes.count { c.aired(it.second) })) +
        (if (episodes) o("seasons" to t.seasons!!.map { season(t, it, full, true) }) else o())

    private fun season(t: Title, s: Season, full: Boolean, episodes: Boolean): J =
        o("number" to s.number, "ids" to o("trakt" to s.ids.trakt, "tvdb" to s.ids.tvdb, "tmdb" to s.ids.tmdb)) +
            (if (!full) o() else o("title" to s.name, "overview" to s.overview, "first_aired" to ts(s.air_date),
                "network" to t.network, "episode_count" to s.episodes.size, "aired_episodes" to s.episodes.count(c::aired),
                "rating" to s.episodes.map { it.vote_average }.average(), "votes" to s.episodes.sumOf { it.vote_count })) +
            (if (episodes) o("episodes" to s.episodes.map { episode(t, s, it, full) }) else o())

    private fun episode(t: Title, s: Season, e: Episode, full: Boolean): J = o("season" to s.number, "number" to e.number,
        "title" to e.name, "ids" to o("trakt" to e.ids.trakt, "tvdb" to e.ids.tvdb, "imdb" to e.ids.imdb, "tmdb" to e.ids.tmdb)) +
        if (!full) o() else o("number_abs" to t.episodes.indexOfFirst { it.second === e } + 1, "overview" to e.overview,
            "first_aired" to ts(e.air_date), "updated_at" to ts(t.updated_at), "rating" to e.vote_average, "votes" to e.vote_count,
            "comment_count" to 0, "available_translations" to listOf(t.language), "runtime" to e.runtime)

    private fun bare(t: Title, call: Call) = if (t.isShow) show(t, full(call)) else movie(t, full(call))
    private fun type(t: Title) = if (t.isShow) "show" else "movie"

    /** Trakt pages with page/limit (10 a page by default) and X-Pagination headers; [optional] lists answer whole unless asked. */
    private fun paged(list: List<Any?>, call: Call, optional: Boolean = false): MockResponse {
        if (optional && call.q("page") == null && call.q("limit") == null) return json(list)
        val p = Page(list, call.int("page"), (call.int("limit") ?: 10).coerceAtLeast(1))
        return json(p.items, headers = mapOf("X-Pagination-Page" to p.page, "X-Pagination-Limit" to p.size,
            "X-Pagination-Page-Count" to p.pages, "X-Pagination-Item-Count" to p.total))
    }

    /** A chart page: each title as [row] with its "movie" or "show" member. */
    private fun chart(call: Call, titles: List<Title>, row: (Title) -> J) = paged(titles.map { row(it) + (type(it) to bare(it, call)) }, call)

    private fun find(all: List<Title>, id: String) = all.firstOrNull { id == it.ids.trakt.toString() || id == it.ids.slug || id == it.ids.imdb }

    // The signed-in user's library, kept for the server's life.
    private data class Thing(val title: Title, val season: Season? = null, val episode: Episode? = null) {
        val type get() = when { episode != null -> "episode"; season != null -> "season"; title.isShow -> "show"; else -> "movie" }
    }
    private class Watch(val id: Long, val thing: Thing, val at: String)
    private val history = mutableListOf<Watch>()
    private val collection = LinkedHashMap<Thing, String>()
    private val watchlist = LinkedHashMap<Thing, String>()
    private var serial = 1L

    private fun thing(th: Thing, full: Boolean): J = o(th.type to when (th.type) {
        "movie" -> movie(th.title, full)
        "show" -> show(th.title, full)
        "season" -> season(th.title, th.season!!, full, false)
        else -> episode(th.title, th.season!!, th.episode!!, full)
    }) + if (th.season != null) o("show" to show(th.title, full)) else o()

    private fun counts(things: List<Thing>) = listOf("movie", "show", "season", "episode", "people")
        .associate { type -> (if (type == "people") type else "${type}s") to things.count { it.type == type } }

    private fun JsonObject.array(name: String) = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()
    @Suppress("UNCHECKED_CAST")
    private fun ids(item: JsonObject) = Gson().fromJson(item.getAsJsonObject("ids") ?: JsonObject(), Map::class.java) as Map<String, Any?>
    private fun at(vararg items: JsonObject) = items.firstNotNullOfOrNull { item ->
        listOf("watched_at", "collected_at", "listed_at").firstNotNullOfOrNull { item.get(it)?.asString }
    }?.let { stamps.format(OffsetDateTime.parse(it)) }

    /**
     * The things a sync body names: movies; shows, whole or by seasons or episodes; episodes by id. With [whole] (the
     * watchlist) a show or season stays one thing, otherwise it stands for its aired episodes. Each comes with the date
     * given nearest to it. The rest is not found.
     */
    private fun resolve(body: JsonObject, whole: Boolean): Pair<List<Pair<Thing, String?>>, J> {
        val found = mutableListOf<Pair<Thing, String?>>()
        val missing = listOf("movies", "shows", "seasons", "episodes", "people").associateWith { mutableListOf<JsonObject>() }
        fun aired(t: Title, s: Season?) = (if (s == null) t.episodes else s.episodes.map { s to it })
            .filter { c.aired(it.second) }.map { (s, e) -> Thing(t, s, e) }
        for (m in body.array("movies")) c.movies.firstOrNull { it.ids.matches(ids(m)) }
            ?.let { found += Thing(it) to at(m) } ?: missing.getValue("movies").add(m)
        for (sh in body.array("shows")) {
            val t = c.shows.firstOrNull { it.ids.matches(ids(sh)) } ?: run { missing.getValue("shows").add(sh); null } ?: continue
            if (sh.array("seasons").isEmpty()) found += (if (whole) listOf(Thing(t)) else aired(t, null)).map { it to at(sh) }
            for (so in sh.array("seasons")) {
                val s = t.season(so.get("number")?.asInt) ?: run { missing.getValue("seasons").add(so); null } ?: continue
                if (so.array("episodes").isEmpty()) found += (if (whole) listOf(Thing(t, s)) else aired(t, s)).map { it to at(so, sh) }
                for (eo in so.array("episodes")) s.episodes.firstOrNull { it.number == eo.get("number")?.asInt }
                    ?.let { found += Thing(t, s, it) to at(eo, so, sh) } ?: missing.getValue("episodes").add(eo)
            }
        }
        val episodes = c.shows.flatMap { t -> t.episodes.map { (s, e) -> Thing(t, s, e) } }
        for (eo in body.array("episodes")) episodes.firstOrNull { it.episode!!.ids.matches(ids(eo)) }
            ?.let { found += it to at(eo) } ?: missing.getValue("episodes").add(eo)
        missing.getValue("people").addAll(body.array("people"))
        return found to missing
    }

    /** Applies a sync body: [change] tells whether a thing changed (counted under [key]) or already was so ("existing"). */
    private fun sync(call: Call, whole: Boolean, key: String, change: (Thing, String?) -> Boolean): MockResponse {
        val (found, missing) = resolve(call.body, whole)
        val (changed, existing) = found.partition { (th, at) -> change(th, at) }
        return json(o(key to counts(changed.map { it.first }),
            "existing" to if (key == "added") counts(existing.map { it.first }) else null, "not_found" to missing))
    }

    /** History entries, newest first, of a type (movies, shows, seasons, episodes) and a Trakt id if asked. */
    private fun historyEntries(call: Call): List<J> {
        val type = call.path("type")?.removeSuffix("s")
        val id = call.path("id")
        return history.filter { w ->
            val th = w.thing
            (type == null || th.type == type || (type == "show" && th.title.isShow) || (type == "season" && th.season != null)) &&
                (id == null || listOfNotNull(th.episode?.ids?.trakt, th.season?.ids?.trakt, th.title.ids.trakt).any { it.toString() == id })
        }.sortedByDescending { it.at }
            .map { w -> o("id" to w.id, "watched_at" to w.at, "action" to "watch", "type" to w.thing.type) + thing(w.thing, full(call)) }
    }

    /** sync/watched|collection/{movies|shows} rows: movies one each, shows with their seasons and episodes. */
    private fun library(dates: List<Pair<Thing, String>>, type: String, call: Call, watched: Boolean): List<J> {
        val at = if (watched) "last_watched_at" else "collected_at"
        return dates.filter { it.first.title.isShow == (type == "shows") }.groupBy { it.first.title }.map { (t, rows) ->
            val last = rows.maxOf { it.second }
            val head = if (watched) o("plays" to rows.size, "last_watched_at" to last) else o()
            head + o("last_updated_at" to last) + if (!t.isShow) o(at to last, "updated_at" to last, "movie" to movie(t, full(call)))
            else o("last_collected_at" to if (watched) null else last, "show" to show(t, full(call)),
                "seasons" to rows.groupBy { it.first.season!! }.map { (s, eps) ->
                    o("number" to s.number, "episodes" to eps.groupBy { it.first.episode!! }.map { (e, ws) ->
                        o("number" to e.number, "plays" to if (watched) ws.size else null, at to ws.maxOf { it.second })
                    })
                })
        }
    }

    private fun user() = c.user.let { u -> o("username" to u.username, "private" to false, "name" to u.name, "vip" to false,
        "vip_ep" to false, "ids" to o("slug" to u.username), "joined_at" to u.joined_at, "location" to u.location, "about" to "",
        "gender" to "", "age" to 0, "images" to o("avatar" to o("full" to u.avatar))) }

    /**
     * Only the signed-in user is served: a route given any other username answers nothing of its
     * own, while Trakt also serves other users' public profiles, stats, lists and libraries.
     */
    private fun mine(call: Call) = call.path("user").let { it == null || it == "me" || it == c.user.username }

    private fun list(l: FeaturedList) = o("name" to l.name, "description" to l.description, "privacy" to "public",
        "type" to "personal", "share_link" to "https://trakt.tv/lists/${l.ids.trakt}", "display_numbers" to true,
        "allow_comments" to true, "sort_by" to "rank", "sort_how" to "asc", "created_at" to ts(l.created_at),
        "updated_at" to ts(l.created_at), "item_count" to l.items.size, "comment_count" to l.comments, "likes" to l.likes,
        "ids" to o("trakt" to l.ids.trakt, "slug" to l.ids.slug), "user" to user())

    private fun listItems(l: FeaturedList, call: Call): MockResponse {
        val types = call.path("type")?.split(',')?.map { it.removeSuffix("s") }
        return paged(l.items.mapNotNull(c::title).filter { types == null || type(it) in types }.mapIndexed { i, t ->
            o("rank" to i + 1, "id" to l.ids.trakt!! * 100L + i, "listed_at" to ts(l.created_at), "type" to type(t), type(t) to bare(t, call))
        }, call, optional = true)
    }

    private val deviceCodes = HashMap<String, Int>() // device code → polls so far
    private val refreshTokens = HashSet<String>()
    private fun token(): MockResponse {
        val n = serial++
        refreshTokens += "stand-in-refresh-$n"
        return json(o("access_token" to "stand-in-access-$n", "token_type" to "bearer", "expires_in" to 7776000,
            "refresh_token" to "stand-in-refresh-$n", "scope" to "public", "created_at" to Instant.now().epochSecond))
    }

    init {
        router.apply {
            val periods = setOf("daily", "weekly", "monthly", "yearly", "all")
            for ((kind, all) in listOf("movies" to c.movies, "shows" to c.shows)) {
                val released = all.filter(c::released)
                get("$kind/trending") { call ->
                    chart(call, released.filter { it.stats.watchers > 0 }.sortedByDescending { it.stats.watchers }) {
                        o("watchers" to it.stats.watchers)
                    }
                }
                get("$kind/popular") { call -> paged(released.sortedByDescending { it.stats.rating * it.stats.votes }.map { bare(it, call) }, call) }
                // Anticipated: not out yet, or with episodes still to air; most listed first.
                get("$kind/anticipated") { call ->
                    chart(call, all.filter { !c.released(it) || it.episodes.any { e -> !c.aired(e.second) } }
                        .sortedByDescending { it.stats.lists }) { o("list_count" to it.stats.lists) }
                }
                // The catalogue has one count per chart, so every period answers the same ranking.
                val charts = mapOf<String, (Stats) -> Int>("watched" to { it.watchers }, "played" to { it.plays }, "collected" to { it.collected })
                for ((name, count) in charts)
                    for (pattern in listOf("$kind/$name", "$kind/$name/{period}")) get(pattern) { call ->
                        if ((call.path("period") ?: "weekly") !in periods) null
                        else chart(call, released.filter { count(it.stats) > 0 }.sortedByDescending { count(it.stats) }) {
                            o("watcher_count" to it.stats.watchers, "play_count" to it.stats.plays, "collected_count" to it.stats.collected,
                                "collector_count" to if (it.isShow) it.stats.collected else null)
                        }
                    }
                // Recommended: released titles the user has neither watched nor collected, best rated first.
                get("recommendations/$kind") { call ->
                    val known = (history.map { it.thing.title } + collection.keys.map { it.title }).toSet()
                    paged(released.filter { it !in known }.sortedByDescending { it.stats.rating }.map { bare(it, call) }, call)
                }
                get("$kind/{id}") { call -> find(all, call["id"])?.let { t ->
                    json(if (t.isShow) show(t, full(call), "episodes" in call.list("extended")) else movie(t, full(call)))
                } }
                // A title's rating (the detail screens read rating and votes).
                get("$kind/{id}/ratings") { call -> find(all, call["id"])?.let { t -> json(o("rating" to t.stats.rating, "votes" to t.stats.votes)) } }
            }
            fun seasonOf(call: Call) = find(c.shows, call["id"])?.let { t -> t.season(call["s"].toIntOrNull())?.let { t to it } }
            get("shows/{id}/seasons") { call -> find(c.shows, call["id"])?.let { t ->
                json(t.seasons!!.map { season(t, it, full(call), "episodes" in call.list("extended")) })
            } }
            get("shows/{id}/seasons/{s}") { call -> seasonOf(call)?.let { (t, s) -> json(s.episodes.map { episode(t, s, it, full(call)) }) } }
            get("shows/{id}/seasons/{s}/episodes/{e}") { call -> seasonOf(call)?.let { (t, s) ->
                s.episodes.firstOrNull { it.number == call["e"].toIntOrNull() }?.let { json(episode(t, s, it, full(call))) }
            } }

            fun lists(call: Call, order: (FeaturedList) -> Double) = paged(c.lists.sortedByDescending(order)
                .map { o("like_count" to it.likes, "comment_count" to it.comments, "list" to list(it)) }, call)
            get("lists/trending") { call -> lists(call) { it.likes / (1.0 + ChronoUnit.DAYS.between(LocalDate.parse(it.created_at), c.now)) } }
            get("lists/popular") { call -> lists(call) { it.likes.toDouble() } }
            fun featured(call: Call) = c.lists.firstOrNull { it.ids.trakt.toString() == call["list"] || it.ids.slug == call["list"] }
                ?.takeIf { mine(call) }
            for (pre in listOf("lists/{list}", "users/{user}/lists/{list}")) {
                get(pre) { call -> featured(call)?.let { json(list(it)) } }
                get("$pre/items") { call -> featured(call)?.let { listItems(it, call) } }
                get("$pre/items/{type}") { call -> featured(call)?.let { listItems(it, call) } }
            }

            get("users/settings") {
                json(o("user" to user(), "account" to o("timezone" to c.user.timezone, "date_format" to "dmy", "time_24hr" to true),
                    "connections" to o("facebook" to false, "twitter" to false, "tumblr" to false),
                    "sharing_text" to o("watching" to "I'm watching [item]", "watched" to "I just watched [item]")))
            }
            get("users/{user}") { call -> if (mine(call)) json(user()) else null }
            // The user's stats, counted from the history and collection kept here.
            get("users/{user}/stats") { call ->
                val movies = history.filter { it.thing.type == "movie" }
                val episodes = history.filter { it.thing.type == "episode" }
                if (!mine(call)) null else json(o(
                    "movies" to o("plays" to movies.size, "watched" to movies.map { it.thing }.distinct().size,
                        "minutes" to movies.sumOf { it.thing.title.runtime }, "collected" to collection.keys.count { it.type == "movie" }),
                    "shows" to o("watched" to episodes.map { it.thing.title }.distinct().size,
                        "collected" to collection.keys.filter { it.title.isShow }.map { it.title }.distinct().size),
                    "episodes" to o("plays" to episodes.size, "watched" to episodes.map { it.thing }.distinct().size,
                        "minutes" to episodes.sumOf { it.thing.episode!!.runtime }, "collected" to collection.keys.count { it.type == "episode" })))
            }

            // The user's library: sync/… for the signed-in user; users/{me or the username}/… the same.
            for (pre in listOf("sync", "users/{user}")) {
                for (pattern in listOf("$pre/history", "$pre/history/{type}", "$pre/history/{type}/{id}"))
                    get(pattern) { call -> if (mine(call)) paged(historyEntries(call), call) else null }
                get("$pre/watched/{type}") { call ->
                    if (mine(call)) json(library(history.map { it.thing to it.at }, call["type"], call, true)) else null
                }
                get("$pre/collection/{type}") { call -> if (mine(call)) json(library(collection.toList(), call["type"], call, false)) else null }
                for (pattern in listOf("$pre/watchlist", "$pre/watchlist/{type}")) get(pattern) { call ->
                    val type = call.path("type")?.removeSuffix("s")
                    if (!mine(call)) null
                    else paged(watchlist.entries.filter { type == null || it.key.type == type }.mapIndexed { i, (th, at) ->
                        o("rank" to i + 1, "id" to i + 1L, "listed_at" to at, "notes" to null, "type" to th.type) + thing(th, full(call))
                    }, call, optional = true)
                }
            }
            post("sync/history") { call -> sync(call, false, "added") { th, at -> history += Watch(serial++, th, at ?: now()); true } }
            post("sync/history/remove") { call ->
                val byId = call.body.getAsJsonArray("ids")?.map { it.asLong }.orEmpty()
                val gone = history.filter { it.id in byId }.map { it.thing }.also { history.removeAll { it.id in byId } }
                val (found, missing) = resolve(call.body, false)
                json(o("deleted" to counts(gone + found.map { it.first }.filter { th -> history.removeAll { it.thing == th } }),
                    "not_found" to missing))
            }
            post("sync/collection") { call -> sync(call, false, "added") { th, at -> collection.putIfAbsent(th, at ?: now()) == null } }
            post("sync/collection/remove") { call -> sync(call, false, "deleted") { th, _ -> collection.remove(th) != null } }
            post("sync/watchlist") { call -> sync(call, true, "added") { th, at -> watchlist.putIfAbsent(th, at ?: now()) == null } }
            post("sync/watchlist/remove") { call -> sync(call, true, "deleted") { th, _ -> watchlist.remove(th) != null } }

            // Device-code sign-in: a code; its first poll answers 400 (pending), the next the token; a used code answers 409,
            // an unknown one 404.
            post("oauth/device/code") { call ->
                if (call.body.get("client_id") == null) return@post MockResponse().setResponseCode(401)
                val n = serial++
                deviceCodes["stand-in-device-$n"] = 0
                json(o("device_code" to "stand-in-device-$n", "user_code" to "STAND%03d".format(n),
                    "verification_url" to "https://trakt.tv/activate", "expires_in" to 600, "interval" to 1))
            }
            // Codes here never expire and are never denied: the second poll always gives a token.
            // Trakt instead keeps answering 400 until the user approves, and answers 410 once
            // expires_in has passed and 418 if the user declines.
            post("oauth/device/token") { call ->
                val code = call.body.get("code")?.asString
                val polls = deviceCodes[code] ?: return@post MockResponse().setResponseCode(404)
                deviceCodes[code!!] = polls + 1
                when (polls) {
                    0 -> MockResponse().setResponseCode(400)
                    1 -> token()
                    else -> MockResponse().setResponseCode(409)
                }
            }
            // Any non-empty authorization code gets a token here, and client_id, client_secret and
            // redirect_uri are not checked, whereas Trakt only accepts a code it issued for that
            // client.
            post("oauth/token") { call ->
                val ok = when (call.body.get("grant_type")?.asString) {
                    "authorization_code" -> !call.body.get("code")?.asString.isNullOrEmpty()
                    "refresh_token" -> refreshTokens.remove(call.body.get("refresh_token")?.asString)
                    else -> false
                }
                if (ok) token() else json(o("error" to "invalid_grant", "error_description" to "The provided authorization grant is invalid"), 401)
            }
            post("oauth/revoke") { json(o()) }
        }
    }
}
