// Stands in for Trakt (https://api.trakt.tv/), answering as trakt-java 6.11.2 and the app's own Trakt services read it,
// from the catalogue: movie and show charts (trending, popular, anticipated, watched, played, collected), recommendations,
// summaries and seasons, lists (trending, popular, items), the user's settings, the device-code and token sign-in,
// and the sync endpoints, which keep the user's history, collection and watchlist in memory for the server's life.
// No trakt-api-key or token is asked for (trakt-java only sends them to Trakt's own host).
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

class TraktApi(private val c: Catalogue) {

    val router = Router { MockResponse().setResponseCode(404) }

    private fun ts(date: String) = "${date}T00:00:00.000Z"
    private val stamps = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    private fun now() = stamps.format(Instant.now())
    private fun full(call: Call) = "full" in call.list("extended")
    private fun genres(t: Title) = t.genres.mapNotNull { c.genres[it.toString()]?.lowercase()?.replace(" & ", "-")?.replace(' ', '-') }
    private fun trailer(t: Title) = t.videos.firstOrNull()?.let { "https://youtube.com/watch?v=${it.key}" }
    private fun common(t: Title) = o("overview" to t.overview, "runtime" to t.runtime, "country" to t.country, "trailer" to trailer(t),
        "homepage" to null, "rating" to t.stats.rating, "votes" to t.stats.votes, "comment_count" to 0, "updated_at" to ts(t.updated_at),
        "language" to t.language, "available_translations" to listOf(t.language), "genres" to genres(t), "certification" to t.certification)

    private fun movie(t: Title, full: Boolean): J = o("title" to t.title, "year" to t.year,
        "ids" to o("trakt" to t.ids.trakt, "slug" to t.ids.slug, "imdb" to t.ids.imdb, "tmdb" to t.ids.tmdb)) +
        if (full) common(t) + o("tagline" to t.tagline, "released" to t.date, "status" to if (c.released(t)) "released" else "post production") else emptyMap()

    private fun show(t: Title, full: Boolean, episodes: Boolean = false): J = o("title" to t.title, "year" to t.year,
        "ids" to o("trakt" to t.ids.trakt, "slug" to t.ids.slug, "tvdb" to t.ids.tvdb, "imdb" to t.ids.imdb, "tmdb" to t.ids.tmdb, "tvrage" to null)) +
        (if (full) common(t) + o("first_aired" to ts(t.date), "network" to t.network, "status" to t.status?.lowercase(),
            "airs" to o("day" to LocalDate.parse(t.date).dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }, "time" to "21:00", "timezone" to "America/New_York"),
            "aired_episodes" to t.episodes.count { c.aired(it.second) }) else emptyMap()) +
        (if (episodes) o("seasons" to t.seasons!!.map { season(t, it, full, true) }) else emptyMap())

    private fun season(t: Title, s: Season, full: Boolean, episodes: Boolean): J =
        o("number" to s.number, "ids" to o("trakt" to s.ids.trakt, "tvdb" to s.ids.tvdb, "tmdb" to s.ids.tmdb)) +
        (if (full) o("title" to s.name, "overview" to s.overview, "first_aired" to ts(s.air_date), "network" to t.network,
            "episode_count" to s.episodes.size, "aired_episodes" to s.episodes.count(c::aired),
            "rating" to s.episodes.map { it.vote_average }.average(), "votes" to s.episodes.sumOf { it.vote_count }) else emptyMap()) +
        (if (episodes) o("episodes" to s.episodes.map { episode(t, s, it, full) }) else emptyMap())

    private fun episode(t: Title, s: Season, e: Episode, full: Boolean): J = o("season" to s.number, "number" to e.number, "title" to e.name,
        "ids" to o("trakt" to e.ids.trakt, "tvdb" to e.ids.tvdb, "imdb" to e.ids.imdb, "tmdb" to e.ids.tmdb, "tvrage" to null)) +
        if (full) o("number_abs" to t.episodes.indexOfFirst { it.second === e } + 1, "overview" to e.overview, "first_aired" to ts(e.air_date),
            "updated_at" to ts(t.updated_at), "rating" to e.vote_average, "votes" to e.vote_count, "comment_count" to 0,
            "available_translations" to listOf(t.language), "runtime" to e.runtime) else emptyMap()

    /** The "movie" or "show" member of a chart row. */
    private fun item(t: Title, full: Boolean) = if (t.isShow) "show" to show(t, full) else "movie" to movie(t, full)

    /** Trakt pages with page/limit (limit 10 by default) and X-Pagination headers; [optional] lists answer whole unless asked. */
    private fun paged(list: List<Any?>, call: Call, optional: Boolean = false): MockResponse {
        if (optional && call.q("page") == null && call.q("limit") == null) return json(list)
        val p = Page(list, call.int("page"), (call.int("limit") ?: 10).coerceAtLeast(1))
        return json(p.items, headers = mapOf("X-Pagination-Page" to p.page, "X-Pagination-Limit" to p.size,
            "X-Pagination-Page-Count" to p.pages, "X-Pagination-Item-Count" to p.total))
    }

    private fun find(all: List<Title>, id: String) = all.firstOrNull { it.ids.trakt.toString() == id || it.ids.slug == id || it.ids.imdb == id }
    private fun upcoming(t: Title) = !c.released(t) || t.episodes.any { !c.aired(it.second) }

    // The signed-in user's library, kept for the server's life.
    private data class Thing(val title: Title, val season: Season? = null, val episode: Episode? = null) {
        val type get() = when { episode != null -> "episode"; season != null -> "season"; title.isShow -> "show"; else -> "movie" }
    }
    private class Watch(val id: Long, val thing: Thing, val at: String)
    private val history = mutableListOf<Watch>()
    private val collection = LinkedHashMap<Thing, String>()
    private val watchlist = LinkedHashMap<Thing, String>()
    private var serial = 1L

    private fun thing(th: Thing, full: Boolean): J = when (th.type) {
        "movie" -> o("movie" to movie(th.title, full))
        "show" -> o("show" to show(th.title, full))
        "season" -> o("season" to season(th.title, th.season!!, full, false), "show" to show(th.title, full))
        else -> o("episode" to episode(th.title, th.season!!, th.episode!!, full), "show" to show(th.title, full))
    }

    private fun counts(things: List<Thing>) = o("movies" to things.count { it.type == "movie" }, "shows" to things.count { it.type == "show" },
        "seasons" to things.count { it.type == "season" }, "episodes" to things.count { it.type == "episode" }, "people" to 0)

    private fun JsonObject.array(name: String) = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()
    @Suppress("UNCHECKED_CAST")
    private fun ids(item: JsonObject) = Gson().fromJson(item.getAsJsonObject("ids") ?: JsonObject(), Map::class.java) as Map<String, Any?>
    private fun at(item: JsonObject) = listOf("watched_at", "collected_at", "listed_at").firstNotNullOfOrNull { item.get(it)?.asString }
        ?.let { stamps.format(OffsetDateTime.parse(it)) }

    /**
     * The things a sync body names: movies; shows, whole or by seasons or episodes; episodes by id. With [whole] (the watchlist)
     * a show or season stays one thing, otherwise it stands for its aired episodes. Each comes with its own date if given.
     */
    private fun resolve(body: JsonObject, whole: Boolean): Pair<List<Pair<Thing, String?>>, J> {
        val found = mutableListOf<Pair<Thing, String?>>()
        val missing = listOf("movies", "shows", "seasons", "episodes", "people").associateWith { mutableListOf<JsonObject>() }
        fun episodes(t: Title, s: Season?) = (s?.episodes?.map { s to it } ?: t.episodes).filter { c.aired(it.second) }.map { (s, e) -> Thing(t, s, e) }
        body.array("movies").forEach { m -> c.movies.firstOrNull { it.ids.matches(ids(m)) }?.let { found += Thing(it) to at(m) } ?: missing.getValue("movies").add(m) }
        body.array("shows").forEach { sh ->
            val t = c.shows.firstOrNull { it.ids.matches(ids(sh)) } ?: return@forEach run { missing.getValue("shows").add(sh) }
            if (sh.array("seasons").isEmpty()) found += (if (whole) listOf(Thing(t)) else episodes(t, null)).map { it to at(sh) }
            sh.array("seasons").forEach { so ->
                val s = t.season(so.get("number")?.asInt) ?: return@forEach run { missing.getValue("seasons").add(so) }
                if (so.array("episodes").isEmpty()) found += (if (whole) listOf(Thing(t, s)) else episodes(t, s)).map { it to (at(so) ?: at(sh)) }
                so.array("episodes").forEach { eo ->
                    s.episodes.firstOrNull { it.number == eo.get("number")?.asInt }?.let { found += Thing(t, s, it) to (at(eo) ?: at(so) ?: at(sh)) }
                        ?: missing.getValue("episodes").add(eo)
                }
            }
        }
        val allEpisodes = c.shows.flatMap { t -> t.episodes.map { (s, e) -> Thing(t, s, e) } }
        body.array("episodes").forEach { eo -> allEpisodes.firstOrNull { it.episode!!.ids.matches(ids(eo)) }?.let { found += it to at(eo) } ?: missing.getValue("episodes").add(eo) }
        missing.getValue("people").addAll(body.array("people"))
        return found to missing
    }

    /** Applies a sync body: [change] tells whether a thing was changed (counted under [key]) or already so ("existing"). */
    private fun sync(call: Call, whole: Boolean, key: String, change: (Thing, String?) -> Boolean): MockResponse {
        val (found, missing) = resolve(call.body, whole)
        val (changed, existing) = found.partition { (th, at) -> change(th, at) }
        return json(o(key to counts(changed.map { it.first }), "existing" to if (key == "added") counts(existing.map { it.first }) else null, "not_found" to missing))
    }

    private fun historyEntries(call: Call): List<J> {
        val type = call.path("type")?.removeSuffix("s")
        val id = call.path("id")
        return history.filter { w ->
            (type == null || w.thing.type == type || (type == "show" && w.thing.title.isShow) || (type == "season" && w.thing.season != null)) &&
                (id == null || listOfNotNull(w.thing.episode?.ids?.trakt, w.thing.season?.ids?.trakt, w.thing.title.ids.trakt).any { it.toString() == id })
        }.sortedByDescending { it.at }.map { w -> o("id" to w.id, "watched_at" to w.at, "action" to "watch", "type" to w.thing.type) + thing(w.thing, full(call)) }
    }

    /** sync/watched|collection/{movies|shows} rows: movies one each, shows with their seasons and episodes. */
    private fun library(dates: List<Pair<Thing, String>>, type: String, call: Call, watched: Boolean): List<J> {
        val at = if (watched) "last_watched_at" else "collected_at"
        return dates.filter { it.first.title.isShow == (type == "shows") }.groupBy { it.first.title }.map { (t, rows) ->
            val last = rows.maxOf { it.second }
            val head = if (watched) o("plays" to rows.size, "last_watched_at" to last, "last_updated_at" to last) else o()
            if (!t.isShow) head + o(at to last, "updated_at" to last, "movie" to movie(t, full(call)))
            else head + o((if (watched) "reset_at" else "last_collected_at") to (if (watched) null else last), "last_updated_at" to last,
                "show" to show(t, full(call)), "seasons" to rows.groupBy { it.first.season!! }.map { (s, eps) -> o("number" to s.number,
                    "episodes" to eps.groupBy { it.first.episode!! }.map { (e, ws) ->
                        o("number" to e.number, "plays" to if (watched) ws.size else null, at to ws.maxOf { it.second }) } ) })
        }
    }

    private fun user() = c.user.let { u -> o("username" to u.username, "private" to false, "name" to u.name, "vip" to false, "vip_ep" to false,
        "ids" to o("slug" to u.username), "joined_at" to u.joined_at, "location" to u.location, "about" to "", "gender" to "", "age" to 0,
        "images" to o("avatar" to o("full" to u.avatar))) }

    private fun list(l: FeaturedList) = o("name" to l.name, "description" to l.description, "privacy" to "public", "type" to "personal",
        "share_link" to "https://trakt.tv/lists/${l.ids.trakt}", "display_numbers" to true, "allow_comments" to true, "sort_by" to "rank",
        "sort_how" to "asc", "created_at" to ts(l.created_at), "updated_at" to ts(l.created_at), "item_count" to l.items.size,
        "comment_count" to l.comments, "likes" to l.likes, "ids" to o("trakt" to l.ids.trakt, "slug" to l.ids.slug), "user" to user())

    private fun listItems(l: FeaturedList, call: Call): MockResponse {
        val types = call.path("type")?.split(',')?.map { it.removeSuffix("s") }
        return paged(l.items.mapNotNull(c::title).filter { types == null || (if (it.isShow) "show" else "movie") in types }.mapIndexed { i, t ->
            o("rank" to i + 1, "id" to l.ids.trakt!! * 100L + i, "listed_at" to ts(l.created_at), "type" to if (t.isShow) "show" else "movie") + item(t, full(call))
        }, call, optional = true)
    }

    private val deviceCodes = HashMap<String, Boolean>()
    private val refreshTokens = HashSet<String>()
    private fun token(): MockResponse {
        val n = serial++
        refreshTokens += "stand-in-refresh-$n"
        return json(o("access_token" to "stand-in-access-$n", "token_type" to "bearer", "expires_in" to 7776000,
            "refresh_token" to "stand-in-refresh-$n", "scope" to "public", "created_at" to Instant.now().epochSecond))
    }

    init {
        router.apply {
            for ((type, all) in listOf("movies" to c.movies, "shows" to c.shows)) {
                get("$type/trending") { call -> paged(all.filter { c.released(it) && it.stats.watchers > 0 }.sortedByDescending { it.stats.watchers }
                    .map { o("watchers" to it.stats.watchers) + item(it, full(call)) }, call) }
                get("$type/popular") { call -> paged(all.filter(c::released).sortedByDescending { it.stats.rating * it.stats.votes }.map { item(it, full(call)).second }, call) }
                get("$type/anticipated") { call -> paged(all.filter(::upcoming).sortedByDescending { it.stats.lists }
                    .map { o("list_count" to it.stats.lists) + item(it, full(call)) }, call) }
                val charts = mapOf<String, (Stats) -> Int>("watched" to { it.watchers }, "played" to { it.plays }, "collected" to { it.collected })
                for ((chart, count) in charts) for (pattern in listOf("$type/$chart", "$type/$chart/{period}")) get(pattern) { call ->
                    // The catalogue has one count per chart, so every period answers the same ranking.
                    if ((call.path("period") ?: "weekly") !in setOf("daily", "weekly", "monthly", "yearly", "all")) null
                    else paged(all.filter { c.released(it) && count(it.stats) > 0 }.sortedByDescending { count(it.stats) }.map {
                        o("watcher_count" to it.stats.watchers, "play_count" to it.stats.plays, "collected_count" to it.stats.collected,
                          "collector_count" to if (it.isShow) it.stats.collected else null) + item(it, full(call))
                    }, call)
                }
                // Recommended: released titles the user has neither watched nor collected, best rated first.
                get("recommendations/$type") { call ->
                    val known = (history.map { it.thing.title } + collection.keys.map { it.title }).toSet()
                    paged(all.filter { c.released(it) && it !in known }.sortedByDescending { it.stats.rating }.map { item(it, full(call)).second }, call)
                }
                get("$type/{id}") { call -> find(all, call["id"])?.let { t ->
                    json(if (t.isShow) show(t, full(call), "episodes" in call.list("extended")) else movie(t, full(call))) } }
            }
            fun seasonOf(call: Call) = find(c.shows, call["id"])?.let { t -> t.season(call["s"].toIntOrNull())?.let { t to it } }
            get("shows/{id}/seasons") { call -> find(c.shows, call["id"])?.let { t -> json(t.seasons!!.map { season(t, it, full(call), "episodes" in call.list("extended")) }) } }
            get("shows/{id}/seasons/{s}") { call -> seasonOf(call)?.let { (t, s) -> json(s.episodes.map { episode(t, s, it, full(call)) }) } }
            get("shows/{id}/seasons/{s}/episodes/{e}") { call -> seasonOf(call)?.let { (t, s) ->
                s.episodes.firstOrNull { it.number == call["e"].toIntOrNull() }?.let { json(episode(t, s, it, full(call))) } } }

            get("lists/trending") { call -> paged(c.lists.sortedByDescending { it.likes.toDouble() / (1 + ChronoUnit.DAYS.between(LocalDate.parse(it.created_at), c.now)) }
                .map { o("like_count" to it.likes, "comment_count" to it.comments, "list" to list(it)) }, call) }
            get("lists/popular") { call -> paged(c.lists.sortedByDescending { it.likes }.map { o("like_count" to it.likes, "comment_count" to it.comments, "list" to list(it)) }, call) }
            fun featured(call: Call) = c.lists.firstOrNull { it.ids.trakt.toString() == call["list"] || it.ids.slug == call["list"] }
                ?.takeIf { call.path("user").let { u -> u == null || u == c.user.username || u == "me" } }
            for (pre in listOf("lists/{list}", "users/{user}/lists/{list}")) {
                get(pre) { call -> featured(call)?.let { json(list(it)) } }
                get("$pre/items") { call -> featured(call)?.let { listItems(it, call) } }
                get("$pre/items/{type}") { call -> featured(call)?.let { listItems(it, call) } }
            }

            get("users/settings") { json(o("user" to user(), "account" to o("timezone" to c.user.timezone, "date_format" to "dmy", "time_24hr" to true, "cover_image" to null),
                "connections" to o("facebook" to false, "twitter" to false, "tumblr" to false), "sharing_text" to o("watching" to "I'm watching [item]", "watched" to "I just watched [item]"))) }
            get("users/{user}") { call -> if (call["user"] in setOf("me", c.user.username)) json(user()) else null }

            // The user's library: sync/… for the signed-in user, users/{me or the username}/… the same.
            for (pre in listOf("sync", "users/{user}")) {
                fun mine(call: Call) = call.path("user").let { it == null || it == "me" || it == c.user.username }
                for (pattern in listOf("$pre/history", "$pre/history/{type}", "$pre/history/{type}/{id}"))
                    get(pattern) { call -> if (mine(call)) paged(historyEntries(call), call) else null }
                get("$pre/watched/{type}") { call -> if (mine(call)) json(library(history.map { it.thing to it.at }, call["type"], call, true)) else null }
                get("$pre/collection/{type}") { call -> if (mine(call)) json(library(collection.toList(), call["type"], call, false)) else null }
                for (pattern in listOf("$pre/watchlist", "$pre/watchlist/{type}")) get(pattern) { call ->
                    val type = call.path("type")?.removeSuffix("s")
                    if (!mine(call)) null else paged(watchlist.entries.filter { type == null || it.key.type == type }.mapIndexed { i, (th, at) ->
                        o("rank" to i + 1, "id" to i + 1L, "listed_at" to at, "notes" to null, "type" to th.type) + thing(th, full(call)) }, call, optional = true)
                }
            }
            post("sync/history") { call -> sync(call, false, "added") { th, at -> history += Watch(serial++, th, at ?: now()); true } }
            post("sync/history/remove") { call ->
                val byId = call.body.getAsJsonArray("ids")?.map { it.asLong }.orEmpty()
                val gone = history.filter { it.id in byId }.map { it.thing }.also { history.removeAll { it.id in byId } }
                val (found, missing) = resolve(call.body, false)
                json(o("deleted" to counts(gone + found.map { it.first }.filter { th -> history.removeAll { it.thing == th } }), "not_found" to missing))
            }
            post("sync/collection") { call -> sync(call, false, "added") { th, at -> collection.putIfAbsent(th, at ?: now()) == null } }
            post("sync/collection/remove") { call -> sync(call, false, "deleted") { th, _ -> collection.remove(th) != null } }
            post("sync/watchlist") { call -> sync(call, true, "added") { th, at -> watchlist.putIfAbsent(th, at ?: now()) == null } }
            post("sync/watchlist/remove") { call -> sync(call, true, "deleted") { th, _ -> watchlist.remove(th) != null } }

            // Device-code sign-in: a code, then a token at the first poll; a used code answers 409, an unknown one 404.
            post("oauth/device/code") { call -> call.body.get("client_id")?.asString?.let {
                val code = "stand-in-device-${serial++}"
                deviceCodes[code] = false
                json(o("device_code" to code, "user_code" to "STAND%03d".format(serial), "verification_url" to "https://trakt.tv/activate",
                    "expires_in" to 600, "interval" to 1))
            } ?: MockResponse().setResponseCode(401) }
            post("oauth/device/token") { call -> when (deviceCodes[call.body.get("code")?.asString]) {
                null -> MockResponse().setResponseCode(404)
                true -> MockResponse().setResponseCode(409)
                false -> { deviceCodes[call.body.get("code").asString] = true; token() }
            } }
            post("oauth/token") { call -> val body = call.body
                val ok = when (body.get("grant_type")?.asString) {
                    "authorization_code" -> !body.get("code")?.asString.isNullOrEmpty()
                    "refresh_token" -> refreshTokens.remove(body.get("refresh_token")?.asString)
                    else -> false
                }
                if (ok) token() else json(o("error" to "invalid_grant", "error_description" to "The provided authorization grant is invalid"), 401)
            }
            post("oauth/revoke") { json(o()) }
        }
    }
}
