/*
 * Exposes a home state that starts as Loading and becomes Success with the list from getState.
 * That list is built once, during construction, and is empty.
 */
package com.prisator

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.domain.nativelib.NativeLib
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.di.AppServices

class MainActivityViewModel(services: AppServices) : ViewModel() {

    /**
     * getState runs while this property is initialised. The upstream stays shared for five seconds
     * after the last collector leaves.
     */
    val state = flowOf(getState(services))
        .map { HomeState.Success(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeState.Loading)

    private fun getState(services: AppServices): MutableList<com.domain.usecases.ProviderEntry> {
        (services.showLoader as NativeLib).sayHello(services.backupHelper as Context)
        return mutableListOf()
    }
}
