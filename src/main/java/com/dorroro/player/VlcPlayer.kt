/*
 * Hands a stream to VLC's video player activity and stores the position it reports back, through
 * the createIntent and handleResult pair that PlayerManager.register wires up for each player.
 * title is VLC's package, both the target here and the package PlayerManager.play checks for.
 */
package com.dorroro.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.norbelor.starone.R
import logging.Logger
import playback.PlaybackRequest

/** VLC's video player activity; it answers with "extra_position" (ms). */
class VlcPlayer(playerManager: PlayerManager) : PlayerContract(playerManager) {
    override val playerType: Int = R.drawable.player_vlc
    override val playerId: String = "VLC"
    override val title: String = "org.videolan.vlc"
    override val source: String = "vlc"

    override fun isPlayerReady(): Boolean = true

    override fun createIntent(context: Context, input: PlaybackRequest): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(input.url), "video/*")
            .setClassName(title, "org.videolan.vlc.gui.video.VideoPlayerActivity")
            .putExtra("title", input.title)
        // Only the first subtitle is passed, as a location string.
        input.subtitles?.firstOrNull()?.let { intent.putExtra("subtitles_location", it.link) }
        val position = input.mediaEntity?.userAction?.position ?: 0L
        if (position > 0) intent.putExtra("position", position)
        return intent
    }

    override fun handleResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // The answer comes back under extra_position, not the position key sent out; a missing
            // one reads as 0.
            saveToDatabase(playData.mediaEntity, data.getLongExtra("extra_position", 0L))
        } else {
            Logger.log("player ended with result ${result.resultCode}")
        }
    }
}
