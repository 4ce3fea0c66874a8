/*
 * Routes two unrelated UI callbacks through one class, a player's fullscreen toggle and a settings
 * preference click, and each callback casts the shared target to the type it needs.
 */
package ui.detail.adapter

import androidx.preference.Preference
import com.dorroro.exoplayer.youtube.DoubleTapPlayerView
import com.dorroro.setting.views.account.realdebrid.RealDebirdPreferenceFragment
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prisator.DialogActionListener
import com.norbelor.starone.R

/**
 * [kind] 1: the player's fullscreen button ([target] the player view) fills the screen or fits
 * the video; 4: Real-Debrid's sign-out preference asks first, then signs out (DialogActionListener 3).
 */
class SignOutClickListener(private val target: Any, private val kind: Int) :
    StyledPlayerView.FullscreenButtonClickListener, Preference.OnPreferenceClickListener {

    override fun onFullscreenButtonClick(isFullScreen: Boolean) {
        // When this is registered as a fullscreen listener, the target must be a
        // DoubleTapPlayerView; any other type makes this cast throw ClassCastException.
        val playerView = target as DoubleTapPlayerView
        // Zoom fills the view and crops the video, while fit shows the whole frame with bars.
        playerView.resizeMode = if (isFullScreen) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as RealDebirdPreferenceFragment
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.sign_out)
            .setPositiveButton(R.string.yes, DialogActionListener(fragment, 3))
            .setNegativeButton(R.string.no, null)
            .show()
        // Returning true tells the preference framework that the click is handled.
        return true
    }
}
