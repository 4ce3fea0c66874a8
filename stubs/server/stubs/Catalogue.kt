// The data set behind the stand-ins for TMDB, Trakt and TheTVDB: stubs/catalogue/catalogue.json (on the test
// class path as /catalogue/catalogue.json), read into these classes. Field names follow the JSON.
package stubs

import com.google.gson.Gson
import java.time.LocalDate

class Ids(val tmdb: Int?, val imdb: String?, val trakt: Int?, val tvdb: Int?, val slug: String?) {
    /** True when one of the ids in [query] (Trakt's {"trakt":…,"tmdb":…,…}) is one of these. */
    fun matches(query: Map<String, Any?>): Boolean = listOf("trakt" to trakt, "tmdb" to tmdb, "tvdb" to tvdb, "imdb" to imdb, "slug" to slug)
        .any { (k, v) -> v != null && query[k]?.toString()?.removeSuffix(".0") == v.toString() }
}

class Stats(val watchers: Int, val plays: Int, val collected: Int, val lists: Int, val rating: Double, val votes: Int)
class Role(val person: Int, val character: String?, val job: String?, val department: String?)
class Art(val posters: List<String>, val backdrops: List<String>, val logos: List<String>)
class Clip(val key: String, val name: String, val type: String, val published: String)
class Episode(val number: Int, val ids: Ids, val name: String, val overview: String, val air_date: String, val runtime: Int,
              val vote_average: Double, val vote_count: Int, val videos: List<Clip>?)
class Season(val number: Int, val ids: Ids, val name: String, val overview: String, val air_date: String, val episodes: List<Episode>)

/** A movie, or a show when it has [seasons]; [date] is the release or first-air date. */
class Title(
    val ids: Ids, val title: String, val original_title: String, val language: String, val country: String, val date: String,
    val runtime: Int, val genres: List<Int>, val certification: String, val overview: String, val tagline: String?,
    val popularity: Double, val vote_average: Double, val vote_count: Int, val budget: Long?, val revenue: Long?,
    val status: String?, val network: String?, val updated_at: String, val stats: Stats, val cast: List<Role>, val crew: List<Role>,
    val images: Art, val videos: List<Clip>, val seasons: List<Season>?,
) {
    val isShow get() = seasons != null
    val year get() = date.take(4).toInt()
    /** Every episode with its season, in airing order. */
    val episodes get() = seasons.orEmpty().flatMap { s -> s.episodes.map { s to it } }
    fun season(n: Int?) = seasons?.firstOrNull { it.number == n }
    fun roles() = cast + crew
}

class Person(val ids: Ids, val name: String, val gender: Int, val birthday: String, val place_of_birth: String,
             val known_for_department: String, val popularity: Double, val biography: String, val profile: String)
class FeaturedList(val ids: Ids, val name: String, val description: String, val likes: Int, val comments: Int,
                   val created_at: String, val items: List<Int>)
class User(val username: String, val name: String, val joined_at: String, val location: String, val timezone: String, val avatar: String)
class Language(val id: Int, val abbreviation: String, val name: String, val englishName: String)

class Catalogue(
    private val today: String, val genres: Map<String, String>, val languages: List<Language>, val user: User,
    val movies: List<Title>, val shows: List<Title>, val people: List<Person>, val lists: List<FeaturedList>,
) {
    /** The server's current date: the catalogue's dates are laid out around it. */
    val now: LocalDate get() = LocalDate.parse(today)
    val titles get() = movies + shows
    fun person(tmdb: Int?) = people.firstOrNull { it.ids.tmdb == tmdb }
    fun title(tmdb: Int?) = titles.firstOrNull { it.ids.tmdb == tmdb }
    fun released(t: Title) = !LocalDate.parse(t.date).isAfter(now)
    fun aired(e: Episode) = !LocalDate.parse(e.air_date).isAfter(now)
    /** Every (title, role) a person has, movies first. */
    fun credits(p: Person) = titles.flatMap { t -> t.roles().filter { it.person == p.ids.tmdb }.map { t to it } }

    companion object {
        fun load(): Catalogue = Catalogue::class.java.getResourceAsStream("/catalogue/catalogue.json")!!.reader()
            .use { Gson().fromJson(it, Catalogue::class.java) }
    }
}
