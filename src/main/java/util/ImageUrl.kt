package util

/** A TMDB image path at [width] pixels; a full address is kept as it is. */
fun imageUrl(width: Int, path: String): String =
    if (path.startsWith("http")) path else "https://image.tmdb.org/t/p/w$width$path"
