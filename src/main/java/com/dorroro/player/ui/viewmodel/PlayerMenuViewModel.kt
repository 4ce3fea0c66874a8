/*
 * Builds the player menu's data once, at construction. It takes PlayerManager's players, sorts
 * them with PlayerListSource and posts the result to players. If the saved state holds a
 * PlaybackRequest under "playData", it restores that into playData.
 */
package com.dorroro.player.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.domain.persistence.MVDatabase
import com.dorroro.player.PlayerContract
import com.dorroro.player.PlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import playback.PlaybackRequest
import sorting.PlayerListSource

/** Backing store for the player menu. */

@HiltViewModel
class PlayerMenuViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    mvDatabase: MVDatabase,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    val players = MutableLiveData<List<PlayerContract>>()
    val playData = MutableLiveData<PlaybackRequest>()

    init {
        val activePlayers = PlayerManager.getInstance.getPlayers()
        // postValue delivers the list later on the main thread, so an observer attached right
        // after construction still receives it.
        players.postValue(activePlayers.sortedWith(PlayerListSource(this)))
        // When the key is absent, playData stays without a value.
        stateHandle.get<PlaybackRequest>("playData")?.let {
            playData.value = it
        }
    }

}
