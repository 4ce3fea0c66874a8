/*
 * Toggles one collapsible menu section on click. It rotates the arrow icon and fades the list
 * together over 300 ms, flips the list between visible and gone, and stores the new expanded state
 * under the section's preference key, which setupExpandableSection reads back.
 */
package com.dorroro.detail.ui.menu

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ExpandToggleClickListener(
    private val recyclerView: RecyclerView,
    private val toggleIcon: ImageView,
    private val fragment: MenuDetailFragment,
    private val prefKey: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This state is read before any change, and both animations derive their direction from
        // it, e.g. visible gives icon 180°→0° and alpha 1→0.
        val isVisible = recyclerView.visibility == View.VISIBLE

        // Animate rotation
        val rotationAnimator = ObjectAnimator.ofFloat(
            toggleIcon,
            "rotation",
            if (isVisible) 180f else 0f,
            if (isVisible) 0f else 180f
        )

        // Animate alpha
        val alphaAnimator = ObjectAnimator.ofFloat(
            recyclerView,
            "alpha",
            if (isVisible) 1f else 0f,
            if (isVisible) 0f else 1f
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(rotationAnimator, alphaAnimator)
        animatorSet.duration = 300
        animatorSet.start()

        // Toggle visibility
        recyclerView.visibility = if (recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // Save preference immediately (using instance prefKey)
        fragment.sharedPreferences.edit().putBoolean(prefKey, recyclerView.visibility == View.VISIBLE).commit()
    }
}
