/*
 * Show detail view model. Every dependency except adManager goes to BaseDetailViewModel. The only
 * behaviour added here is where the initial item comes from: the saved-state entry "showEntity".
 */
package com.dorroro.detail.ui.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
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
import com.dorroro.ads.AdManager
import com.domain.persistence.entities.EntityBase
import data.tmdb.RelatedLoader as TmdbRepository

/**
 * Arguments reach the base class by position, so the supertype call follows the base constructor's
 * order: localEntityQuery, listed tenth here, is passed third. adManager is neither forwarded nor
 * stored.
 */
@Suppress("DEPRECATION")
class ShowDetailViewModel(context: Context,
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
                                    adManager: AdManager
) : BaseDetailViewModel<EntityBase>(context,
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
    stateHandle) {


    // Reads "showEntity", the same key EpisodeListViewModel reads in its init, and returns null
    // when it is missing, leaving the base class without an initial item.
    override fun getInitialItem(): EntityBase? {
        return savedStateHandle.get<ShowEntity>("showEntity")
    }
}
