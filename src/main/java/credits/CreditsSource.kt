package credits

import search.Profile
import tmdb.TmdbClientProvider

/**
 * Where the cast and crew of a movie or show come from: TMDB, in the profile's language.
 */
class CreditsSource(val tmdbClient: TmdbClientProvider, profile: Profile) {
    val language: String = profile.language
}
