/*
 * Exposes a mutable LiveData list of player contracts that has no value until a caller sets or
 * posts one.
 */
package com.dorroro.player.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.domain.persistence.MVDatabase
import com.dorroro.player.PlayerContract
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PlayerViewModel @Inject constructor(
    @ApplicationContext application: Context,
    mvDatabase: MVDatabase
) : BaseViewModel() {

    val players = MutableLiveData<List<PlayerContract>>()
}
