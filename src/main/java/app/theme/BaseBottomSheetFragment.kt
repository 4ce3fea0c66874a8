package app.theme

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog base of the theme picker; subclasses build their own view and theme.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
