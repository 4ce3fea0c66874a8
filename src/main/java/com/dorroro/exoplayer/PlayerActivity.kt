/*
 * Hosts video playback for media described by a launching intent, with Cast, double-tap seeking, a
 * screen lock and picture-in-picture. onStart or onNewIntent calls loadMediaFromIntent, which
 * builds MediaItems from the intent, swaps in finished downloads, and validates each item. It then
 * hands the first item to a PlaybackHolder, whose callbacks (errors, unsupported tracks, player
 * swaps) come back to this activity. playerManager is the shared state every lifecycle method
 * checks; it is null until media loads and again after releasePlayer. Results go back to the
 * caller through setEndResult before finish.
 */
package com.dorroro.exoplayer

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaDrm
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.CaptioningManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.app.MediaRouteButton

import android.view.WindowInsetsController
import com.prisator.DialogActionListener
import com.prisator.DialogClickListener
import com.prisator.DialogClickListener2
import com.dorroro.exoplayer.youtube.DoubleTapPlayerView
import com.dorroro.exoplayer.youtube.YouTubeOverlay
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.norbelor.starone.R

import playback.BaseActivity
import playback.IntentExtras
import playback.OverlayListener
import playback.SwitchPlayerClickListener

import app.ui.click.ViewClickListener
import app.events.MenuClickListener
import app.ui.clicks.ActionClickListener
import app.ui.clicks.UiClickListener
import ui2.ViewClickHandler
import ui.detail.adapter.SignOutClickListener
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.Util

import java.util.Collections

class PlayerActivity: BaseActivity(), View.OnClickListener,
    StyledPlayerView.ControllerVisibilityListener, PlaybackHolder.PlayerListener {

    var playerView: DoubleTapPlayerView? = null
    private var castContext: CastContext? = null
    var playerManager: PlaybackHolder? = null
    private var mediaItems: List<MediaItem>? = null

    private lateinit var titleView: TextView
    private var youtubeOverlay: YouTubeOverlay? = null
    private var trackSelectionParameters: TrackSelectionParameters? = null
    /**
     * Sentinel meaning "no position known yet"; loadMediaFromIntent replaces it with the intent's
     * position extra only while it still holds this value.
     */
    private var playbackPosition = -Long.MAX_VALUE
    var hideControlsEnabled = false
    var unlockButton: ImageButton? = null
    private var moveTaskToFrontOnFinish = false
    /**
     * Resize mode to restore when leaving picture-in-picture; playerView is still null when this
     * initializer runs, so it starts as DEFAULT_VALUE.
     */
    private var savedResizeMode = playerView?.resizeMode ?: DEFAULT_VALUE

    /**
     * Builds the result intent the caller receives, carrying the last position and a reason string
     * under "end_by".
     */
    fun setEndResult(resultcode: Int, position: Long, desc: String) {
        with(Intent().putExtra("position", position).putExtra("end_by", desc)) {
            setResult(resultcode, this)
        }
    }

    /** Set while the screen is locked: no controller and no double tap (the lock button's name for hideControlsEnabled). */
    var isLocked: Boolean
        get() = hideControlsEnabled
        set(value) { hideControlsEnabled = value }

    /** The back button of the player's top bar asks before leaving, like BACK. */
    fun onBackBtnPressed() {
        showQuitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player_activity)

        // The Cast context is only requested when Play services are usable; a RuntimeException
        // from it is swallowed, leaving castContext null, and that null is passed on to
        // PlaybackHolder.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            == ConnectionResult.SUCCESS
        ) {
            try {
                castContext = CastContext.getSharedInstance(this)
            } catch (_: RuntimeException) {
            }
        }
        val mediaRouteButton = findViewById<View>(R.id.cast) as MediaRouteButton
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
        window.decorView.setOnClickListener(this)
        playerView = findViewById(R.id.player_view)
        // Inside this block `this` is the player view, so the fullscreen listener receives the
        // view rather than the activity.
        playerView?.run {
            setControllerVisibilityListener(this@PlayerActivity)
            requestFocus()
            setFullscreenButtonClickListener(SignOutClickListener(this, 1))
            setControllerShowTimeoutMs(3000)

            val captionStyle: com.google.android.exoplayer2.ui.CaptionStyleCompat
            // Below API 19, and when system captioning is off, subtitles use a fixed white,
            // transparent-background style; otherwise the user's system caption style is copied.
            captionStyle = if (Util.SDK_INT < 19) {
                com.google.android.exoplayer2.ui.CaptionStyleCompat(
                    Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                    2, Color.BLUE, Typeface.SANS_SERIF
                )
            } else {
                val captioningManager =
                    this@PlayerActivity.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
                if (captioningManager.isEnabled) {
                    com.google.android.exoplayer2.ui.CaptionStyleCompat.createFromCaptionStyle(captioningManager.userStyle)
                } else {
                    com.google.android.exoplayer2.ui.CaptionStyleCompat(
                        Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                        2, Color.BLUE, Typeface.SANS_SERIF
                    )
                }
            }
            playerView?.subtitleView?.setStyle(captionStyle)
        }

        youtubeOverlay = findViewById(R.id.youtube_overlay)
        // The label lets the inner block attach the overlay itself, since `this` there refers to
        // the player view.
        youtubeOverlay?.run overlay@{
            performListener = OverlayListener(this@PlayerActivity, this)
            playerView?.run {
                setDoubleTapDelay(800)
                attachOverlay(this@overlay)
            }
        }

        // On recreation, the track selection parameters and position come from the bundle written
        // by onSaveInstanceState, which always stores both keys.
        if (savedInstanceState != null) {
            trackSelectionParameters = TrackSelectionParameters.fromBundle(savedInstanceState.getBundle("track_selection_parameters")!!)
            playbackPosition = savedInstanceState.getLong("position")
        } else {
            trackSelectionParameters = TrackSelectionParameters.Builder(this).build()
        }
        unlockButton = findViewById(R.id.unLockBtn)
        findViewById<ImageButton>(R.id.lockBtn).apply {
            setOnClickListener(MenuClickListener(this@PlayerActivity, 4))
        }
        unlockButton?.setOnClickListener(ViewClickListener(this@PlayerActivity, 5))
        findViewById<ImageButton>(R.id.backBtn).setOnClickListener(ViewClickHandler(this, 4))
        findViewById<ImageButton>(R.id.orientaionBtn).apply {
            setOnClickListener(ActionClickListener(this@PlayerActivity, 6))
        }
        findViewById<FrameLayout>(R.id.root).setOnClickListener(UiClickListener(this@PlayerActivity, 6))
        titleView = findViewById(R.id.videoTitle)

        // API 30 and up hide system bars through the insets controller, with swipe to reveal them
        // briefly; older versions fall back to the deprecated immersive flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                window.navigationBarColor = ContextCompat.getColor(this@PlayerActivity, android.R.color.black)
                hide(WindowInsets.Type.systemBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * The old player is released and the position sentinel reset, so the new intent's own position
     * extra is used; if the activity is not yet started, onStart loads it because playerManager is
     * now null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        releasePlayer()
        playbackPosition = -Long.MAX_VALUE
        setIntent(intent)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) loadMediaFromIntent()
    }

    override fun onStart() {
        super.onStart()
        // Loading only when no player exists keeps the current player and position across a stop
        // and start.
        if (playerManager == null) loadMediaFromIntent()
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are mirrored in onPause, so the GL surface and playback follow
        // foreground state.
        playerManager?.run {
            (exoPlayerView.videoSurfaceView as? GLSurfaceView)?.onResume()
            player?.play()
        }
    }

    /**
     * Accepts only the two actions in the companion object. Any failed check sets mediaItems to an
     * empty list, so the early return after validation stops before a player is created.
     */
    private fun loadMediaFromIntent() {
        val intent = intent
        val action = intent.action
        val actionTypes = ACTION_VIEW_LIST == action || ACTION_VIEW == action
        if (actionTypes) {
            // The download manager is initialised and its tracker read under the class lock, so
            // concurrent callers see one initialised instance.
            val downloadTracker = synchronized(DownloadUtil::class.java) {
                DownloadUtil.initDownloadManager(this)
                DownloadUtil.downloadTracker
            }
            val itemList = arrayListOf<MediaItem>()
            val uriList = arrayListOf<MediaItem>()

            if (ACTION_VIEW_LIST == intent.action) {
                var index = 0
                // List items are read from consecutive extras starting at uri_0; the first missing
                // index ends the scan, so extras uri_0, uri_1 and uri_3 give two items. Each
                // suffix, such as "_1", lets createMediaItem read that item's own extras.
                while (intent.hasExtra("uri_$index")) {
                    uriList += (IntentExtras.createMediaItem(
                        Uri.parse(intent.getStringExtra("uri_$index")), intent, "_$index"
                    ))
                    index++
                }
            } else {
                uriList += (IntentExtras.createMediaItem(intent.data, intent, String()))
            }

            // Items that have a finished download are played from the downloaded request
            uriList.forEach { mediaItem ->
                var item = mediaItem
                // Every item must carry a local configuration here, or this throws.
                val localConfiguration = item.localConfiguration!!
                val download = downloadTracker.downloads[localConfiguration.uri]
                val downloadRequest = if (download != null && download.state != 4) download.request else null
                if (downloadRequest != null) {
                    val builder = item.buildUpon()
                    builder.setMediaId(downloadRequest.id)
                    builder.setUri(downloadRequest.uri)
                    builder.setCustomCacheKey(downloadRequest.customCacheKey)
                    builder.setMimeType(downloadRequest.mimeType)
                    val streamKeys = downloadRequest.streamKeys
                    // Stream keys are copied into an unmodifiable list, or set to an empty list
                    // when the request has none.
                    builder.setStreamKeys(if (streamKeys != null && streamKeys.isNotEmpty()) {
                        Collections.unmodifiableList(ArrayList(streamKeys))
                    } else {
                        Collections.emptyList()
                    })
                    val drmConfiguration = localConfiguration.drmConfiguration
                    if (drmConfiguration != null) {
                        val drmBuilder = drmConfiguration.buildUpon()
                        // The offline key set id is copied so the built item does not share the
                        // request's array.
                        drmBuilder.setKeySetId(downloadRequest.keySetId?.copyOf())
                        builder.setDrmConfiguration(drmBuilder.build())
                    }
                    item = builder.build()
                }
                itemList += item
            }
            mediaItems = itemList

            // Each item is checked in turn, and the first failure stops the loop.
            for (item in itemList) {
                val localConfiguration = item.localConfiguration
                if (Util.SDK_INT >= 24 && localConfiguration != null &&
                    !Util.checkCleartextTrafficPermitted(item)
                ) {
                    R.string.error_cleartext_not_permitted.makeToast(applicationContext, 1)
                    finish()
                    mediaItems = emptyList()
                    break
                }
                // When a storage permission request is launched, the activity stays open;
                // onRequestPermissionsResult reloads the intent once the user answers.
                if (Util.SDK_INT >= 23 && localConfiguration != null &&
                    Util.maybeRequestReadExternalStoragePermission(this, item)
                ) {
                    mediaItems = emptyList()
                    break
                }
                val drmConfiguration = item.localConfiguration!!.drmConfiguration
                if (drmConfiguration != null && !com.google.android.exoplayer2.drm.FrameworkMediaDrm.isCryptoSchemeSupported(drmConfiguration.scheme)) {
                    R.string.error_drm_unsupported_scheme.makeToast(applicationContext, 1)
                    finish()
                    mediaItems = emptyList()
                    break
                }
            }
        } else {
            val settings = getString(R.string.unexpected_intent_action, action)
            Toast.makeText(applicationContext, settings, Toast.LENGTH_LONG).show()
            finish()
            mediaItems = emptyList()
        }
        // mediaItems is assigned on every path above, so the non-null assertion holds.
        if (mediaItems!!.isEmpty()) return
        // String entries of the optional "request_properties" bundle become the header map handed
        // to PlaybackHolder.
        val bundle = intent.extras?.getBundle("request_properties")
        val map = mutableMapOf<String, String>()
        if (bundle != null) {
            bundle.keySet()?.forEach {
                map[it] = bundle.getString(it, null)
            }
        }
        val preferExtensionDecoders = intent.getBooleanExtra("prefer_extension_decoders", false)
        // A saved position wins over the intent. After rotation, playbackPosition holds the
        // restored value, say 42000, so the intent's position extra is ignored.
        if (playbackPosition == -Long.MAX_VALUE) playbackPosition = intent.getLongExtra("position", -Long.MAX_VALUE)

        // Only the first item is queued and set on the player, even when a list was passed; the
        // activity is passed as both of the first two arguments.
        playerManager = PlaybackHolder(
            this,
            this,
            playerView!!,
            map,
            preferExtensionDecoders,
            playbackPosition,
            castContext
        ).apply {
            val item = this@PlayerActivity.mediaItems!![0]
            mediaQueue.add(item)
            player!!.setMediaItem(item)
        }
        titleView.text = mediaItems!![0].mediaMetadata.title
    }

    private fun releasePlayer() {
        playerManager?.release()
        playerManager = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, is ignored. Otherwise only
        // the first permission's result decides between reloading and finishing.
        if (grantResults.isEmpty()) {
            return
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMediaFromIntent()
        } else {
            R.string.storage_permission_denied.makeToast(applicationContext, 1)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        playerManager?.run {
            (exoPlayerView.videoSurfaceView as? GLSurfaceView)?.onPause()
            player?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val res = super.dispatchKeyEvent(event)
        // The activity's own handling runs first; the player view receives the key only if that
        // returned false.
        return res || playerManager != null && playerManager!!.exoPlayerView.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first hides a visible controller, otherwise asks before leaving the player
            if (playerView?.isControllerFullyVisible == true) {
                playerView?.hideController()
            } else {
                showQuitDialog()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("track_selection_parameters", trackSelectionParameters!!.toBundle())
        // The live player position is preferred; without a player, the last known or restored
        // position is kept.
        outState.putLong("position", playerManager?.player?.currentPosition ?: playbackPosition)
    }

    override fun onPlayerError(exception: ExoPlaybackException) {
        // The dialog is shown only from the main thread and only while the activity is not
        // finishing.
        if (Looper.myLooper() != Looper.getMainLooper() || isFinishing) return

        com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0).run {
            setTitle(R.string.source_error)

            setMessage(resources.getString(R.string.switch_player))

            setPositiveButton(R.string.yes, SwitchPlayerClickListener(this@PlayerActivity))
                .setNegativeButton(R.string.no, DialogActionListener(this@PlayerActivity, 1))
                .show()
        }
    }

    override fun onPlayerEvent() {}

    override fun onVisibilityChanged(visibility: Int) {
        // While locked, each time the controller hides, the unlock button is reset to fully opaque
        // and then faded to transparent over 3000 ms.
        if (visibility != View.VISIBLE && hideControlsEnabled) {
            unlockButton?.apply {
                alpha = 1f
                animate()
                    .alpha(0f)
                    .setDuration(3000)
                    .setListener(null)
            }
        }
    }

    override fun onPlayerUpdated(player: Player) {
        // The overlay is pointed at whichever player PlaybackHolder now reports, and the title
        // follows that player's current item.
        youtubeOverlay?.player = player

        titleView.text = playerManager?.player?.currentMediaItem
            ?.mediaMetadata?.title
    }

    override fun onUnsupportedTrack(type: Int) {
        // Type 1 reports an audio codec failure with a toast, and type 2 a video codec failure;
        // both cancel with position 0. Other values are ignored.
        when (type) {
            1 -> {
                setEndResult(Activity.RESULT_CANCELED, 0, "audio_codecs_not_support")
                finish()
                R.string.error_unsupported_audio.makeToast(applicationContext, 1)
            }
            2 -> {
                setEndResult(Activity.RESULT_CANCELED, 0, "video_codecs_not_support")
                finish()
            }
        }
    }

    override fun finish() {
        // Set only after leaving picture-in-picture while started. It brings the first app task
        // whose base intent has the launcher category to the front, then finishes.
        if (moveTaskToFrontOnFinish) {
            val activityManager = baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (task in activityManager.appTasks) {
                val baseIntent = task.taskInfo.baseIntent
                val categories = baseIntent.categories
                if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                    task.moveToFront()
                    break
                }
            }
        }
        super.finish()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // Entering picture-in-picture stores the current resize mode before replacing it. Playback
        // and the GL surface are resumed explicitly, because the window keeps showing video after
        // onPause has paused them.
        if (isInPictureInPictureMode) {
            savedResizeMode = playerView?.resizeMode ?: DEFAULT_VALUE
            playerView?.resizeMode = 4
            playerManager?.run {
                (exoPlayerView.videoSurfaceView as? GLSurfaceView)?.onResume()
                player?.play()
            }
            playerView?.hideController()
        } else {
            // Leaving picture-in-picture while only created (stopped) ends playback with
            // RESULT_OK, the current position and "user". While started, the activity stays,
            // restores the saved resize mode and arms moveTaskToFrontOnFinish.
            when (lifecycle.currentState) {
                Lifecycle.State.CREATED -> {
                    setEndResult(Activity.RESULT_OK, playerManager?.player?.currentPosition ?: 0L, "user")
                    finish()
                }
                Lifecycle.State.STARTED -> {
                    moveTaskToFrontOnFinish = true
                    playerView?.resizeMode = savedResizeMode
                }
                else -> {
                }
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onClick(view: View) {
    }

    override fun onUserLeaveHint() {
    }

    /**
     * Both the BACK key and the top bar's back button reach this confirmation dialog.
     */
    private fun showQuitDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0).run {
            setTitle(R.string.quit_player)
            setMessage(resources.getString(R.string.exit_player_desciption))
            setPositiveButton(R.string.yes, DialogClickListener(this@PlayerActivity, 1))
                .setNegativeButton(R.string.no, DialogClickListener2(1))
                .show()
        }
    }


    /**
     * Shows a resource string as a toast; callers here pass length 1.
     */
    private fun Int.makeToast(context: Context, length: Int = 0) {
        with(Toast.makeText(applicationContext, getString(this), length)) {
            show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Intent actions accepted by loadMediaFromIntent; any other action shows an error and
         * finishes.
         */
        private const val ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW"
        private const val ACTION_VIEW_LIST = "com.google.android.exoplayer.demo.action.VIEW_LIST"
    }
}
