/*
 * Scales a view up when it gains focus and back down when it loses it. fillAfter keeps the view at
 * the end scale until the next focus change.
 */
package com.dorroro.detail.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.dorroro.ads.R

class FocusScaleListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val fadeInAnim = AnimationUtils.loadAnimation(v.context, R.anim.sacle_in_tv)
            v.startAnimation(fadeInAnim)
            fadeInAnim.fillAfter = true
        } else {
            val fadeOutAnim = AnimationUtils.loadAnimation(v.context, R.anim.scale_out_tv)
            v.startAnimation(fadeOutAnim)
            fadeOutAnim.fillAfter = true
        }
    }
}
