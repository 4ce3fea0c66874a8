package com.dorroro.player

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.util2.IntentHelper
import com.domain.usecases.WatchedSetUseCase
import com.dorroro.ads.AdManager
import logging.Logger
import playback.PlaybackRequest

/**
 * The players the app can hand a stream to, and which one plays: [getType] is the source of the
 * chosen player, [defaultPlayer] the app name of the one the settings chose ("player_list").
 * The activity that plays registers the players' result launchers with [register].
 */
class PlayerManager private constructor() : PlayerContract.PlayerListener {

    private val players: List<PlayerContract> = listOf(InAppPlayer(this), MXPlayer(this), VlcPlayer(this))

    private var type: String = players[0].source

    var defaultPlayer: String = players[0].getAppName()
        set(value) {
            field = value
            players.find { it.getAppName() == value }?.let { type = it.source }
        }

    fun getPlayers(): List<PlayerContract> = players

    fun getType(): String = type

    fun setType(source: String) {
        type = source
    }

    /**
     * Gives every player what it needs to launch and to save its result; called from the
     * activity's onCreate (result launchers can only be registered before it starts).
     */
    fun register(
        activity: ComponentActivity,
        addToHistory: WatchedSetUseCase,
        adManager: AdManager,
        sharedPreferences: SharedPreferences
    ) {
        players.forEach { player ->
            player.context = activity
            player.lifecycleCoroutineScope = activity.lifecycleScope
            player.addToHistory = addToHistory
            player.adManager = adManager
            player.sharedPreferences = sharedPreferences
            player.playerLauncher = activity.registerForActivityResult(player) { player.handleResult(it) }
        }
        sharedPreferences.getString("player_list", null)?.let { defaultPlayer = it }
    }

    /**
     * Plays [playData] with the chosen player. A player whose app is missing only logs (the menu
     * offers its store page instead); [fragmentManager] is not used.
     */
    fun play(playData: PlaybackRequest, fragmentManager: FragmentManager) {
        val player = players.find { it.source == type } ?: players[0]
        if (!IntentHelper.isInstalled(player.context, player.title)) {
            Logger.log("${player.getAppName()} is not installed")
            return
        }
        Logger.log("play ${playData.url} with ${player.getAppName()}")
        player.launchPlayer(playData)
    }

    override fun onPlayDataSet(playerProvider: PlayerContract, value: String, currentData: PlaybackRequest) {
        setType(value)
        playerProvider.launchPlayer(currentData)
    }

    companion object {
        /** The one instance, as a property and as a call. */
        val getInstance = PlayerManager()

        fun getInstance(): PlayerManager = getInstance
    }
}
