package playback

import android.view.View
import com.dorroro.exoplayer.PlayerActivity
import com.dorroro.exoplayer.youtube.YouTubeOverlay

/** While the double-tap seek shows, the overlay is up and the controller stays away. */
class OverlayListener(private val activity: PlayerActivity, private val overlay: YouTubeOverlay) :
    YouTubeOverlay.PerformListener {
    override fun onAnimationStart() {
        overlay.visibility = View.VISIBLE
        activity.playerView?.useController = false
    }

    override fun onAnimationEnd() {
        overlay.visibility = View.GONE
        activity.playerView?.useController = !activity.isLocked
    }
}
