/*
 * Base for theme choosers. Subclasses supply the options, a default and how to apply one. The
 * chosen id is read from the private "themes.preferences" file, under a key equal to the
 * subclass's simple name.
 */
package theme

import android.content.Context
import com.norbelor.starone.R
import java.util.NoSuchElementException

abstract class ThemeManager(val context: Context) {

    abstract fun getThemes(): List<ThemeOption>

    abstract fun getDefaultTheme(): ThemeOption

    abstract fun apply()

    val descriptionResId = R.string.themoverlay_description

    /**
     * With nothing stored, the default's id is used. A stored id that none of getThemes() matches
     * throws NoSuchElementException.
     */
    val currentTheme: ThemeOption
        get() = getPreferences().getInt(prefKey, getDefaultTheme().id).let { themeId ->
            getThemes().firstOrNull { it.id == themeId }
                ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

    /**
     * Because the key is the class name, each subclass keeps its own choice.
     */
    val prefKey = javaClass.simpleName

    private fun getPreferences() = context.getSharedPreferences(
        "themes.preferences", Context.MODE_PRIVATE
    )
}
