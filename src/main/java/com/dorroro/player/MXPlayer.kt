/*
 * Hands a stream to MX Player and stores the position it reports back. PlayerManager.register
 * wires createIntent and handleResult as this player's result contract. title is MX's package,
 * used here in setPackage and by PlayerManager.play's install check.
 */
package com.dorroro.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.norbelor.starone.R
import logging.Logger
import playback.PlaybackRequest

/**
 * MX Player through its intent API: "return_result" asks it to answer with "position" (ms, an
 * Int) and "end_by".
 */
class MXPlayer(playerManager: PlayerManager) : PlayerContract(playerManager) {
    override val playerType: Int = R.drawable.player_mx
    override val playerId: String = "MX Player"
    override val title: String = "com.mxtech.videoplayer.ad"
    override val source: String = "mxplayer"

    override fun isPlayerReady(): Boolean = true

    override fun createIntent(context: Context, input: PlaybackRequest): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(input.url), "video/*")
            .setPackage(title)
            .putExtra("title", input.title)
            .putExtra("return_result", true)
        // Headers go as one flat array of alternating keys and values, e.g. {User-Agent: a}
        // becomes [User-Agent, a].
        input.stream.headers?.let { headers ->
            intent.putExtra("headers", headers.flatMap { listOf(it.key, it.value) }.toTypedArray())
        }
        // Every subtitle is offered, named by its file name or else its link, but only the first
        // is switched on; on an empty list, take(1) enables none.
        input.subtitles?.let { subtitles ->
            intent.putExtra("subs", subtitles.map { Uri.parse(it.link) }.toTypedArray<Parcelable>())
                .putExtra("subs.name", subtitles.map { it.fileName ?: it.link }.toTypedArray())
                .putExtra("subs.enable", subtitles.take(1).map { Uri.parse(it.link) }.toTypedArray<Parcelable>())
        }
        val position = input.mediaEntity?.userAction?.position ?: 0L
        // Position travels as an Int in both directions, so it is narrowed here and widened back
        // to Long in handleResult.
        if (position > 0) intent.putExtra("position", position.toInt())
        return intent
    }

    override fun handleResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            saveToDatabase(playData.mediaEntity, data.getIntExtra("position", 0).toLong())
        } else {
            Logger.log("player ended: ${data?.getStringExtra("end_by")}")
        }
    }
}
