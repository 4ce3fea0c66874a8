package com.dorroro.setting.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.alldebrid.model.ADPin
import com.domain.network.api.alldebrid.model.User
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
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
            userLiveData.postValue(api.getUser())
        }
    }
}
