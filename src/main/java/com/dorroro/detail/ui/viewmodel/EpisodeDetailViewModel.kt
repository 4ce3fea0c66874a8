/*
 * Backs the screen for a single episode. The episode comes from the saved-state entry
 * "episodeEntity", which BaseDetailViewModel receives through getInitialItem. The same entry's
 * show IDs start a coroutine that looks up the parent show. Every dependency except the trakt one
 * is handed to the base class. The show lookup runs in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package com.dorroro.detail.ui.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.GetSourceItem
import com.domain.usecases.LoadCredits
import com.domain.usecases.LoadLogo
import com.domain.usecases.LoadNetDetail
import data.tmdb.RelatedLoader as LoadRecommendations
import com.domain.usecases.LoadTrailer
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched as RemoveFromHistory
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.local.LocalEntityQuery
import com.domain.usecases.trakt.LoadEntityDetailList
import com.domain.persistence.entities.EntityBase
import kotlinx.coroutines.launch
import data.tmdb.RelatedLoader as TmdbRepository

/**
 * Arguments reach BaseDetailViewModel by position, so the supertype call follows the base
 * constructor's order rather than this one's: localEntityQuery is listed tenth here but passed
 * third. traktUseCase is the only parameter not handed on.
 */
class EpisodeDetailViewModel(context: Context,
                                      netDetailUseCase: LoadNetDetail,
                                      recommendationsUseCase: LoadRecommendations,
                                      trailerUseCase: LoadTrailer,
                                      creditsUseCase: LoadCredits,
                                      tmdbRepository: TmdbRepository,
                                      watchedSetUseCase: WatchedSetUseCase,
                                      watchlistAddUseCase: WatchlistAddUseCase,
                                      collectionAddUseCase: CollectionAddUseCase,
                                      localEntityQuery: LocalEntityQuery,
                                      removeFromcollection: RemoveFromCollection,
                                      removeFromWatchlist: RemoveFromWatchlist,
                                      removeFromHistory: RemoveFromHistory,
                                      getSource: GetSourceItem,
                                      logoUseCase: LoadLogo,
                                      stateHandle: SavedStateHandle,
                                      traktUseCase: LoadEntityDetailList
) : BaseDetailViewModel<EntityBase>(
    context,
    netDetailUseCase,
    localEntityQuery,
    recommendationsUseCase,
    trailerUseCase,
    creditsUseCase,
    tmdbRepository,
    watchedSetUseCase,
    watchlistAddUseCase,
    collectionAddUseCase,
    removeFromcollection,
    removeFromWatchlist,
    removeFromHistory,
    getSource,
    logoUseCase,
    stateHandle
) {


    val show = MutableLiveData<ShowEntity>()

    // The show lookup (LoadShowEntityCollector) reads the TMDB client and language through the
    // repository, and posts the show here.
    val showUseCase: TmdbRepository = tmdbRepository
    // Returns the same LiveData object as show, so observers of either name receive the same
    // posts.
    val showEntity: MutableLiveData<ShowEntity> get() = show

    private val traktUseCase: LoadEntityDetailList = traktUseCase

    init{
        // Without an "episodeEntity" entry no show lookup starts here. init runs after the base
        // constructor, so savedStateHandle is already set.
        savedStateHandle.get<EpisodeEntity>("episodeEntity")?.let {
            val tmdbShowID = it.tmdbShowID
            val tvdbShowID = it.tvdbShowID

            // The collector's invoke, bound to this view model, is the coroutine body; the two
            // nulls fill its third and fourth parameters, and both show IDs are passed exactly as
            // read.
            viewModelScope.launch(block = LoadShowEntityCollector(this, tmdbShowID, null, null, tvdbShowID)::invoke)
        }
    }


    override fun getInitialItem(): EntityBase? {
        return savedStateHandle.get<EpisodeEntity>("episodeEntity")
    }
}
