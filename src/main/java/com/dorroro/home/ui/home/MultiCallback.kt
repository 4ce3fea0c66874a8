/*
 * Routes bottom app bar menu taps, and preference taps selected by the index given at
 * construction, to navigation or a sign-out dialog.
 */
package com.dorroro.home.ui.home

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prisator.DialogActionListener
import androidx.navigation.fragment.findNavController
import com.norbelor.starone.R
import nav.safeNavigate as navigateSafely

/**
 * index is read only by onPreferenceClick; menu handling depends on the item id alone.
 */
internal class MultiCallback(
    private val target: Any,
    private val index: Int
) : Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Menu clicks need target to be a HomeFragment, otherwise this cast throws
        // ClassCastException.
        val fragment = target as HomeFragment
        // Returns true only for the two ids handled here, so other items fall through to other
        // handlers.
        return when (item.itemId) {
            R.id.navigation_myList -> {
                fragment.findNavController().navigateSafely(
                    com.dorroro.ads.R.id.mylistFragment,
                )
                true
            }
            R.id.navigation_setting -> {
                fragment.findNavController().navigateSafely(
                    com.dorroro.ads.R.id.settingsFragment,
                )
                true
            }
            else -> false
        }
    }

    /**
     * Kind 3: the OpenSubtitles sign-out preference asks first, then signs out
     * (DialogActionListener 2); kind 4: the Real-Debrid "downloaded" preference opens the
     * downloads screen.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Preference clicks only need target to be some Fragment.
        val fragment = target as Fragment
        when (index) {
            3 -> MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.sign_out)
                .setPositiveButton(R.string.yes, DialogActionListener(fragment, 2))
                .setNegativeButton(R.string.no, null)
                .show()
            4 -> fragment.findNavController().navigateSafely(com.dorroro.ads.R.id.realDebridDownloadedFragment)
        }
        // Returns true for every index, so the click counts as handled even when index is neither
        // 3 nor 4.
        return true
    }
}
