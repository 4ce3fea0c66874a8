package search

/**
 * region may be null; only language can change after construction.
 */
data class Profile(
    val adult: Boolean,
    var language: String,
    val region: String?
)
