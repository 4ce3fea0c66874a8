package util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Date helpers, written from their callers (the accounts screen's join and expiry dates). */
object DateTimeUtils {

    /** The device locale's medium date and short time pattern, e.g. "MMM d, y h:mm a". */
    @JvmStatic
    fun getDateTimePattern(): String {
        val date = (java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()) as? SimpleDateFormat)?.toPattern() ?: "yyyy-MM-dd"
        val time = DateFormat.getBestDateTimePattern(Locale.getDefault(), "jm")
        return "$date $time"
    }
}
