package playback

import android.app.Activity
import android.content.DialogInterface
import com.dorroro.exoplayer.PlayerActivity

/**
 * "Yes" on the source-error dialog: leave the in-app player so the caller can pick another one;
 * the position reached goes back with the result.
 */
class SwitchPlayerClickListener(private val activity: PlayerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.setEndResult(Activity.RESULT_CANCELED, activity.playerManager?.player?.currentPosition ?: 0L, "switch_player")
        activity.finish()
    }
}
