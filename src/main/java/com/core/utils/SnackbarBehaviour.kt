/*
 * CoordinatorLayout behavior that moves its child up along with any Snackbar shown in the same
 * parent.
 */
package com.core.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

class SnackbarBehaviour(context: Context, attrs: AttributeSet) :
        CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is Snackbar.SnackbarLayout

    /**
     * Example: a 48px snackbar at translationY 0 gives min(0, -48) = -48, so the child is lifted
     * 48px; the result never goes above 0.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Lift the child by the visible part of the snackbar
        child.translationY = min(0f, dependency.translationY - dependency.height)
        return true
    }
}
