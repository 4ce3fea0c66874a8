/*
 * Scales a view up when it gains focus and back down when it loses it, by loading one of two
 * animation resources and starting it on the view. It is attached as a focus change listener, and
 * the variant given at construction picks a branch of the when. Every branch, including the
 * fallback for any other value, loads and starts the same two animations.
 */
package com.dorroro.detail.ui

import ui.detail.adapter.RecommendAdapter
import android.view.View
import android.view.animation.AnimationUtils
import com.dorroro.ads.R
import subscribers.RDDownloadedLoadObserver

/**
 * variant is fixed at construction, and any Int is accepted because values outside 0 to 3 fall to
 * the else branch.
 */
class FocusAnimationListener(val variant: Int) : View.OnFocusChangeListener {


    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Every variant runs the same scale-in and scale-out pair, so the visible effect does not
        // depend on which branch is taken.
        when(variant){

            0 -> {
                val defaultPosition = MovieDetailFragment.DEFAULT_POSITION
                if (hasFocus) {
                    // Loading the animation again on each focus change gives each call its own
                    // Animation object, so settings on one do not touch an animation running on
                    // another view.
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sacle_in_tv)
                    view.startAnimation(animation)
                    // fillAfter keeps the transformation of the last frame once the animation
                    // ends, so the focused view stays enlarged instead of snapping back to normal
                    // size.
                    animation.fillAfter = true
                } else {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.scale_out_tv)
                    view.startAnimation(animation)
                    // The scale-out animation likewise leaves the view at its final size until the
                    // next focus change starts another animation.
                    animation.fillAfter = true
                }
            }
            1 -> {
                val defaultPosition = ShowDetailFragment.DEFAULT_POSITION
                if (hasFocus) {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sacle_in_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                } else {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.scale_out_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                }
            }
            2 -> {
                val diffCallback = RecommendAdapter.DIFF_CALLBACK
                if (hasFocus) {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sacle_in_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                } else {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.scale_out_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                }
            }
            3 -> {
                if (hasFocus) {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sacle_in_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                } else {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.scale_out_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                }
            }
            else -> {

                val defaultPosition = 0
                if (hasFocus) {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.sacle_in_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                } else {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.scale_out_tv)
                    view.startAnimation(animation)
                    animation.fillAfter = true
                }
            }
        }
    }
}
