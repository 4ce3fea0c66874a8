/*
 * Holds one process-wide SparseIntArray mapping int keys to int values, shared through the
 * singleton.
 */
package theme

import android.annotation.SuppressLint
import android.util.SparseIntArray

@SuppressLint("StaticFieldLeak")
object ThemeCache {

    val iconCache = SparseIntArray()
}
