/*
 * Builds an ExoPlayer in its constructor and passes the player's events on to a PlayerListener.
 * The init block feeds the HTTP headers and the renderer mode into the player's factories,
 * attaches the player to the view, prepares it to play when ready and reports it through
 * onPlayerUpdated. As the player's own Player.Listener, it applies the saved start position on the
 * first non-empty timeline. It also forwards state changes, item transitions, ExoPlaybackException
 * errors and unsupported audio or video tracks. release detaches and frees the player and leaves
 * player null.
 */
package com.dorroro.exoplayer

import android.content.Context
import com.dorroro.exoplayer.youtube.DoubleTapPlayerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.gms.cast.framework.CastContext

/**
 * Holds the player of the in-app player screen (cf. ExoPlayer cast demo PlayerManager): an
 * ExoPlayer whose HTTP requests carry [requestProperties], shown in [exoPlayerView], playing
 * [mediaQueue]. The first item starts at [startPosition] (C.TIME_UNSET: its default position).
 * [listener] hears errors, state changes, the current item and tracks no decoder can play.
 */
class PlaybackHolder(
    context: Context,
    private val listener: PlayerListener,
    val exoPlayerView: DoubleTapPlayerView,
    requestProperties: MutableMap<String, String>,
    preferExtensionDecoders: Boolean,
    private var startPosition: Long,
    val castContext: CastContext?
) : Player.Listener {

    /**
     * onPlayerUpdated fires once at construction and again at each media item transition, each
     * time with the current player.
     */
    interface PlayerListener {
        fun onPlayerError(exception: ExoPlaybackException)
        fun onPlayerEvent()
        fun onPlayerUpdated(player: Player)
        fun onUnsupportedTrack(type: Int)
    }

    val mediaQueue: MutableList<MediaItem> = ArrayList()
    /**
     * Readable from outside but set only here; it is null after release.
     */
    var player: ExoPlayer? = null
        private set

    init {
        // Cross-protocol redirects are allowed, so an http link that redirects to https is
        // followed. requestProperties are sent as default headers on each HTTP request.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(requestProperties)
        // PREFER tries extension decoders before the platform ones; ON still uses them, but only
        // after the platform decoders.
        val renderersFactory = DefaultRenderersFactory(context).setExtensionRendererMode(
            if (preferExtensionDecoders) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        )
        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpFactory)))
            .build()
        // Registered before prepare, so the first timeline change reaches onTimelineChanged and
        // the start position gets applied.
        exoPlayer.addListener(this)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        exoPlayerView.player = exoPlayer
        player = exoPlayer
        listener.onPlayerUpdated(exoPlayer)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // The start position applies once, to the first item set.
        if (!timeline.isEmpty && startPosition != C.TIME_UNSET) {
            player?.seekTo(startPosition)
            startPosition = C.TIME_UNSET
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        player?.let { listener.onPlayerUpdated(it) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        listener.onPlayerEvent()
    }

    override fun onPlayerError(error: PlaybackException) {
        // Other PlaybackException types are dropped without telling the listener.
        if (error is ExoPlaybackException) listener.onPlayerError(error)
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Audio is checked first, so when both audio and video are unsupported, only audio is
        // reported; each tracks change gives at most one call.
        if (tracks.containsType(C.TRACK_TYPE_AUDIO) && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO)) {
            listener.onUnsupportedTrack(C.TRACK_TYPE_AUDIO)
        } else if (tracks.containsType(C.TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO)) {
            listener.onUnsupportedTrack(C.TRACK_TYPE_VIDEO)
        }
    }

    /**
     * The view and this listener are detached before the player is released, so the listener hears
     * no callback from the player being torn down.
     */
    fun release() {
        mediaQueue.clear()
        exoPlayerView.player = null
        player?.removeListener(this)
        player?.release()
        player = null
    }
}
