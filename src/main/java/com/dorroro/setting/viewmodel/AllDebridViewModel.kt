package com.dorroro.setting.viewmodel

import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.alldebrid.model.ADPin
import com.domain.network.api.alldebrid.model.User
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseViewModel

class AllDebridViewModel(
    sharedPreferences: SharedPreferences,
    savedStateHandle: SavedStateHandle,
    val api: AllDebridApi,
    val gson: Gson
): BaseViewModel(){

    val preferences: SharedPreferences = sharedPreferences

    val userLiveData: MutableLiveData<User> = MutableLiveData()
    val pinLiveData: MutableLiveData<ADPin> = MutableLiveData()

    /**
     * User info is requested as soon as the view model is created.
     */
    init { getUserInformation() }

    private fun getUserInformation() {
        // The call runs on the IO dispatcher, so the result goes through postValue, as setValue
        // needs the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { api.getUser() }.onSuccess { userLiveData.postValue(it) }
        }
    }

    /** Asks AllDebrid for a new PIN; it comes in [pinLiveData]. */
    fun getPin() {
        viewModelScope.launch(Dispatchers.IO) { GetPinCoroutine(this@AllDebridViewModel).run() }
    }

    /**
     * While the PIN's [resource] timer runs, checks every few seconds whether the user has entered
     * the PIN; the signed-in user then comes in [userLiveData].
     */
    fun checkPin(pinResponse: ADPin, resource: CountDownTimer) {
        resource.start()
        viewModelScope.launch(Dispatchers.IO) {
            val until = System.currentTimeMillis() + pinResponse.data.expires_in * 1000L
            while (System.currentTimeMillis() < until) {
                checkPin(pinResponse)
                if (!preferences.getString("alldebrid.api-key", null).isNullOrEmpty()) break
                delay(CHECK_INTERVAL_MS)
            }
        }
    }

    /** One check of [pin]: on activation the API key and the user are stored. */
    suspend fun checkPin(pin: ADPin) = LoginCoroutine(this, pin).run()

    companion object {
        const val CHECK_INTERVAL_MS = 5_000L
    }
}
