package com.dorroro.stream.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.r
import com.domain.network.api.openSubtitle.models.Data
import com.domain.network.api.openSubtitle.models.DownloadResponse
import com.domain.network.api.openSubtitle.models.Language
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.LoadLanguages
import com.domain.usecases.LoadSubtitles
import com.domain.usecases.SubtitleRepository
import kotlinx.coroutines.flow.m0_2
import app.events.SingleLiveEvent
import t4.BaseViewModel
import w4.EntityBase

/**
 * Reads "streamEntity" and "entity" from saved state and fetches subtitles only when both are
 * present; otherwise every LiveData stays null.
 */
class SubtitleViewModel(
    val subtitleResolver: LoadSubtitles,
    val subtitleRepository: SubtitleRepository,
    val subtitleUseCase: LoadLanguages,
    savedStateHandle: SavedStateHandle,
    sharedPreferences: SharedPreferences,
    context: Context
) : BaseViewModel() {

    val languages = MutableLiveData<List<Language>?>()
    val subtitleResults = MutableLiveData<Pair<StreamEntity?, List<Data>?>?>()
    val downloadResult = SingleLiveEvent<Pair<StreamEntity, DownloadResponse?>?>()
    val entityState = MutableLiveData<EntityBase?>()
    val streamEntity = MutableLiveData<StreamEntity?>()

    init {
        val streamEntityPramResult = savedStateHandle.get<StreamEntity?>("streamEntity")
        val entity = savedStateHandle.get<EntityBase?>("entity")
        if (streamEntityPramResult != null && entity != null) {
            streamEntity.value = streamEntityPramResult
            entityState.value = entity
            fetchSubtitles(entity, streamEntityPramResult)
        }
    }

    /**
     * Each result is paired with tempStream, so a later call for another stream replaces the
     * published pair.
     */
    fun fetchSubtitles(entity: EntityBase, tempStream: StreamEntity) {
        val subtitles = subtitleResolver(LoadSubtitles.Params(entity, tempStream))
        r.h1(
            m0_2({ response ->
                subtitleResults.value = Pair(tempStream, response.data)
            }, subtitles), viewModelScope
        )
    }
}
