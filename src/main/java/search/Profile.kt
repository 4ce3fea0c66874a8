package search

/**
 * region may be null; only lang can change after construction.
 */
data class Profile(
    val adult: Boolean,
    var lang: String,
    val region: String?
)
