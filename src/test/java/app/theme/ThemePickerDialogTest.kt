package app.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import com.dorroro.setting.FromSettings
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.norbelor.starone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme picker from the app's start (home → settings → themes): the chosen theme is stored and applied at the next start. */
@RunWith(RobolectricTestRunner::class)
class ThemePickerDialogTest : FromSettings() {

    @After
    fun reset() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun theChosenThemeIsStoredAndAppliedAtTheNextStart() {
        val settings = openSettings()
        settings.findPreference<Preference>("pref_themes_header")!!.performClick()
        until { (settings.parentFragmentManager.findFragmentByTag("settigs-fragment") as? ThemePickerDialog)?.view != null }
        val picker = settings.parentFragmentManager.findFragmentByTag("settigs-fragment") as ThemePickerDialog

        val group = picker.requireView().findViewById<MaterialButtonToggleGroup>(R.id.theme_options)!!
        assertEquals(3, group.childCount)
        // The current (default: follow the system) option starts checked, and nothing is stored for it.
        assertEquals(group.getChildAt(0).id, group.checkedButtonId)
        val themes = app.getSharedPreferences("themes.preferences", 0)
        assertFalse(themes.contains("ContextProvider"))

        (group.getChildAt(2) as MaterialButton).performClick()
        until { themes.contains("ContextProvider") }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, themes.getInt("ContextProvider", -100))

        // The next start begins on the system's mode; App.onCreate applies the stored theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
