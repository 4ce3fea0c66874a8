package com.dorroro.exoplayer.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The player view with double-tap seeking: a single tap shows or hides the controller as usual,
 * a double tap goes to the attached [YouTubeOverlay] while [doubleTapEnabled].
 */
class DoubleTapPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    var doubleTapEnabled = true
    private var overlay: YouTubeOverlay? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean = overlay?.onDoubleTap(e.x, width) ?: false
    })

    /** How long the overlay's seek animation stays before the controller may show again. */
    fun setDoubleTapDelay(delay: Long) {
        overlay?.animationDuration = delay
        doubleTapDelay = delay
    }

    private var doubleTapDelay = 800L

    fun attachOverlay(overlay: YouTubeOverlay) {
        this.overlay = overlay
        overlay.animationDuration = doubleTapDelay
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!doubleTapEnabled || overlay == null) return super.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }
}
