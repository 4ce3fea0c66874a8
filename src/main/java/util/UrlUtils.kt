package util

import android.util.Patterns

/** Written from its caller (ViewClickHandler's house-ad branch): whether a string is a web URL. */
object UrlUtils {
    @JvmStatic
    fun isUrl(text: String?): Boolean = text != null && Patterns.WEB_URL.matcher(text).matches()
}
