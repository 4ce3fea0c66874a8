package app.theme

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Bottom-sheet dialog base of the theme picker; subclasses build their own view and theme.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /** The picker's themes come from the fragment component (FragmentComponentImpl), as a Hilt base gives them on attach. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ThemePickerDialogInjector).injectThemePickerDialog(this as ThemePickerDialog)
    }
}
