package com.dorroro.home.ui.home

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.norbelor.starone.R
import navigation.navigateSafe as navigateSafely

internal class MultiCallback(
    private val target: Any,
    private val index: Int
) : Toolbar.OnMenuItemClickListener {
    /**
     * Only the two handled items return true, so every other item falls through to default
     * handling.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // This cast fails unless target is a HomeFragment.
        val fragment = target as HomeFragment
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
}
