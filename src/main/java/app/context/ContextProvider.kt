package app.context

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.norbelor.starone.R
import theme.ThemeManager
import theme.ThemeOption

/**
 * The day/night theme group: follow the system, always light or always dark.
 */
class ContextProvider(context: Context) : ThemeManager(context) {

    private val options = listOf(
        ThemeOption(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.drawable.ic_theme_system, R.string.theme_system),
        ThemeOption(AppCompatDelegate.MODE_NIGHT_NO, R.drawable.ic_theme_light, R.string.theme_light),
        ThemeOption(AppCompatDelegate.MODE_NIGHT_YES, R.drawable.ic_theme_dark, R.string.theme_dark)
    )

    override fun getThemes(): List<ThemeOption> = options

    override fun getDefaultTheme(): ThemeOption = options[0]

    /** The option id is the night mode itself. */
    override fun apply() {
        AppCompatDelegate.setDefaultNightMode(currentTheme.id)
    }
}
