package com.dorroro.exoplayer.youtube

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

/**
 * The layer over the player that a double tap seeks through: a tap on the left third goes back,
 * on the right third forward, by [seekSeconds]. [performListener] hears when the seek animation
 * starts and ends.
 */
class YouTubeOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface PerformListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    var performListener: PerformListener? = null
    var player: Player? = null
    var seekSeconds = 10
    var animationDuration = 800L

    private val endAnimation = Runnable { performListener?.onAnimationEnd() }

    /** A double tap at [x] of a player [width] wide; true when it seeks. */
    fun onDoubleTap(x: Float, width: Int): Boolean {
        val player = player ?: return false
        val step = seekSeconds * 1000L
        when {
            x < width / 3f -> player.seekTo(maxOf(0L, player.currentPosition - step))
            x > width * 2 / 3f -> player.seekTo(player.currentPosition + step)
            else -> return false
        }
        performListener?.onAnimationStart()
        removeCallbacks(endAnimation)
        postDelayed(endAnimation, animationDuration)
        return true
    }
}
