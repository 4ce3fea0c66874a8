package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date text for titles and labels.
 */
object TitleSlugPattern {
    /** An epoch-milliseconds date as yyyy-MM-dd in the device's zone; "" when unknown (0 or less). */
    @JvmStatic
    fun formatDate(epochMs: Long): String =
        if (epochMs <= 0) "" else SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(epochMs))
}
