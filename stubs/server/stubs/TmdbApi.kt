// Stands in for TMDB (https://api.themoviedb.org/3/), answering as tmdb-java 2.13 and the app's ExtendService
// (movie|tv/{id}/images with logos) read it, from the catalogue: movie and tv lists, details with
// append_to_response, seasons, episodes, credits, people, videos, images, recommendations/similar, search,
// discover and find. No api_key is asked for (tmdb-java only sends it to TMDB's own host).
package stubs

import java.time.LocalDate

class TmdbApi(private val c: Catalogue) {

    val router = Router { json(o("success" to false, "status_code" to 34, "status_message" to "The resource you requested could not be found."), 404) }

    private fun kind(t: Title) = if (t.isShow) "tv" else "movie"
    private fun date(s: String) = LocalDate.parse(s)

    private fun results(list: List<Any?>, call: Call) = Page(list, call.int("page"), 20)
        .let { json(o("page" to it.page, "results" to it.items, "total_pages" to it.pages, "total_results" to it.total)) }

    private fun image(path: String, i: Int, w: Int, h: Int) = o("aspect_ratio" to w.toDouble() / h, "file_path" to path, "height" to h,
        "iso_639_1" to "en", "vote_average" to 5.5 - i * 0.2, "vote_count" to 10 - i, "width" to w)
    private fun images(paths: List<String>, w: Int, h: Int) = paths.mapIndexed { i, p -> image(p, i, w, h) }

    fun base(t: Title): J = if (t.isShow) o(
        "id" to t.ids.tmdb, "name" to t.title, "original_name" to t.original_title, "original_language" to t.language,
        "overview" to t.overview, "first_air_date" to t.date, "origin_country" to listOf(t.country.uppercase()),
        "poster_path" to t.images.posters.firstOrNull(), "backdrop_path" to t.images.backdrops.firstOrNull(), "genre_ids" to t.genres,
        "popularity" to t.popularity, "vote_average" to t.vote_average, "vote_count" to t.vote_count, "adult" to false,
    ) else o(
        "id" to t.ids.tmdb, "title" to t.title, "original_title" to t.original_title, "original_language" to t.language,
        "overview" to t.overview, "release_date" to t.date, "video" to false,
        "poster_path" to t.images.posters.firstOrNull(), "backdrop_path" to t.images.backdrops.firstOrNull(), "genre_ids" to t.genres,
        "popularity" to t.popularity, "vote_average" to t.vote_average, "vote_count" to t.vote_count, "adult" to false,
    )

    private fun typed(t: Title) = base(t) + ("media_type" to kind(t))

    private fun personBase(p: Person) = o("id" to p.ids.tmdb, "name" to p.name, "original_name" to p.name, "gender" to p.gender,
        "known_for_department" to p.known_for_department, "profile_path" to p.profile, "popularity" to p.popularity, "adult" to false)

    private fun creditId(t: Title, r: Role) = "${kind(t)}-${t.ids.tmdb}-${r.person}-${t.roles().indexOf(r)}"

    private fun member(t: Title, r: Role, order: Int) = c.person(r.person)!!.let { personBase(it) } + o("credit_id" to creditId(t, r)) +
        if (r.character != null) o("character" to r.character, "order" to order, "cast_id" to order + 1)
        else o("job" to r.job, "department" to r.department)

    private fun credits(t: Title, guests: Boolean = false) = o("id" to t.ids.tmdb,
        "cast" to t.cast.mapIndexed { i, r -> member(t, r, i) }, "crew" to t.crew.map { member(t, it, 0) },
        "guest_stars" to if (guests) emptyList<J>() else null)

    private fun videos(id: Int?, clips: List<Clip>) = o("id" to id, "results" to clips.map {
        o("id" to it.key.hashCode().toUInt().toString(16), "iso_639_1" to "en", "iso_3166_1" to "US", "key" to it.key, "name" to it.name,
          "site" to "YouTube", "size" to 1080, "type" to it.type, "official" to true, "published_at" to "${it.published}T12:00:00.000Z")
    })

    /** Images in the asked languages (language, then include_image_language, "null" meaning none); all when none is asked. */
    private fun imagesOf(t: Title, call: Call): J {
        val asked = (listOfNotNull(call.q("language")?.take(2)) + call.list("include_image_language")).toSet()
        fun keep(paths: List<String>) = if (asked.isEmpty() || "en" in asked) paths else emptyList()
        return o("id" to t.ids.tmdb, "backdrops" to images(keep(t.images.backdrops), 1280, 720),
            "posters" to images(keep(t.images.posters), 500, 750), "logos" to images(keep(t.images.logos), 500, 200))
    }

    /** Same kind, sharing a genre, most shared genres first, then by [order]. */
    private fun related(t: Title, order: Comparator<Title>) = (if (t.isShow) c.shows else c.movies)
        .filter { it !== t && it.genres.any(t.genres::contains) }
        .sortedWith(compareByDescending<Title> { it.genres.count(t.genres::contains) }.then(order)).map(::base)

    private fun externalIds(t: Title) = o("id" to t.ids.tmdb, "imdb_id" to t.ids.imdb, "tvdb_id" to t.ids.tvdb,
        "facebook_id" to null, "instagram_id" to null, "twitter_id" to null, "wikidata_id" to null)

    /** The parts of a movie or show, served at {kind}/{id}/{part} and appended by append_to_response. */
    private val titleParts: Map<String, (Title, Call) -> Any?> = mapOf(
        "credits" to { t, _ -> credits(t) },
        "videos" to { t, _ -> videos(t.ids.tmdb, t.videos) },
        "images" to { t, call -> imagesOf(t, call) },
        "external_ids" to { t, _ -> externalIds(t) },
        "recommendations" to { t, call -> related(t, compareByDescending { it.popularity }).let { Page(it, call.int("page"), 20) }.asResults() },
        "similar" to { t, call -> related(t, compareByDescending { it.vote_average }).let { Page(it, call.int("page"), 20) }.asResults() },
        "release_dates" to { t, _ -> if (t.isShow) null else o("id" to t.ids.tmdb, "results" to listOf(o("iso_3166_1" to "US",
            "release_dates" to listOf(o("certification" to t.certification, "iso_639_1" to "", "note" to "",
                "release_date" to "${t.date}T00:00:00.000Z", "type" to 3))))) },
        "content_ratings" to { t, _ -> if (!t.isShow) null else o("id" to t.ids.tmdb, "results" to listOf(o("iso_3166_1" to "US", "rating" to t.certification))) },
    )

    private fun Page<*>.asResults() = o("page" to page, "results" to items, "total_pages" to pages, "total_results" to total)

    private fun withParts(body: J, call: Call, parts: Map<String, (Call) -> Any?>) =
        body + call.list("append_to_response").mapNotNull { name -> parts[name]?.invoke(call)?.let { name to it } }

    private fun genres(t: Title) = t.genres.map { o("id" to it, "name" to c.genres[it.toString()]) }

    private fun seasonBase(t: Title, s: Season) = o("air_date" to s.air_date, "episode_count" to s.episodes.size, "id" to s.ids.tmdb,
        "name" to s.name, "overview" to s.overview, "poster_path" to t.images.posters.firstOrNull(), "season_number" to s.number)

    private fun episode(t: Title, s: Season, e: Episode) = o("air_date" to e.air_date, "episode_number" to e.number,
        "episode_type" to if (e === s.episodes.last()) "finale" else "standard", "id" to e.ids.tmdb, "name" to e.name,
        "overview" to e.overview, "production_code" to "", "runtime" to e.runtime, "season_number" to s.number, "show_id" to t.ids.tmdb,
        "still_path" to "/${t.ids.slug}-s${s.number}e${e.number}.jpg", "vote_average" to e.vote_average, "vote_count" to e.vote_count)

    private fun full(t: Title): J = base(t) + o("genres" to genres(t), "tagline" to t.tagline, "homepage" to "",
        "spoken_languages" to c.languages.filter { it.abbreviation == t.language }.map { o("english_name" to it.englishName, "iso_639_1" to it.abbreviation, "name" to it.name) },
        "production_countries" to listOf(o("iso_3166_1" to t.country.uppercase(), "name" to t.country.uppercase())),
    ) + if (!t.isShow) o("imdb_id" to t.ids.imdb, "runtime" to t.runtime, "budget" to t.budget, "revenue" to t.revenue,
        "status" to if (c.released(t)) "Released" else "Post Production")
    else {
        val eps = t.episodes
        val aired = eps.filter { c.aired(it.second) }
        o("episode_run_time" to listOf(t.runtime), "in_production" to (t.status != "Ended"), "languages" to listOf(t.language),
            "last_air_date" to aired.lastOrNull()?.second?.air_date, "number_of_episodes" to eps.size, "number_of_seasons" to t.seasons!!.size,
            "seasons" to t.seasons.map { seasonBase(t, it) }, "status" to t.status, "type" to "Scripted",
            "networks" to listOf(o("id" to t.network!!.length * 7, "name" to t.network, "origin_country" to t.country.uppercase())),
            "created_by" to t.crew.filter { it.job == "Creator" }.map { r -> c.person(r.person)!!.let { personBase(it) + ("credit_id" to creditId(t, r)) } },
            "last_episode_to_air" to aired.lastOrNull()?.let { (s, e) -> episode(t, s, e) },
            "next_episode_to_air" to eps.firstOrNull { !c.aired(it.second) }?.let { (s, e) -> episode(t, s, e) })
    }

    private fun personCredits(p: Person, kinds: Set<String>): J {
        val credits = c.credits(p).filter { kind(it.first) in kinds }
        fun row(t: Title, r: Role) = typed(t) + o("credit_id" to creditId(t, r), "character" to r.character, "job" to r.job,
            "department" to r.department, "episode_count" to t.seasons?.sumOf { it.episodes.size })
        return o("id" to p.ids.tmdb, "cast" to credits.filter { it.second.character != null }.map { (t, r) -> row(t, r) },
            "crew" to credits.filter { it.second.character == null }.map { (t, r) -> row(t, r) })
    }

    private val personParts: Map<String, (Person, Call) -> Any?> = mapOf(
        "combined_credits" to { p, _ -> personCredits(p, setOf("movie", "tv")) },
        "movie_credits" to { p, _ -> personCredits(p, setOf("movie")) },
        "tv_credits" to { p, _ -> personCredits(p, setOf("tv")) },
        "external_ids" to { p, _ -> o("id" to p.ids.tmdb, "imdb_id" to p.ids.imdb) },
        "images" to { p, _ -> o("id" to p.ids.tmdb, "profiles" to images(listOf(p.profile), 400, 600)) },
    )

    private fun person(p: Person) = personBase(p) + o("biography" to p.biography, "birthday" to p.birthday, "deathday" to null,
        "place_of_birth" to p.place_of_birth, "imdb_id" to p.ids.imdb, "also_known_as" to emptyList<String>(), "homepage" to null)

    private fun searchPerson(p: Person) = personBase(p) + o("media_type" to "person",
        "known_for" to c.credits(p).map { it.first }.distinct().map(::typed))

    private fun matches(text: String, call: Call) = call.q("query")?.let { text.contains(it, ignoreCase = true) } ?: false

    /** sort_by "field.asc|desc" over the catalogue's fields (popularity.desc when absent or unknown). */
    private fun sorted(list: List<Title>, sortBy: String?): List<Title> {
        val keys: Map<String, (Title) -> Comparable<*>?> = mapOf("popularity" to { it.popularity }, "vote_average" to { it.vote_average },
            "vote_count" to { it.vote_count }, "release_date" to { it.date }, "primary_release_date" to { it.date },
            "first_air_date" to { it.date }, "title" to { it.title }, "name" to { it.title }, "original_title" to { it.original_title },
            "original_name" to { it.original_title }, "revenue" to { it.revenue ?: 0L })
        val field = sortBy?.substringBeforeLast('.')
        val order = compareBy(keys[field] ?: keys.getValue("popularity"))
        return list.sortedWith(if (keys[field] == null || sortBy!!.endsWith(".desc")) order.reversed() else order)
    }

    /** The discover filters: years, date ranges, votes, genres, language, runtime and people. */
    private fun discover(list: List<Title>, call: Call): List<Title> = list.filter { t ->
        fun range(name: String, v: Double) = (call.num("$name.gte")?.let { v >= it } ?: true) && (call.num("$name.lte")?.let { v <= it } ?: true)
        fun dates(name: String, d: String) = (call.q("$name.gte")?.let { d >= it } ?: true) && (call.q("$name.lte")?.let { d <= it } ?: true)
        fun genres(name: String, want: Boolean) = call.q(name)?.let { q ->
            val ids = q.split(',', '|').mapNotNull { it.trim().toIntOrNull() }
            val hit = if ('|' in q) ids.any(t.genres::contains) else ids.all(t.genres::contains)
            if (want) hit else ids.none(t.genres::contains)
        } ?: true
        val people = listOf("with_cast", "with_crew", "with_people").all { name ->
            call.q(name)?.split(',', '|')?.mapNotNull { it.toIntOrNull() }?.any { id -> t.roles().any { it.person == id } } ?: true
        }
        listOf("year", "primary_release_year", "first_air_date_year").all { call.int(it)?.let { y -> t.year == y } ?: true } &&
            dates("release_date", t.date) && dates("primary_release_date", t.date) && dates("first_air_date", t.date) &&
            (call.q("air_date.gte") == null && call.q("air_date.lte") == null || t.episodes.any { dates("air_date", it.second.air_date) }) &&
            range("vote_average", t.vote_average) && range("vote_count", t.vote_count.toDouble()) && range("with_runtime", t.runtime.toDouble()) &&
            genres("with_genres", true) && genres("without_genres", false) && people &&
            (call.q("with_original_language")?.let { it == t.language } ?: true)
    }

    init {
        router.apply {
            for (k in listOf("movie", "tv")) {
                val all = if (k == "movie") c.movies else c.shows
                val byPopularity = all.sortedByDescending { it.popularity }
                get("$k/popular") { results(byPopularity.map(::base), it) }
                get("$k/top_rated") { results(all.filter { it.vote_count >= 100 }.sortedByDescending { it.vote_average }.map(::base), it) }
                get("discover/$k") { results(sorted(discover(all, it), it.q("sort_by")).map(::base), it) }
                get("search/$k") { call -> results(byPopularity.filter { matches(it.title, call) || matches(it.original_title, call) }
                    .filter { t -> listOf("year", "primary_release_year", "first_air_date_year").all { call.int(it)?.let { y -> t.year == y } ?: true } }
                    .map(::base), call) }
                fun title(call: Call) = all.firstOrNull { it.ids.tmdb == call["id"].toIntOrNull() }
                get("$k/{id}") { call -> title(call)?.let { t -> json(withParts(full(t), call, titleParts.mapValues { (_, f) -> { cl: Call -> f(t, cl) } })) } }
                get("$k/{id}/{part}") { call -> title(call)?.let { t -> titleParts[call["part"]]?.invoke(t, call) }?.let(::json) }
            }
            get("movie/now_playing") { call -> results(c.movies.filter { c.released(it) && !date(it.date).isBefore(c.now.minusDays(42)) }
                .sortedByDescending { it.popularity }.map(::base), call) }
            get("movie/upcoming") { call -> results(c.movies.filter { !c.released(it) }.sortedBy { it.date }.map(::base), call) }
            get("tv/on_the_air") { call -> results(c.shows.filter { t -> t.episodes.any { date(it.second.air_date) in c.now..c.now.plusDays(7) } }
                .sortedByDescending { it.popularity }.map(::base), call) }
            get("tv/airing_today") { call -> results(c.shows.filter { t -> t.episodes.any { date(it.second.air_date) == c.now } }
                .sortedByDescending { it.popularity }.map(::base), call) }

            fun season(call: Call) = c.shows.firstOrNull { it.ids.tmdb == call["id"].toIntOrNull() }
                ?.let { t -> t.season(call["s"].toIntOrNull())?.let { t to it } }
            val seasonParts: Map<String, (Title, Season, Call) -> Any?> = mapOf(
                "credits" to { t, _, _ -> credits(t) }, "videos" to { _, s, _ -> videos(s.ids.tmdb, emptyList()) },
                "images" to { t, s, _ -> o("id" to s.ids.tmdb, "posters" to images(t.images.posters, 500, 750)) },
                "external_ids" to { _, s, _ -> o("id" to s.ids.tmdb, "tvdb_id" to s.ids.tvdb) })
            get("tv/{id}/season/{s}") { call -> season(call)?.let { (t, s) ->
                json(withParts(o("_id" to "s${s.ids.tmdb}") + seasonBase(t, s) + ("episodes" to s.episodes.map { episode(t, s, it) + o("crew" to emptyList<J>(), "guest_stars" to emptyList<J>()) }),
                    call, seasonParts.mapValues { (_, f) -> { cl: Call -> f(t, s, cl) } })) } }
            get("tv/{id}/season/{s}/{part}") { call -> season(call)?.let { (t, s) -> seasonParts[call["part"]]?.invoke(t, s, call) }?.let(::json) }

            fun episodeOf(call: Call) = season(call)?.let { (t, s) -> s.episodes.firstOrNull { it.number == call["e"].toIntOrNull() }?.let { Triple(t, s, it) } }
            val episodeParts: Map<String, (Title, Season, Episode) -> Any?> = mapOf(
                "credits" to { t, _, e -> credits(t, guests = true) + ("id" to e.ids.tmdb) }, "videos" to { _, _, e -> videos(e.ids.tmdb, emptyList()) },
                "images" to { t, s, e -> o("id" to e.ids.tmdb, "stills" to images(listOf("/${t.ids.slug}-s${s.number}e${e.number}.jpg"), 1920, 1080)) },
                "external_ids" to { _, _, e -> o("id" to e.ids.tmdb, "imdb_id" to e.ids.imdb, "tvdb_id" to e.ids.tvdb) })
            get("tv/{id}/season/{s}/episode/{e}") { call -> episodeOf(call)?.let { (t, s, e) ->
                json(withParts(episode(t, s, e) + o("crew" to t.crew.map { member(t, it, 0) }, "guest_stars" to emptyList<J>()),
                    call, episodeParts.mapValues { (_, f) -> { _: Call -> f(t, s, e) } })) } }
            get("tv/{id}/season/{s}/episode/{e}/{part}") { call -> episodeOf(call)?.let { (t, s, e) -> episodeParts[call["part"]]?.invoke(t, s, e) }?.let(::json) }

            get("person/popular") { call -> results(c.people.sortedByDescending { it.popularity }.map(::searchPerson), call) }
            fun personOf(call: Call) = c.person(call["id"].toIntOrNull())
            get("person/{id}") { call -> personOf(call)?.let { p -> json(withParts(person(p), call, personParts.mapValues { (_, f) -> { cl: Call -> f(p, cl) } })) } }
            get("person/{id}/{part}") { call -> personOf(call)?.let { p -> personParts[call["part"]]?.invoke(p, call) }?.let(::json) }

            get("credit/{id}") { call -> c.titles.flatMap { t -> t.roles().map { t to it } }.firstOrNull { (t, r) -> creditId(t, r) == call["id"] }
                ?.let { (t, r) -> json(o("credit_type" to if (r.character != null) "cast" else "crew", "department" to (r.department ?: "Acting"),
                    "job" to (r.job ?: "Actor"), "media_type" to kind(t), "id" to call["id"], "person" to personBase(c.person(r.person)!!),
                    "media" to base(t) + o("character" to r.character, "episodes" to if (t.isShow) emptyList<J>() else null,
                        "seasons" to t.seasons?.map { seasonBase(t, it) }))) } }

            get("search/person") { call -> results(c.people.filter { matches(it.name, call) }.sortedByDescending { it.popularity }.map(::searchPerson), call) }
            get("search/multi") { call -> results((c.titles.filter { matches(it.title, call) || matches(it.original_title, call) }.map { it.popularity to typed(it) } +
                c.people.filter { matches(it.name, call) }.map { it.popularity to searchPerson(it) }).sortedByDescending { it.first }.map { it.second }, call) }

            get("find/{external_id}") { call ->
                val id = call["external_id"]
                val src = call.q("external_source")
                fun hit(ids: Ids) = when (src) { "imdb_id" -> ids.imdb == id; "tvdb_id" -> ids.tvdb?.toString() == id; else -> false }
                val episodes = c.shows.flatMap { t -> t.episodes.map { (s, e) -> Triple(t, s, e) } }
                json(o("movie_results" to c.movies.filter { hit(it.ids) }.map(::typed), "person_results" to c.people.filter { hit(it.ids) }.map(::searchPerson),
                    "tv_results" to c.shows.filter { hit(it.ids) }.map(::typed),
                    "tv_episode_results" to episodes.filter { hit(it.third.ids) }.map { (t, s, e) -> episode(t, s, e) + ("media_type" to "tv_episode") },
                    "tv_season_results" to c.shows.flatMap { t -> t.seasons!!.filter { hit(it.ids) }.map { seasonBase(t, it) + ("show_id" to t.ids.tmdb) } }))
            }
        }
    }
}
