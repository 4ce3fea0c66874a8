/*
 * Turns an unrestrict response into a playback request and starts it through the shared
 * PlayerManager on the torrent fragment's parent fragment manager.
 */
package com.dorroro.premiumservices.ui.views

import com.domain.network.api.realdebrid.model.UnRestrictObject
import com.domain.persistence.entities.StreamEntity
import com.dorroro.player.PlayerManager
import playback.PlaybackRequest

internal class RDTorrentStreamPlayer(private val fragment: RDTorrentFragment) : (UnRestrictObject) -> Unit {
    override fun invoke(resp: UnRestrictObject) {
        // The response link becomes the stream, and its download becomes the resolved URL. A null
        // link throws.
        val stream = StreamEntity(resp.link!!).apply {
            resolvedUrl = resp.download
        }
        val request = PlaybackRequest(stream, resp.filename, null, 0L)
        PlayerManager.getInstance().play(request, fragment.parentFragmentManager)
    }
}
