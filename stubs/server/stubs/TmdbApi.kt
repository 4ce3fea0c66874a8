// Stands in for TMDB (https://api.themoviedb.org/3/), answering as tmdb-java 2.13 and the app's ExtendService
// (movie|tv/{id}/images with logos) read it, from the catalogue: movie and tv lists, details with
// append_to_response, seasons, episodes, credits, people, videos, images, recommendations/similar, search,
// discover and find. No api_key is asked for (tmdb-java only sends it to TMDB's own host).
package stubs

import java.time.LocalDate

class TmdbApi(private val c: Catalogue) {

    val router = Router {
        json(o("success" to false, "status_code" to 34, "status_message" to "The resource you requested could not be found."), 404)
    }

    private fun kind(t: Title) = if (t.isShow) "tv" else "movie"
    private fun date(s: String) = LocalDate.parse(s)

    /** TMDB's result pages: 20 a page. */
    private fun page(list: List<Any?>, call: Call) = Page(list, call.int("page"), 20)
        .let { o("page" to it.page, "results" to it.items, "total_pages" to it.pages, "total_results" to it.total) }

    private fun images(paths: List<String>, w: Int, h: Int) = paths.mapIndexed { i, path ->
        o("aspect_ratio" to w.toDouble() / h, "file_path" to path, "height" to h, "iso_639_1" to "en",
            "vote_average" to 5.5 - i * 0.2, "vote_count" to 10 - i, "width" to w)
    }

    private fun base(t: Title): J = o("id" to t.ids.tmdb) + (if (t.isShow) o("name" to t.title, "original_name" to t.original_title,
        "first_air_date" to t.date, "origin_country" to listOf(t.country.uppercase()))
    else o("title" to t.title, "original_title" to t.original_title, "release_date" to t.date, "video" to false)) +
        o("original_language" to t.language, "overview" to t.overview, "poster_path" to t.images.posters.firstOrNull(),
            "backdrop_path" to t.images.backdrops.firstOrNull(), "genre_ids" to t.genres, "popularity" to t.popularity,
            "vote_average" to t.vote_average, "vote_count" to t.vote_count, "adult" to false)

    private fun typed(t: Title) = base(t) + ("media_type" to kind(t))

    private fun personBase(p: Person) = o("id" to p.ids.tmdb, "name" to p.name, "original_name" to p.name, "gender" to p.gender,
        "known_for_department" to p.known_for_department, "profile_path" to p.profile, "popularity" to p.popularity, "adult" to false)

    /**
     * Credit ids are built as "<kind>-<tmdb id>-<person>-<index in roles()>", e.g.
     * "movie-900001-7-0", and credit/{id} finds a role only by rebuilding this string. TMDB's
     * credit ids are opaque 24-character hex strings.
     */
    private fun creditId(t: Title, r: Role) = "${kind(t)}-${t.ids.tmdb}-${r.person}-${t.roles().indexOf(r)}"

    private fun member(t: Title, r: Role, order: Int) = personBase(c.person(r.person)!!) + ("credit_id" to creditId(t, r)) +
        if (r.character != null) o("character" to r.character, "order" to order, "cast_id" to order + 1)
        else o("job" to r.job, "department" to r.department)

    /**
     * guest_stars is always an empty list for episodes and left out otherwise. TMDB's episode
     * credits list that episode's guest actors.
     */
    private fun credits(t: Title, id: Int?, guests: Boolean = false) = o("id" to id,
        "cast" to t.cast.mapIndexed { i, r -> member(t, r, i) }, "crew" to t.crew.map { member(t, it, 0) },
        "guest_stars" to if (guests) emptyList<J>() else null)

    private fun videos(id: Int?, clips: List<Clip>) = o("id" to id, "results" to clips.map {
        o("id" to it.key.hashCode().toUInt().toString(16), "iso_639_1" to "en", "iso_3166_1" to "US", "key" to it.key,
            "name" to it.name, "site" to "YouTube", "size" to 1080, "type" to it.type, "official" to true,
            "published_at" to "${it.published}T12:00:00.000Z")
    })

    /** Images in the asked languages (language, include_image_language; "null" is none); all when none is asked. */
    private fun imagesOf(t: Title, call: Call): J {
        val asked = (listOfNotNull(call.q("language")?.take(2)) + call.list("include_image_language")).toSet()
        fun keep(paths: List<String>) = if (asked.isEmpty() || "en" in asked) paths else emptyList()
        return o("id" to t.ids.tmdb, "backdrops" to images(keep(t.images.backdrops), 1280, 720),
            "posters" to images(keep(t.images.posters), 500, 750), "logos" to images(keep(t.images.logos), 500, 200))
    }

    /** Same kind, sharing a genre: most shared genres first, then by [order]. */
    private fun related(t: Title, call: Call, order: (Title) -> Double) = page((if (t.isShow) c.shows else c.movies)
        .filter { it !== t && it.genres.any(t.genres::contains) }
        .sortedWith(compareByDescending<Title> { it.genres.count(t.genres::contains) }.thenByDescending(order)).map(::base), call)

    private fun genres(t: Title) = t.genres.map { o("id" to it, "name" to c.genres[it.toString()]) }

    private fun seasonBase(t: Title, s: Season) = o("air_date" to s.air_date, "episode_count" to s.episodes.size, "id" to s.ids.tmdb,
        "name" to s.name, "overview" to s.overview, "poster_path" to t.images.posters.firstOrNull(), "season_number" to s.number)

    private fun still(t: Title, s: Season, e: Episode) = "/${t.ids.slug}-s${s.number}e${e.number}.jpg"

    private fun episode(t: Title, s: Season, e: Episode) = o("air_date" to e.air_date, "episode_number" to e.number,
        "episode_type" to if (e === s.episodes.last()) "finale" else "standard", "id" to e.ids.tmdb, "name" to e.name,
        "overview" to e.overview, "production_code" to "", "runtime" to e.runtime, "season_number" to s.number,
        "show_id" to t.ids.tmdb, "still_path" to still(t, s, e), "vote_average" to e.vote_average, "vote_count" to e.vote_count)

    /**
     * homepage is always an empty string and production_companies is never sent. TMDB's details
     * fill in the title's homepage and list its production companies.
     */
    private fun full(t: Title): J = base(t) + o("genres" to genres(t), "tagline" to t.tagline, "homepage" to "",
        "spoken_languages" to c.languages.filter { it.abbreviation == t.language }
            .map { o("english_name" to it.englishName, "iso_639_1" to it.abbreviation, "name" to it.name) },
        "production_countries" to listOf(o("iso_3166_1" to t.country.uppercase(), "name" to t.country.uppercase())),
    ) + if (!t.isShow) o("imdb_id" to t.ids.imdb, "runtime" to t.runtime, "budget" to t.budget, "revenue" to t.revenue,
        "status" to if (c.released(t)) "Released" else "Post Production")
    else {
        val aired = t.episodes.filter { c.aired(it.second) }
        // The network id is the name's length times 7 (e.g. "HBO" gives 21) and its origin_country
        // is always "US". TMDB sends the network's own id and country.
        o("episode_run_time" to listOf(t.runtime), "in_production" to (t.status != "Ended"), "languages" to listOf(t.language),
            "last_air_date" to aired.lastOrNull()?.second?.air_date, "number_of_episodes" to t.episodes.size,
            "number_of_seasons" to t.seasons!!.size, "seasons" to t.seasons.map { seasonBase(t, it) }, "status" to t.status,
            "type" to "Scripted", "networks" to listOf(o("id" to t.network!!.length * 7, "name" to t.network, "origin_country" to "US")),
            "created_by" to t.crew.filter { it.job == "Creator" }.map { personBase(c.person(it.person)!!) + ("credit_id" to creditId(t, it)) },
            "last_episode_to_air" to aired.lastOrNull()?.let { (s, e) -> episode(t, s, e) },
            "next_episode_to_air" to t.episodes.firstOrNull { !c.aired(it.second) }?.let { (s, e) -> episode(t, s, e) })
    }

    private fun personCredits(p: Person, kinds: Set<String>): J {
        val credits = c.credits(p).filter { kind(it.first) in kinds }
        fun row(t: Title, r: Role) = typed(t) + o("credit_id" to creditId(t, r), "character" to r.character, "job" to r.job,
            "department" to r.department, "episode_count" to t.seasons?.sumOf { it.episodes.size })
        val (cast, crew) = credits.partition { it.second.character != null }
        return o("id" to p.ids.tmdb, "cast" to cast.map { (t, r) -> row(t, r) }, "crew" to crew.map { (t, r) -> row(t, r) })
    }

    /**
     * deathday and homepage are always null and also_known_as is always empty. TMDB fills these in
     * when they are known.
     */
    private fun person(p: Person) = personBase(p) + o("biography" to p.biography, "birthday" to p.birthday, "deathday" to null,
        "place_of_birth" to p.place_of_birth, "imdb_id" to p.ids.imdb, "also_known_as" to emptyList<String>(), "homepage" to null)

    /**
     * known_for lists every distinct title in which the person has a role. TMDB's search results
     * give only a few of the person's best-known titles.
     */
    private fun searchPerson(p: Person) = personBase(p) + o("media_type" to "person",
        "known_for" to c.credits(p).map { it.first }.distinct().map(::typed))

    private fun matches(text: String, call: Call) = call.q("query")?.let { text.contains(it, ignoreCase = true) } ?: false
    private fun named(t: Title, call: Call) = matches(t.title, call) || matches(t.original_title, call)
    private fun inYear(t: Title, call: Call) =
        listOf("year", "primary_release_year", "first_air_date_year").all { call.int(it)?.let { y -> t.year == y } ?: true }

    /** sort_by "field.asc|desc" over the catalogue's fields (popularity.desc when absent or unknown). */
    private fun sorted(list: List<Title>, sortBy: String?): List<Title> {
        val keys: Map<String, (Title) -> Comparable<*>?> = mapOf("popularity" to { it.popularity }, "vote_average" to { it.vote_average },
            "vote_count" to { it.vote_count }, "release_date" to { it.date }, "primary_release_date" to { it.date },
            "first_air_date" to { it.date }, "title" to { it.title }, "name" to { it.title }, "original_title" to { it.original_title },
            "original_name" to { it.original_title }, "revenue" to { it.revenue ?: 0L })
        val key = keys[sortBy?.substringBeforeLast('.')]
        val order = compareBy(key ?: keys.getValue("popularity"))
        return list.sortedWith(if (key == null || sortBy!!.endsWith(".desc")) order.reversed() else order)
    }

    /** The discover filters: years, date ranges, votes, genres (',' all, '|' any), language, runtime and people. */
    private fun discover(list: List<Title>, call: Call): List<Title> = list.filter { t ->
        fun range(name: String, v: Double) = (call.num("$name.gte")?.let { v >= it } ?: true) && (call.num("$name.lte")?.let { v <= it } ?: true)
        fun dates(name: String, d: String) = (call.q("$name.gte")?.let { d >= it } ?: true) && (call.q("$name.lte")?.let { d <= it } ?: true)
        fun genres(name: String, want: Boolean) = call.q(name)?.let { q ->
            val ids = q.split(',', '|').mapNotNull { it.trim().toIntOrNull() }
            if (!want) ids.none(t.genres::contains) else if ('|' in q) ids.any(t.genres::contains) else ids.all(t.genres::contains)
        } ?: true
        fun people(name: String) = call.q(name)?.split(',', '|')?.mapNotNull { it.toIntOrNull() }
            ?.any { id -> t.roles().any { it.person == id } } ?: true
        inYear(t, call) && listOf("release_date", "primary_release_date", "first_air_date").all { dates(it, t.date) } &&
            (call.q("air_date.gte") == null && call.q("air_date.lte") == null || t.episodes.any { dates("air_date", it.second.air_date) }) &&
            range("vote_average", t.vote_average) && range("vote_count", t.vote_count.toDouble()) &&
            range("with_runtime", t.runtime.toDouble()) && genres("with_genres", true) && genres("without_genres", false) &&
            listOf("with_cast", "with_crew", "with_people").all(::people) &&
            (call.q("with_original_language")?.let { it == t.language } ?: true)
    }

    /** Serves [pattern] (its body plus the append_to_response [parts]) and each part at [pattern]/{part}. */
    private fun <T> Router.resource(pattern: String, find: (Call) -> T?, body: (T) -> J, parts: Map<String, (T, Call) -> Any?>) {
        get(pattern) { call -> find(call)?.let { x ->
            json(body(x) + call.list("append_to_response").mapNotNull { name -> parts[name]?.invoke(x, call)?.let { name to it } })
        } }
        get("$pattern/{part}") { call -> find(call)?.let { parts[call["part"]]?.invoke(it, call) }?.let(::json) }
    }

    /**
     * Pages have no upper cap, so any page past the end gives an empty results list, and a page
     * below 1 is read as 1 by Page. TMDB refuses pages below 1 and above 500 with an error.
     */
    private fun <T> list(call: Call, all: List<T>, keep: (T) -> Boolean, toJson: (T) -> J) = json(page(all.filter(keep).map(toJson), call))

    init {
        router.apply {
            for (k in listOf("movie", "tv")) {
                val all = (if (k == "movie") c.movies else c.shows).sortedByDescending { it.popularity }
                get("$k/popular") { list(it, all, { true }, ::base) }
                get("$k/top_rated") { list(it, all.sortedByDescending { t -> t.vote_average }, { t -> t.vote_count >= 100 }, ::base) }
                get("discover/$k") { list(it, sorted(discover(all, it), it.q("sort_by")), { true }, ::base) }
                get("search/$k") { call -> list(call, all, { named(it, call) && inYear(it, call) }, ::base) }
                // The genres that the kind's titles carry.
                get("genre/$k/list") { json(o("genres" to all.flatMap { t -> t.genres }.distinct().sorted().map { id -> o("id" to id, "name" to c.genres[id.toString()]) })) }
                resource("$k/{id}", { call -> all.firstOrNull { it.ids.tmdb == call["id"].toIntOrNull() } }, ::full, mapOf(
                    "credits" to { t, _ -> credits(t, t.ids.tmdb) },
                    "videos" to { t, _ -> videos(t.ids.tmdb, t.videos) },
                    "images" to ::imagesOf,
                    "external_ids" to { t, _ -> o("id" to t.ids.tmdb, "imdb_id" to t.ids.imdb, "tvdb_id" to t.ids.tvdb) },
                    "recommendations" to { t, call -> related(t, call) { it.popularity } },
                    "similar" to { t, call -> related(t, call) { it.vote_average } },
                    "release_dates" to { t, _ -> if (t.isShow) null else o("id" to t.ids.tmdb, "results" to listOf(o("iso_3166_1" to "US",
                        "release_dates" to listOf(o("certification" to t.certification, "iso_639_1" to "", "note" to "",
                            "release_date" to "${t.date}T00:00:00.000Z", "type" to 3))))) },
                    "content_ratings" to { t, _ -> if (!t.isShow) null
                        else o("id" to t.ids.tmdb, "results" to listOf(o("iso_3166_1" to "US", "rating" to t.certification))) },
                ))
            }
            val byPopularity = c.movies.sortedByDescending { it.popularity }
            get("movie/now_playing") { list(it, byPopularity, { t -> c.released(t) && !date(t.date).isBefore(c.now.minusDays(42)) }, ::base) }
            get("movie/upcoming") { list(it, c.movies.sortedBy { t -> t.date }, { t -> !c.released(t) }, ::base) }
            val shows = c.shows.sortedByDescending { it.popularity }
            get("tv/on_the_air") { list(it, shows, { t -> t.episodes.any { (_, e) -> date(e.air_date) in c.now..c.now.plusDays(7) } }, ::base) }
            get("tv/airing_today") { list(it, shows, { t -> t.episodes.any { (_, e) -> date(e.air_date) == c.now } }, ::base) }

            resource("tv/{id}/season/{s}",
                { call -> c.title(call["id"].toIntOrNull())?.let { t -> t.season(call["s"].toIntOrNull())?.let { t to it } } },
                { (t, s) -> o("_id" to "s${s.ids.tmdb}") + seasonBase(t, s) +
                    ("episodes" to s.episodes.map { episode(t, s, it) + o("crew" to emptyList<J>(), "guest_stars" to emptyList<J>()) }) },
                mapOf("credits" to { (t, s), _ -> credits(t, s.ids.tmdb) }, "videos" to { (_, s), _ -> videos(s.ids.tmdb, emptyList()) },
                    "images" to { (t, s), _ -> o("id" to s.ids.tmdb, "posters" to images(t.images.posters, 500, 750)) },
                    "external_ids" to { (_, s), _ -> o("id" to s.ids.tmdb, "tvdb_id" to s.ids.tvdb) }))

            // An episode's crew is the whole show's crew, and guest_stars is always empty. TMDB
            // gives the episode's own crew and guests.
            resource("tv/{id}/season/{s}/episode/{e}", { call -> c.title(call["id"].toIntOrNull())?.episodes
                    ?.firstOrNull { (s, e) -> s.number == call["s"].toIntOrNull() && e.number == call["e"].toIntOrNull() }
                    ?.let { (s, e) -> Triple(c.title(call["id"].toInt())!!, s, e) } },
                { (t, s, e) -> episode(t, s, e) + o("crew" to t.crew.map { member(t, it, 0) }, "guest_stars" to emptyList<J>()) },
                mapOf("credits" to { (t, _, e), _ -> credits(t, e.ids.tmdb, guests = true) },
                    "videos" to { (_, _, e), _ -> videos(e.ids.tmdb, e.videos.orEmpty()) },
                    "images" to { (t, s, e), _ -> o("id" to e.ids.tmdb, "stills" to images(listOf(still(t, s, e)), 1920, 1080)) },
                    "external_ids" to { (_, _, e), _ -> o("id" to e.ids.tmdb, "imdb_id" to e.ids.imdb, "tvdb_id" to e.ids.tvdb) }))

            get("person/popular") { list(it, c.people.sortedByDescending { p -> p.popularity }, { true }, ::searchPerson) }
            resource("person/{id}", { call -> c.person(call["id"].toIntOrNull()) }, ::person, mapOf(
                "combined_credits" to { p, _ -> personCredits(p, setOf("movie", "tv")) },
                "movie_credits" to { p, _ -> personCredits(p, setOf("movie")) },
                "tv_credits" to { p, _ -> personCredits(p, setOf("tv")) },
                "external_ids" to { p, _ -> o("id" to p.ids.tmdb, "imdb_id" to p.ids.imdb) },
                "images" to { p, _ -> o("id" to p.ids.tmdb, "profiles" to images(listOf(p.profile), 400, 600)) }))

            get("credit/{id}") { call ->
                c.titles.flatMap { t -> t.roles().map { t to it } }.firstOrNull { (t, r) -> creditId(t, r) == call["id"] }?.let { (t, r) ->
                    json(o("credit_type" to if (r.character != null) "cast" else "crew", "department" to (r.department ?: "Acting"),
                        "job" to (r.job ?: "Actor"), "media_type" to kind(t), "id" to call["id"], "person" to personBase(c.person(r.person)!!),
                        "media" to base(t) + o("character" to r.character, "episodes" to if (t.isShow) emptyList<J>() else null,
                            "seasons" to t.seasons?.map { seasonBase(t, it) })))
                }
            }

            get("search/person") { call -> list(call, c.people.sortedByDescending { it.popularity }, { matches(it.name, call) }, ::searchPerson) }
            get("search/multi") { call ->
                val hits = c.titles.filter { named(it, call) }.map { it.popularity to typed(it) } +
                    c.people.filter { matches(it.name, call) }.map { it.popularity to searchPerson(it) }
                json(page(hits.sortedByDescending { it.first }.map { it.second }, call))
            }

            get("find/{external_id}") { call ->
                val id = call["external_id"]
                fun hit(ids: Ids) = when (call.q("external_source")) {
                    "imdb_id" -> ids.imdb == id
                    "tvdb_id" -> ids.tvdb?.toString() == id
                    else -> false
                }
                json(o("movie_results" to c.movies.filter { hit(it.ids) }.map(::typed),
                    "person_results" to c.people.filter { hit(it.ids) }.map(::searchPerson),
                    "tv_results" to c.shows.filter { hit(it.ids) }.map(::typed),
                    "tv_episode_results" to c.shows.flatMap { t -> t.episodes.filter { hit(it.second.ids) }
                        .map { (s, e) -> episode(t, s, e) + ("media_type" to "tv_episode") } },
                    "tv_season_results" to c.shows.flatMap { t -> t.seasons!!.filter { hit(it.ids) }
                        .map { seasonBase(t, it) + ("show_id" to t.ids.tmdb) } }))
            }
        }
    }
}
