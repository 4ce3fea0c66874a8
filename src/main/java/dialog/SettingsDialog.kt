package dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The "player not installed" sheet the settings show (arguments appName, packageName). It is the
 * same sheet as ui.dialog.AppNotInstalledDialog, which waits in src/pending for its click listener;
 * until it is in, this is that sheet without its content.
 */
class SettingsDialog : BottomSheetDialogFragment()
