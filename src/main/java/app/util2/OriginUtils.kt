package app.util2

import java.net.URL

/** The origin ("scheme://host[:port]") of an address, or the address itself when it can't be read. */
object OriginUtils {
    fun getOrigin(url: String): String = try {
        val u = URL(url)
        if (u.port == -1) "${u.protocol}://${u.host}" else "${u.protocol}://${u.host}:${u.port}"
    } catch (e: Exception) {
        url
    }

    fun origin(url: String): String = getOrigin(url)
}
