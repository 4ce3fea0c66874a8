/*
 * Builds the launch intent for the app's own player activity and turns its answer into a saved
 * position. PlayerManager.register makes this object the activity-result contract, so createIntent
 * runs on launch and handleResult on return. title is the package that PlayerManager.play checks
 * is installed, and source is what its chosen type is matched against.
 */
package com.dorroro.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.norbelor.starone.R
import logging.Logger
import playback.PlaybackRequest

/**
 * The app's own ExoPlayer screen (com.dorroro.exoplayer.PlayerActivity). It answers with the
 * extras "position" and "end_by".
 */
class InAppPlayer(playerManager: PlayerManager) : PlayerContract(playerManager) {
    override val playerType: Int = R.drawable.player_exo
    override val playerId: String = "ExoPlayer"
    override val title: String = "com.norbelor.starone"
    override val source: String = "exoplayer"

    override fun isPlayerReady(): Boolean = true

    override fun createIntent(context: Context, input: PlaybackRequest): Intent {
        val headers = input.stream.headers.orEmpty()
        // A custom action plus an explicit class in the calling app's package; stream headers ride
        // along as a Bundle with one string entry per header.
        val intent = Intent(ACTION_VIEW, Uri.parse(input.url))
            .setClassName(context, "com.dorroro.exoplayer.PlayerActivity")
            .putExtra("title", input.title)
            .putExtra("request_properties", bundleOf(*headers.toList().toTypedArray()))
        // Only the first subtitle is passed.
        input.subtitles?.firstOrNull()?.let {
            intent.putExtra("subtitle_uri", it.link)
                .putExtra("subtitle_mime_type", it.mime)
                .putExtra("subtitle_language", it.languageCode)
        }
        val position = input.mediaEntity?.userAction?.position ?: 0L
        if (position > 0) intent.putExtra("position", position)
        return intent
    }

    override fun handleResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK answer with data is saved; a missing position reads as 0.
            saveToDatabase(playData.mediaEntity, data.getLongExtra("position", 0L))
        } else {
            Logger.log("player ended: ${data?.getStringExtra("end_by")}")
        }
    }

    companion object {
        const val ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW"
    }
}
