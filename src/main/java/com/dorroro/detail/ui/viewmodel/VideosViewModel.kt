/*
 * Holds the trailer use case and a LiveData for its Videos; nothing in this class loads or posts
 * them, so callers fill videos.
 */
package com.dorroro.detail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.domain.usecases.LoadTrailer
import com.uwetrottmann.tmdb2.entities.Videos

internal class VideosViewModel(val videosUseCase: LoadTrailer) : BaseViewModel() {
    val videos = MutableLiveData<Videos>()
}
