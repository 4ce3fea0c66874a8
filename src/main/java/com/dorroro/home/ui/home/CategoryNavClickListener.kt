/*
 * Opens the categories screen through the safe-navigation extension when the view is clicked,
 * whichever index it was built with.
 */
package com.dorroro.home.ui.home

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dorroro.ads.R
import nav.safeNavigate as navigateSafely

internal class CategoryNavClickListener(
    private val target: HomeFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both branches go to categoriesFragment, so HomeFragment's indexes 0 and 1 have the same
        // result.
        when (index) {
            0 -> target.findNavController().navigateSafely(
                R.id.categoriesFragment,
            )
            else -> target.findNavController().navigateSafely(
                R.id.categoriesFragment,
            )
        }
    }
}
