/*
 * Lists a show's episodes and tracks which one is selected. In init, a ShowEntity from the
 * saved-state entry "showEntity" has its LoadEpisodes flow collected in viewModelScope, and each
 * emission goes to GetEpisodesCollector, which reads loadEpisodeUseCase and _showEntity from this
 * view model. Selecting an episode runs a local query by its ids and posts matches into
 * selectedEpisode. getInitialItem returns null, so the base class gets no item from saved state.
 */
package com.dorroro.detail.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.GetSourceItem
import com.domain.usecases.LoadCredits
import com.domain.usecases.LoadEpisodes
import com.domain.usecases.LoadLogo
import com.domain.usecases.LoadNetDetail
import data.tmdb.RelatedLoader as LoadRecommendations
import com.domain.usecases.LoadShowEpisode
import com.domain.usecases.LoadTrailer
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched as RemoveFromHistory
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.local.LocalEntityQuery
import com.domain.persistence.entities.EntityBase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import data.tmdb.RelatedLoader as TmdbRepository

@Suppress("DEPRECATION")
class EpisodeListViewModel(context: Context,
                                    netDetailUseCase: LoadNetDetail,
                                    localEntityQuery: LocalEntityQuery,
                                    recommendationsUseCase: LoadRecommendations,
                                    trailerUseCase: LoadTrailer,
                                    creditsUseCase: LoadCredits,
                                    tmdbRepository: TmdbRepository,
                                    watchedSetUseCase: WatchedSetUseCase,
                                    watchlistAddUseCase: WatchlistAddUseCase,
                                    collectionAddUseCase: CollectionAddUseCase,
                                    removeFromcollection: RemoveFromCollection,
                                    removeFromWatchlist: RemoveFromWatchlist,
                                    removeFromHistory: RemoveFromHistory,
                                    getSource: GetSourceItem,
                                    logoUseCase: LoadLogo,
                                    loadEpisodes: LoadEpisodes,
                                    savedStateHandle: SavedStateHandle,
                                    appContext: Context,
                                    traktUseCase: LoadShowEpisode,
                                    val preferences: SharedPreferences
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
    savedStateHandle) {

    // The same LocalEntityQuery instance handed to the base class, kept here for episode lookups.
    private val episodeUseCase = localEntityQuery

    private val traktUseCase = traktUseCase

    val episodes = MutableLiveData<List<EpisodeEntity>>()

    val currentEpisode = MutableLiveData<EpisodeEntity>()

    val selectedEpisode = MutableLiveData<EpisodeEntity>()

    // Stays null when saved state has no "showEntity".
    var show: ShowEntity? = null

    // The names the episode collector reads: the last-watched lookup and the show it was opened
    // with (set in init before any result comes in).
    val loadEpisodeUseCase get() = traktUseCase
    // The !! throws NullPointerException if this is read while show is null, as when the screen
    // was opened without a show.
    val _showEntity: ShowEntity get() = show!!
    fun selectEpisode(episode: EpisodeEntity) = setSelectedEpisode(episode)

    // The entry is read as Any and cast to EntityBase?; a missing entry skips the whole block, and
    // a saved EntityBase that isn't a ShowEntity makes the cast on the next line throw.
    init {
        (savedStateHandle.get<Any>("showEntity") as EntityBase?)?.let { s ->
            val show = s as ShowEntity
            val f = loadEpisodes(LoadEpisodes.Params(show))
            val c = GetEpisodesCollector(this)
            val m = f.onEach(c::invoke)
            // Collection lives in viewModelScope and stops when the view model is cleared.
            m.launchIn(viewModelScope)
            this.show = show
        }
    }

    // Each call starts its own collection in viewModelScope and keeps no Job, so collections from
    // earlier calls keep running, and any of them that emits posts its episode to selectedEpisode
    // too.
    fun setSelectedEpisode(episode: EpisodeEntity) {
        // Looks the episode up by its ids as type EPISODE, passing null for the last two fields.
        val query = LocalEntityQuery.Params(episode.ids, EntityType.EPISODE, null, null)
        val f = episodeUseCase.queryEntities(query)
        val c: suspend (EntityBase?) -> Unit = {
            it?.let {
                // postValue hands the value to the main thread, so emissions on any dispatcher
                // work; null results are skipped, and a non-null result that isn't an
                // EpisodeEntity throws ClassCastException.
                selectedEpisode.postValue(it as EpisodeEntity)
            }
        }
        f.onEach(c).launchIn(viewModelScope)
    }

    override fun getInitialItem(): EntityBase? {
        return null
    }


}
