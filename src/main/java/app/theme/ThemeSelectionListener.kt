/*
 * Reacts to a checked button in a theme's toggle group. It looks up the option id through the
 * dialog's optionIndexById, saves it under the theme's prefKey in "themes.preferences" and then
 * calls apply on the ThemeManager.
 */
package app.theme

import android.content.Context
import com.google.android.material.button.MaterialButtonToggleGroup
import theme.ThemeManager

class ThemeSelectionListener(val fragment: ThemePickerDialog, val baseTheme: ThemeManager) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId:Int, isChecked:Boolean) {
        val selectedValue = fragment.optionIndexById.get(checkedId)
        // Uncheck events and a choice of the already active option return without writing
        // anything.
        if (!isChecked || baseTheme.currentTheme.id == selectedValue) {
            return
        }

        val context = baseTheme.context
        context.getSharedPreferences("themes.preferences", Context.MODE_PRIVATE)
            .edit()
            .putInt(baseTheme.prefKey, selectedValue)
            .apply()

        baseTheme.apply()
    }
}
