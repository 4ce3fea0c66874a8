// Stands in for TheTVDB API v2 (https://api.thetvdb.com/), answering as thetvdb-java 2.4 reads it, from the catalogue's
// shows: login and refresh_token, series, series episodes (paged, 100 a page, with links), the episodes query and
// summary, actors, single episodes, series search, languages and updates. No token is asked for (thetvdb-java only
// sends it to TheTVDB's own host); login wants an apikey as TheTVDB does.
package stubs

import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Serves TheTVDB v2 routes from the catalogue's shows. Series, episode and search builders make
 * each data object. Episode lists go through a pager of 100 that answers an error past the last
 * page, and lookups that find nothing return an Error message with a status code.
 */
class TvdbApi(private val c: Catalogue) {

    val router = Router { fail("Resource not found") }

    private fun fail(message: String, code: Int = 404) = json(o("Error" to message), code)
    private fun epoch(date: String) = LocalDate.parse(date).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
    private fun genres(t: Title) = t.genres.mapNotNull { c.genres[it.toString()] }
    private fun status(t: Title) = if (t.status == "Ended") "Ended" else "Continuing"

    private fun searchSeries(t: Title) = o("id" to t.ids.tvdb, "seriesName" to t.title, "aliases" to emptyList<String>(), "slug" to t.ids.slug,
        "banner" to "graphical/${t.ids.tvdb}-g.jpg", "image" to "posters/${t.ids.tvdb}-1.jpg", "poster" to "posters/${t.ids.tvdb}-1.jpg",
        "firstAired" to t.date, "network" to t.network, "overview" to t.overview, "status" to status(t))

    /**
     * networkId is computed from the length of the network name, airsTime is always 9:00 PM and
     * zap2itId is empty, unlike TheTVDB, which gives each series its own values.
     */
    private fun series(t: Title) = searchSeries(t) + o("fanart" to "fanart/original/${t.ids.tvdb}-1.jpg", "networkId" to "${t.network!!.length * 7}",
        "runtime" to t.runtime.toString(), "genre" to genres(t), "lastUpdated" to epoch(t.updated_at), "rating" to t.certification,
        "airsDayOfWeek" to LocalDate.parse(t.date).dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }, "airsTime" to "9:00 PM",
        "imdbId" to t.ids.imdb, "zap2itId" to "", "added" to "${t.date} 00:00:00", "addedBy" to 1, "siteRating" to t.vote_average,
        "siteRatingCount" to t.vote_count, "seriesId" to "${t.ids.tvdb}")

    private fun episode(t: Title, s: Season, e: Episode) = o("id" to e.ids.tvdb, "airedSeason" to s.number, "airedSeasonID" to s.ids.tvdb,
        "airedEpisodeNumber" to e.number, "episodeName" to e.name, "firstAired" to e.air_date, "guestStars" to emptyList<String>(),
        "directors" to t.crew.filter { it.job == "Director" }.mapNotNull { c.person(it.person)?.name },
        "writers" to t.crew.filter { it.department == "Writing" }.mapNotNull { c.person(it.person)?.name }, "overview" to e.overview,
        "language" to o("episodeName" to t.language, "overview" to t.language), "productionCode" to "", "showUrl" to "",
        "lastUpdated" to epoch(t.updated_at), "dvdDiscid" to "", "dvdSeason" to s.number, "dvdEpisodeNumber" to e.number.toDouble(),
        "dvdChapter" to null, "absoluteNumber" to t.episodes.indexOfFirst { it.second === e } + 1,
        "filename" to "episodes/${t.ids.tvdb}/${e.ids.tvdb}.jpg", "seriesId" to t.ids.tvdb, "lastUpdatedBy" to 1,
        "airsAfterSeason" to null, "airsBeforeSeason" to null, "airsBeforeEpisode" to null, "thumbAuthor" to 1,
        "thumbAdded" to "${e.air_date} 00:00:00", "thumbWidth" to "400", "thumbHeight" to "225", "imdbId" to e.ids.imdb,
        "siteRating" to e.vote_average, "siteRatingCount" to e.vote_count)

    /** TheTVDB pages episodes 100 at a time, with first/last/next/previous page numbers. */
    private fun episodes(t: Title, list: List<Pair<Season, Episode>>, call: Call): MockResponse {
        val p = Page(list, call.int("page"), 100)
        if (p.items.isEmpty() && p.page > 1) return fail("No results for your query")
        val links = o("first" to 1, "last" to p.pages.coerceAtLeast(1), "next" to p.next, "previous" to if (p.page > 1) p.page - 1 else null)
        return json(o("links" to links,
            "data" to p.items.map { (s, e) -> episode(t, s, e) }))
    }

    private fun show(call: Call) = c.shows.firstOrNull { it.ids.tvdb == call["id"].toIntOrNull() }
    private var tokens = 0

    init {
        router.apply {
            // Any non-empty apikey is accepted, and refresh_token below issues a new token without
            // needing one, whereas TheTVDB checks the key and refreshes only a valid token.
            post("login") { call ->
                if (call.body.get("apikey")?.asString.isNullOrEmpty()) fail("API Key Required", 401) else json(o("token" to "stand-in-tvdb-${++tokens}"))
            }
            get("refresh_token") { json(o("token" to "stand-in-tvdb-${++tokens}")) }
            get("series/{id}") { call -> show(call)?.let { json(o("data" to series(it))) } ?: fail("ID: ${call["id"]} not found") }
            get("series/{id}/episodes") { call -> show(call)?.let { episodes(it, it.episodes, call) } ?: fail("ID: ${call["id"]} not found") }
            get("series/{id}/episodes/query") { call -> show(call)?.let { t ->
                val hits = t.episodes.withIndex().filter { (i, se) -> val (s, e) = se
                    (call.int("absoluteNumber")?.let { it == i + 1 } ?: true) &&
                        listOf("airedSeason", "dvdSeason").all { p -> call.int(p)?.let { it == s.number } ?: true } &&
                        listOf("airedEpisode", "dvdEpisode").all { p -> call.num(p)?.let { it == e.number.toDouble() } ?: true } &&
                        (call.q("imdbId")?.let { it == e.ids.imdb } ?: true) && (call.q("firstAired")?.let { it == e.air_date } ?: true)
                }.map { it.value }
                if (hits.isEmpty()) fail("No results for your query") else episodes(t, hits, call)
            } ?: fail("ID: ${call["id"]} not found") }
            get("series/{id}/episodes/summary") { call -> show(call)?.let { t -> json(o("data" to o(
                "airedSeasons" to t.seasons!!.map { it.number.toString() }, "airedEpisodes" to t.episodes.size.toString(),
                "dvdSeasons" to t.seasons.map { it.number.toString() }, "dvdEpisodes" to t.episodes.size.toString()))) } }
            get("series/{id}/actors") { call -> show(call)?.let { t ->
                json(o("data" to t.cast.mapIndexed { i, r -> c.person(r.person)!!.let { p ->
                    o("id" to p.ids.tmdb, "seriesId" to t.ids.tvdb, "name" to p.name, "role" to r.character, "sortOrder" to i,
                        "image" to "actors/${p.ids.tmdb}.jpg", "imageAuthor" to 1, "imageAdded" to "${t.date} 00:00:00",
                        "lastUpdated" to "${t.updated_at} 00:00:00")
                } }))
            } }
            get("episodes/{id}") { call -> c.shows.flatMap { t -> t.episodes.map { (s, e) -> Triple(t, s, e) } }
                .firstOrNull { it.third.ids.tvdb == call["id"].toIntOrNull() }?.let { (t, s, e) -> json(o("data" to episode(t, s, e))) }
                ?: fail("ID: ${call["id"]} not found") }
            get("search/series") { call ->
                val hits = c.shows.filter { t -> (call.q("name")?.let { t.title.contains(it, ignoreCase = true) } ?: true) &&
                    (call.q("imdbId")?.let { it == t.ids.imdb } ?: true) && (call.q("slug")?.let { it == t.ids.slug } ?: true) &&
                    (call.q("zap2itId") == null) && listOf("name", "imdbId", "slug").any { call.q(it) != null } }
                if (hits.isEmpty()) fail("Resource not found") else json(o("data" to hits.map(::searchSeries)))
            }
            get("search/series/params") { json(o("data" to o("params" to listOf("name", "imdbId", "zap2itId", "slug")))) }
            get("languages") { json(o("data" to c.languages)) }
            get("languages/{id}") { call -> c.languages.firstOrNull { it.id == call["id"].toIntOrNull() }?.let { json(o("data" to it)) } }
            get("updated/query") { call -> call.q("fromTime")?.toLongOrNull()?.let { from ->
                val to = call.q("toTime")?.toLongOrNull() ?: (from + 7 * 86400)
                json(o("data" to c.shows.map { it.ids.tvdb!! to epoch(it.updated_at) }.filter { it.second in from..to }
                    .map { (id, at) -> o("id" to id, "lastUpdated" to at) }))
            } ?: fail("fromTime is required", 405) }
        }
    }
}
