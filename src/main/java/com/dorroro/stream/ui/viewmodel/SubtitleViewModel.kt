/*
 * Holds state for the subtitle sheet of one stream. On creation it reads streamEntity and entity
 * from the SavedStateHandle and, only when both exist, publishes them and starts a subtitle
 * search. Each use case returns a flow that is launched in viewModelScope. Every emitted value
 * goes to a helper (SearchSubtitleCoroutine, GetLanguagesCoroutine or
 * DownloadSubtitleAndResolveStreamCollector), and DownloadSubtitleAndResolveStreamCollector writes
 * back into this view model. loadLanguages and downloadSubtitleAndResolveStream are called from
 * outside and each call starts a new collection.
 */
package com.dorroro.stream.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import com.domain.network.api.openSubtitle.models.Data
import com.domain.network.api.openSubtitle.models.DownloadResponse
import com.domain.network.api.openSubtitle.models.Language
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.LoadLanguages
import com.domain.usecases.LoadSubtitles
import com.domain.usecases.DownloadSubtitleAndResolveStream as SubtitleRepository
import kotlinx.coroutines.flow.onEach
import app.events.SingleLiveEvent
import base.BaseViewModel
import com.domain.persistence.entities.EntityBase
import kotlinx.coroutines.flow.launchIn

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
    /**
     * Set by DownloadSubtitleAndResolveStreamCollector on Success, with the response's
     * languageCode already set.
     */
    val downloadResult = SingleLiveEvent<Pair<StreamEntity, DownloadResponse?>?>()
    val entityState = MutableLiveData<EntityBase?>()
    val streamEntity = MutableLiveData<StreamEntity?>()

    init {
        val streamEntityPramResult = savedStateHandle.get<StreamEntity?>("streamEntity")
        val entity = savedStateHandle.get<EntityBase?>("entity")
        // If either argument is missing, nothing loads and streamEntity and entityState stay null.
        if (streamEntityPramResult != null && entity != null) {
            streamEntity.value = streamEntityPramResult
            entityState.value = entity
            fetchSubtitles(entity, streamEntityPramResult)
        }
    }

    /**
     * Each call launches another collection without cancelling earlier ones, so two calls deliver
     * two sets of responses.
     */
    fun fetchSubtitles(entity: EntityBase, tempStream: StreamEntity) {
        // tempStream goes both into the search params and to the per-response handler.
        val subtitles = subtitleResolver(LoadSubtitles.Params(entity, tempStream))
        (
            subtitles.onEach({ response ->
                SearchSubtitleCoroutine(this@SubtitleViewModel, tempStream)(response)
            })).launchIn(viewModelScope)
    }

    // The sheet reads these under other names: the shown entity, the running-request count and
    // the error a failed download hands to handleError.
    val entity: MutableLiveData<EntityBase?> get() = entityState
    val loadingState: LiveData<Int> get() = loadingCount
    val downloadError: LiveData<Throwable> get() = errorLiveData

    /** Loads OpenSubtitles' languages into [languages]. */
    fun loadLanguages() {
        // The params carry Unit because the language request takes no input.
        subtitleUseCase(LoadLanguages.Params(Unit))
            .onEach { GetLanguagesCoroutine(this)(it) }.launchIn(viewModelScope)
    }

    /** Downloads one subtitle file, unrestricting the stream where it needs it, into [downloadResult]. */
    fun downloadSubtitleAndResolveStream(fileId: Int, languageCode: String?, stream: StreamEntity) {
        // A null languageCode is stored as an empty string through orEmpty.
        subtitleRepository(SubtitleRepository.Params(fileId, stream))
            .onEach { DownloadSubtitleAndResolveStreamCollector(this, languageCode.orEmpty())(it) }.launchIn(viewModelScope)
    }
}
