/*
 * Base contract for launching an external player app with a PlaybackRequest and returning its raw
 * result as an ActivityResult. Subclasses supply the player's identity, readiness check and result
 * handling, and the host must assign playerLauncher and the lateinit fields before use.
 * launchPlayer starts playback and remembers the request in playData. saveToDatabase then stores
 * the position through the watched use case and uses a preferences counter to choose between an
 * in-app review prompt and an interstitial ad.
 */
package com.dorroro.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleCoroutineScope
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.base.StatusUpdate
import com.dorroro.ads.AdFormat
import com.dorroro.ads.AdManager
import com.dorroro.ads.AdRequest
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import playback.PlaybackRequest
import resource.Failure
import resource.Success
import logging.Logger
import com.domain.persistence.entities.EntityBase

abstract class PlayerContract(
    playerManager: PlayerManager
) : ActivityResultContract<PlaybackRequest, ActivityResult>() {

    private val callback: PlayerListener = playerManager

    interface PlayerListener {
        fun onPlayDataSet(
            playerProvider: PlayerContract,
            value: String,
            currentData: PlaybackRequest
        )
    }

    abstract val playerType: Int
    abstract val playerId: String
    abstract val title: String
    abstract val source: String
    var playerLauncher: ActivityResultLauncher<PlaybackRequest>? = null
    lateinit var addToHistory: WatchedSetUseCase
    lateinit var lifecycleCoroutineScope: LifecycleCoroutineScope
    lateinit var context: Context
    lateinit var adManager: AdManager
    lateinit var sharedPreferences: SharedPreferences

    lateinit var playData: PlaybackRequest
    abstract fun isPlayerReady(): Boolean
    abstract fun handleResult(result: ActivityResult)
    /**
     * Passes the code and intent through unchanged, so handleResult sees exactly what the player
     * returned.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    fun launchPlayer(data: PlaybackRequest) {
        // playData is assigned only after the launch call returns, so a missing launcher leaves
        // the previous request in place.
        playerLauncher?.launch(data) ?: throw Exception("Player hasn't register yet")
        playData = data
    }

    fun saveToDatabase(base: EntityBase?, position: Long) {
        if (base != null) {
            when (base) {
                is MovieEntity -> {
                    base.userAction.position = position
                }
                is EpisodeEntity -> {
                    base.userAction.position = position
                }
                else -> {
                    // Any other entity type keeps its stored position but is still passed to
                    // addToHistory below.
                    Logger.log("can't not save null entity")
                }
            }
            // The save runs as a flow collected in lifecycleCoroutineScope, so it stops if that
            // lifecycle ends; outcomes are only logged.
            addToHistory(
                BaseUserInteractor.Params(
                    base
                )
            ).onEach {
                when (it) {
                    is Failure -> {
                        Logger.log("Unable save to database!!")
                    }
                    is Success -> {
                        val result = it.data as StatusUpdate
                        Logger.log("Save successful")
                    }
                    else -> {}
                }
            }.launchIn(lifecycleCoroutineScope)
        } else {
            Logger.log("nothing to save!!")
        }

        // The counter defaults to 1 and advances on every call, even when nothing was saved. With
        // 8 stored, the call shows an ad and stores 9; the next call sees 9, requests the review
        // flow instead of an ad, and stores 10.
        val viewCount = sharedPreferences.getInt("pref_view_count", 1)
        if (viewCount % 9 == 0) {
            val manager = ReviewManagerFactory.create(context.applicationContext ?: context)
            // Once the review request is ready, show the in-app review flow
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The review flow needs an Activity, so an application or other non-Activity
                    // context silently skips it.
                    val activity = context as? Activity
                    if (activity != null) {
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
            }
        } else {
            adManager.showAds(AdRequest(AdFormat.INTERSTITIAL))
        }
        // commit writes synchronously, so the next call reads the incremented count.
        sharedPreferences.edit().putInt("pref_view_count", viewCount + 1).commit()
    }

    /** The name the players list and the settings show. */
    fun getAppName(): String = playerId

    /** The player app's package: [title] holds it. */
    fun getPackageName(): String = title

    /**
     * Returns the same value as getPackageName.
     */
    fun playerPackage(): String = title
}
