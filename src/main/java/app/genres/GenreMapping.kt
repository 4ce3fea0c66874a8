/*
 * Turns genre data into a list of display names, either from numeric ids looked up in a fixed
 * table or from genre objects that already carry names.
 */
package app.genres

import com.uwetrottmann.tmdb2.entities.Genre

object GenreMapping {
    /**
     * Only ids present as keys here produce a name, and any other id is dropped.
     */
    private val genreNames = mapOf(
        28 to "Action",
        12 to "Adventure",
        16 to "Animation",
        35 to "Comedy",
        80 to "Crime",
        99 to "Documentary",
        18 to "Drama",
        10751 to "Family",
        14 to "Fantasy",
        36 to "History",
        27 to "Horror",
        10402 to "Music",
        9648 to "Mystery",
        10749 to "Romance",
        878 to "Science Fiction",
        10770 to "TV Movie",
        53 to "Thriller",
        10752 to "War",
        37 to "Western",
        10759 to "Action & Adventure",
        10762 to "Kids",
        10763 to "News",
        10764 to "Reality",
        10765 to "Sci-Fi & Fantasy",
        10766 to "Soap",
        10767 to "Talk",
        10768 to "War & Politics",
        37 to "Western",
    )

    object Resolver {
        fun toGenreNames(
            genreIds: List<Number>?,
            genres: List<Genre>?,
        ): ArrayList<String> =
            arrayListOf<String>().apply {
                // A non-null id list wins even when empty, so the genre objects are then ignored.
                // If both inputs are null, the result is an empty list.
                if (genreIds != null) {
                    genreIds.forEach { id ->
                        val intId = id.toInt()
                        // For example, ids [35, 1] give ["Comedy"] because 1 has no entry.
                        if (genreNames.containsKey(intId)) {
                            add(genreNames[intId]!!)
                        }
                    }
                } else if (genres != null) {
                    // Names are copied in the given order, with no filtering or lookup.
                    genres.forEach {
                        add(it.name)
                    }
                }
            }
    }
}
