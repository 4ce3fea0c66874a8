/*
 * Builds a bottom sheet with one row per theme entry: a description and a toggle group holding one
 * button per option. Each button gets a generated view id, and optionIndexById maps that id to the
 * option's id. ThemeSelectionListener uses this map to turn a checked button back into an option
 * id. themeManager is lateinit, so it must be assigned before onCreateView runs. The dialog window
 * is then set to draw without limits, resize for the keyboard and fill the screen.
 */
package app.theme

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout


import app.lifecycle.ViewSupport

import com.dorroro.ads.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView

import app.holder.ContextHolder


class ThemePickerDialog : BaseBottomSheetFragment() {
    lateinit var themeManager:ContextHolder
    /**
     * Shared by every theme's toggle group: the key is the generated button view id and the value
     * is the option id.
     */
    val optionIndexById:SparseIntArray = SparseIntArray()

    override fun getTheme():Int = R.style.ThemeOverlay_MyTheme_BottomSheetDialog

    override fun onCreateView(inflater:LayoutInflater, viewGroup:ViewGroup?, savedInstanceState:Bundle?):View? {
        // The cast needs the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        val root:ViewGroup = layoutInflater.inflate(
            com.norbelor.starone.R.layout.fragment_bottom_themes,
            viewGroup,
            false
        ) as LinearLayout

        // Iterates over a copy, so later changes to themeManager.themes do not affect this loop.
        for (theme in ArrayList(
            themeManager.themes
        )) {
            val themeRoot:View = inflater.inflate(
                com.norbelor.starone.R.layout.theme_item,
                root,
                false
            )
            val descriptionView:MaterialTextView = themeRoot.findViewById<MaterialTextView>(com.norbelor.starone.R.id.theme_description)!!
            val toggleGroup:View = themeRoot.findViewById<View>(com.norbelor.starone.R.id.theme_options)!!

            descriptionView.setText(theme.descriptionResId)

            for (themeOption in theme.getThemes()) {
                val option:MaterialButton = layoutInflater.inflate(
                    com.norbelor.starone.R.layout.theme_option_item,
                    toggleGroup as ViewGroup,
                    false
                ) as MaterialButton

                // All buttons come from the same layout, so each needs its own id for the toggle
                // group to report which one was checked.
                option.setId(
                    ViewSupport.IdGenerator
                        .generateViewId()
                )

                optionIndexById.append(option.getId(), themeOption.id)

                option.setIconResource(themeOption.icon)
                option.setText(themeOption.description)

                (toggleGroup as MaterialButtonToggleGroup).addView(option)

                val isActiveTheme = themeOption.id == theme.currentTheme.id

                // The listener is added only after every option is checked here, so these first
                // checks never trigger a theme change.
                option.setChecked(isActiveTheme)
            }
            (toggleGroup as MaterialButtonToggleGroup).addOnButtonCheckedListener(
                ThemeSelectionListener(this, theme)
            )

            root.addView(themeRoot)
        }

        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Expands the sheet fully once the dialog is shown.
        dialog?.setOnShowListener(
            BottomSheetExpander()
        );

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        return root
    }
}
