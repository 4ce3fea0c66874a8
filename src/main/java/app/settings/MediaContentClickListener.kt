/*
 * Index 0 navigates to the media content preferences screen. Any other index builds a changelog
 * dialog from an inflated layout, adds an OK button and shows it. The click is always reported as
 * handled.
 */
package app.settings

import androidx.preference.Preference
import com.prisator.DialogClickListener2
import com.dorroro.ads.R
import com.dorroro.setting.SettingsFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder as UpdateDialogBuilder
import navigation.NavigationHelper

public class MediaContentClickListener(val fragment: SettingsFragment, val index: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference) = true.also {
        when (index) {
            /*media content*/0 -> {
                NavigationHelper.navigateToDestination(findNavController(
                    fragment
                ), R.id.mediaContentPrefFragment)
            }
            /*changelog*/else -> {
                val mAlertDialog =
                    UpdateDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_MyTheme_Dialog_Alert)
                mAlertDialog.setTitle(com.norbelor.starone.R.string.change_log)
                // Inflated with a null root because the dialog supplies the parent, so layout
                // attributes on the layout's root element are not applied.
                val mView = fragment.layoutInflater.inflate(com.norbelor.starone.R.layout.dialog_changelog, null)
                val mBuilder = mAlertDialog.setView(mView)
                mBuilder.setPositiveButton(
                    "OK",
                    DialogClickListener2(
                        3
                    )
                )
                val dialog = mBuilder.create()
                dialog.show()
                // This must come after show(), because the dialog's buttons exist only once it is
                // shown. Focusing OK lets key or remote navigation start there.
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).requestFocus()
            }
        }
    }

}
